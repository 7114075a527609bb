/*
 * Shows one page of a paged grid of home categories. Page curIndex covers entries curIndex *
 * pageSize up to pageSize further in the shared data list, and every position given to the adapter
 * is offset by that start before the list is read.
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
import com.example.fanrun.model.HomeClassificationClass;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridViewAdapter extends BaseAdapter{
	Context context;
	private int curIndex;
	private int pageSize;
	private List<HomeClassificationClass> data;
	private LayoutInflater inflater;
	public GridViewAdapter(Context context,List<HomeClassificationClass> data,int curIndex,int pageSize) {
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.data=data;
		this.curIndex=curIndex;
		this.pageSize=pageSize;
	}
	@Override
	public int getCount() {
		// With 10 entries and pageSize 8, page 0 gets 8 because 10 > 8. Page 1 gets 10 - 8 = 2.
		// With exactly 16 entries, page 1 gets 16 - 8 = 8.
		return data.size() > (curIndex + 1) * pageSize ? pageSize
				: data.size() - curIndex * pageSize;
	}
	@Override
	public Object getItem(int position) {
		return data.get(curIndex * pageSize + position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the index in the full list, so ids differ across pages.
		return curIndex * pageSize + position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			// Inflating against the parent with attachToRoot false keeps the layout params from
			// the item XML.
			convertView=inflater.inflate(R.layout.home_skill_grid_item, parent, false);
			viewHolder=new ViewHolder();
			viewHolder.tv=(TextView) convertView.findViewById(R.id.home_model_text);
			viewHolder.iv=(ImageView) convertView.findViewById(R.id.home_model_img);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Converts the position within the page to an index in the full list before reading name
		// and url.
		int pos = position + curIndex * pageSize;
		viewHolder.tv.setText(data.get(pos).getName());
		Picasso.with(context).load(data.get(pos).getUrl()).into(viewHolder.iv);
		return convertView;
	}
	class ViewHolder {
        public ImageView iv;
        public TextView tv;
    }
}
