/*
 * Shows brand rows: a large image for every item, plus a block with the brand name, message and
 * logo that appears only when the item has a message. Rows are recycled through a ViewHolder kept
 * as the view's tag. The name color comes from a fixed table of brand names, and the original
 * color is saved at inflation so it can be restored on a recycled view.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.HomePinPaiContent;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomePinPaiAdapter extends BaseAdapter{//品牌
	Context context;
	List<HomePinPaiContent> list;
	public HomePinPaiAdapter(Context context,List<HomePinPaiContent> list) {
		this.context=context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.home_pinpai_itemlayout, null);
			viewHolder=new ViewHolder();
			viewHolder.home_pinpai_itemimg=(ImageView) convertView.findViewById(R.id.home_pinpai_itemimg);
			viewHolder.home_pinpai_item_layout=(RelativeLayout) convertView.findViewById(R.id.home_pinpai_item_layout);
			viewHolder.home_pinpai_item_name=(TextView) convertView.findViewById(R.id.home_pinpai_item_name);
			viewHolder.home_pinpai_item_message=(TextView) convertView.findViewById(R.id.home_pinpai_item_message);
			viewHolder.home_pinpai_item_logo_img=(ImageView) convertView.findViewById(R.id.home_pinpai_item_logo_img);
			// Captured right after inflation, before any setTextColor call, so it holds the
			// layout's own color.
			viewHolder.home_pinpai_item_name_colors=viewHolder.home_pinpai_item_name.getTextColors();
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		Log.e("result", "agswegtwefwegweg"+list.get(position).getBrand_img());
		// Exceptions from building this request are ignored. The logo load below has no such
		// guard.
		try {
			Picasso.with(context).load(list.get(position).getBrand_img()).into(viewHolder.home_pinpai_itemimg);
		} catch (Exception e) {
		}
		// A null message hides the whole block. The large image above is still loaded for every
		// row.
		if (list.get(position).getBrand_message()!=null) {
			viewHolder.home_pinpai_item_layout.setVisibility(View.VISIBLE);
			// Names must match exactly. A brand not listed here gets the text color the name view
			// had when it was inflated. A null brand_name throws here
			// whenever brand_message is non-null.
			if (list.get(position).getBrand_name().equals("爱得利")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#F70000"));
			}else if (list.get(position).getBrand_name().equals("好孩子")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#FF4500"));	
			}else if (list.get(position).getBrand_name().equals("贝亲")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#E31C24"));
			}else if (list.get(position).getBrand_name().equals("五羊")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#455FB3"));		
			}else if (list.get(position).getBrand_name().equals("帮宝适")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#00ACA8"));		
			}else if (list.get(position).getBrand_name().equals("贝因美")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#E70012"));		
			}else if (list.get(position).getBrand_name().equals("抱抱熊")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#E40B0B"));		
			}else if (list.get(position).getBrand_name().equals("青蛙王子")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#1845BA"));	
			}else if (list.get(position).getBrand_name().equals("宝啦")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#24BBCE"));		
			}else if (list.get(position).getBrand_name().equals("十月结晶")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#482E1F"));		
			}else if (list.get(position).getBrand_name().equals("依莱酷")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#000000"));	
			}else if (list.get(position).getBrand_name().equals("迪士尼")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#004D8B"));		
			}else if (list.get(position).getBrand_name().equals("赞宝贝")) {
				viewHolder.home_pinpai_item_name.setTextColor(Color.parseColor("#FF5500"));
			}else {
				viewHolder.home_pinpai_item_name.setTextColor(viewHolder.home_pinpai_item_name_colors);
			}
			viewHolder.home_pinpai_item_name.setText(list.get(position).getBrand_name());
			viewHolder.home_pinpai_item_message.setText(list.get(position).getBrand_message());
			// Unlike the large image, an exception from this load is not caught and leaves
			// getView.
			Picasso.with(context).load(list.get(position).getBrand_logo()).into(viewHolder.home_pinpai_item_logo_img);
		}else {
			viewHolder.home_pinpai_item_layout.setVisibility(View.GONE);
		}
		return convertView;
	}
	private class ViewHolder{
		ImageView home_pinpai_itemimg;
		RelativeLayout home_pinpai_item_layout;
		TextView home_pinpai_item_name;
		/**
		 * The name view's color as inflated, used by the else branch to reset a recycled row.
		 */
		ColorStateList home_pinpai_item_name_colors;
		TextView home_pinpai_item_message;
		ImageView home_pinpai_item_logo_img;
	}

}
