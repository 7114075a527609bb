/*
 * Shows delivery-order rows in a list: each GetOrderItem becomes one row built from
 * deliver_itemlayout. getView inflates a row only when no recycled view is passed in, keeps its
 * subviews in a ViewHolder stored as the view's tag, and then rebinds every field from the item
 * and from the goods object returned by getMap(). The list is kept by reference and is not copied,
 * so the adapter reads whatever the caller's list holds at the time of each call.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.R;
import com.example.fanrun.model.GetOrderItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DeliverAdapter extends BaseAdapter{//物流类
	Context context;
	/**
	 * Read on every call. A null list makes getCount throw, because the constructor does not
	 * replace it.
	 */
	private List<GetOrderItem> list;
	public DeliverAdapter(Context context,List<GetOrderItem> list) {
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
		// The id is the position itself, so it does not stay with an item when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.deliver_itemlayout, null);
			viewHolder=new ViewHolder();
			viewHolder.deliver_order_img=(ImageView) convertView.findViewById(R.id.deliver_order_img);
			viewHolder.deliver_order_xiajiaimg=(ImageView) convertView.findViewById(R.id.deliver_order_xiajiaimg);
			viewHolder.deliver_order_name=(TextView) convertView.findViewById(R.id.deliver_order_name);
			viewHolder.deliver_order_title=(TextView) convertView.findViewById(R.id.deliver_order_title);
			viewHolder.deliver_order_color=(TextView) convertView.findViewById(R.id.deliver_order_color);
			viewHolder.deliver_order_size=(TextView) convertView.findViewById(R.id.deliver_order_size);
			viewHolder.deliver_order_price=(TextView) convertView.findViewById(R.id.deliver_order_price);
			viewHolder.deliver_order_money=(TextView) convertView.findViewById(R.id.deliver_order_money);
			viewHolder.deliver_order_amount=(TextView) convertView.findViewById(R.id.deliver_order_amount);
			viewHolder.deliver_order_num=(TextView) convertView.findViewById(R.id.deliver_order_num);
			viewHolder.deliver_order_cuidan_btn=(TextView) convertView.findViewById(R.id.deliver_order_cuidan_btn);
			// Storing the holder as the tag lets a recycled row skip all eleven findViewById
			// lookups.
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// goods_out_type 0 hides this image and 1 shows it. Any other value leaves the visibility
		// the recycled view already had.
		if (list.get(position).getMap().getGoods_out_type()==0) {
			viewHolder.deliver_order_xiajiaimg.setVisibility(View.GONE);
		}else if (list.get(position).getMap().getGoods_out_type()==1) {
			viewHolder.deliver_order_xiajiaimg.setVisibility(View.VISIBLE);
		}
		// Any exception thrown while the Picasso request is built or started is ignored, so the
		// row still gets its text.
		try {
			Picasso.with(context).load(list.get(position).getMap().getGoods_imgURL()).into(viewHolder.deliver_order_img);
		} catch (Exception e) {
		}
		Log.e("result", "weftwetfwgt"+list.get(position).getMap().getBrand_name());
		viewHolder.deliver_order_title.setText(list.get(position).getMap().getBrand_name());
		viewHolder.deliver_order_name.setText(list.get(position).getMap().getGoods_name());
		// The yuan sign and the "实付" label are joined by string concatenation, so the numbers
		// appear exactly as their toString gives them.
		viewHolder.deliver_order_price.setText("￥"+list.get(position).getMap().getGoods_money());
		viewHolder.deliver_order_money.setText("实付"+list.get(position).getOrder_money());
		viewHolder.deliver_order_color.setText(list.get(position).getOrder_color());
		viewHolder.deliver_order_size.setText(list.get(position).getOrder_size());
		viewHolder.deliver_order_amount.setText("x"+list.get(position).getOrder_amount());
		// This view and the amount view both show getOrder_amount: here without a prefix, above
		// with an "x" in front.
		viewHolder.deliver_order_num.setText(""+list.get(position).getOrder_amount());
		// Each bind sets a new listener, replacing the one left from the row this view showed
		// before. The click only shows a toast and sends no request.
		viewHolder.deliver_order_cuidan_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context,"已成功为您催单！",Toast.LENGTH_SHORT).show();	
			}
		});
		return convertView;
	}
	/**
	 * Holds the row's subviews once they are found, so later binds reuse them.
	 */
	private class ViewHolder{
		ImageView  deliver_order_img;
		ImageView  deliver_order_xiajiaimg;
		TextView  deliver_order_name;
		TextView  deliver_order_title;
		TextView  deliver_order_color;
		TextView  deliver_order_size;
		TextView  deliver_order_price;
		TextView  deliver_order_money;
		TextView  deliver_order_amount;
		TextView  deliver_order_num;
		TextView  deliver_order_cuidan_btn;
	}

}
