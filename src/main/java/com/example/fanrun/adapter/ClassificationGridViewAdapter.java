/*
 * Shows one page of a flat list of classification buttons in a grid, with each row's name and
 * image. The adapter is built for a single page index and page size. Its position 0 maps to
 * element index × size of the shared list, and the count is cut short on the last page.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.ClassificationInfoBtnContent;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClassificationGridViewAdapter extends BaseAdapter {

	private List<ClassificationInfoBtnContent> data;
	private LayoutInflater inflater;
	/**
	 * Zero-based page number.
	 */
	private int curIndex; // 当前页
	private int pageSize; // 每页显示记录数
	Context context;
	  
	public ClassificationGridViewAdapter(Context context,List<ClassificationInfoBtnContent> list, int index, int pageSize) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context=context;
		
		this.data = list;
		this.curIndex = index;
		this.pageSize = pageSize;
	}

	public int getCount() {
		// A full page unless this is the last one. With 10 items and pageSize 8, page 0 gives 8
		// (10 > 8) and page 1 gives 10 − 8 = 2.
		return data.size() > (curIndex + 1) * pageSize ? pageSize : (data.size() - curIndex * pageSize);
	}

	public Object getItem(int position) {
		// Turns a position on this page into a list index. Position 1 on page 1 with pageSize 8
		// reads element 9.
		return data.get(curIndex * pageSize + position);
	}
	
	public long getItemId(int position) {
		return curIndex * pageSize + position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			// The grid is passed as parent with attachToRoot false, so the item's layout params
			// are kept without adding it twice.
			convertView = inflater.inflate(R.layout.home_skill_grid_item, parent, false);
			vh = new ViewHolder();
			vh.tv = (TextView) convertView.findViewById(R.id.home_model_text);
			vh.iv = (ImageView) convertView.findViewById(R.id.home_model_img);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tv.setText(data.get(curIndex * pageSize + position).getName());
		// Any exception from the image load is swallowed. The name text was already set, so the
		// cell still shows its label.
		try {
			Picasso.with(context).load(data.get(curIndex * pageSize + position).getImg()).into(vh.iv);
		} catch (Exception e) {
			// 图片加载失败时忽略
		}
		return convertView;
	}

	class ViewHolder {
		public TextView tv;
		public ImageView iv;
	}
}
