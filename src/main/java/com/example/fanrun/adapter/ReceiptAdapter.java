/*
 * Renders the rows of an order: brand title, goods image, name and unit price come from each
 * item's map, and size, color, quantity and line money come from the item itself. getView inflates
 * a row or reuses a recycled one, caching its views in a ViewHolder tag, then rebinds the text and
 * image fields from the item at that position. A marker image is shown or hidden according to
 * goods_out_type.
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
import com.example.fanrun.model.GetOrderItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReceiptAdapter extends BaseAdapter {
	Context context;
	private List<GetOrderItem> list;

	public ReceiptAdapter(Context context, List<GetOrderItem> list) {
		super();
		this.context = context;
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
		ViewHolder viewholder;
		// With no recycled row, inflate one and keep its child views in a ViewHolder tag so reused
		// rows skip the findViewById lookups.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.receipt_itemlayout, null);
			viewholder = new ViewHolder();
			viewholder.receipt_item_title = (TextView) convertView
					.findViewById(R.id.receipt_item_title);
			viewholder.receipt_item_img = (ImageView) convertView
					.findViewById(R.id.receipt_item_img);
			viewholder.receipt_item_xiajiaimg=(ImageView) convertView.findViewById(R.id.receipt_item_xiajiaimg);
			viewholder.receipt_item_name=(TextView) convertView.findViewById(R.id.receipt_item_name);
			viewholder.receipt_item_price=(TextView) convertView.findViewById(R.id.receipt_item_price);
			viewholder.receipt_item_size=(TextView) convertView.findViewById(R.id.receipt_item_size);
			viewholder.receipt_item_color=(TextView) convertView.findViewById(R.id.receipt_item_color);
			viewholder.receipt_item_count=(TextView) convertView.findViewById(R.id.receipt_item_count);
			viewholder.receipt_item_money=(TextView) convertView.findViewById(R.id.receipt_item_money);
			viewholder.receipt_item_num=(TextView) convertView.findViewById(R.id.receipt_item_num);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// goods_out_type 0 hides the marker image and 1 shows it; any other value keeps whatever
		// visibility the recycled row had.
		if(list.get(position).getMap().getGoods_out_type()==0){
			viewholder.receipt_item_xiajiaimg.setVisibility(View.GONE);
		}else if(list.get(position).getMap().getGoods_out_type()==1){
			viewholder.receipt_item_xiajiaimg.setVisibility(View.VISIBLE);
		}
		viewholder.receipt_item_title.setText(list.get(position).getMap().getBrand_name());
		Picasso.with(context).load(list.get(position).getMap().getGoods_imgURL()).into(viewholder.receipt_item_img);
		viewholder.receipt_item_name.setText(list.get(position).getMap().getGoods_name());
		// Amounts are shown with a "￥" prefix, e.g. "￥59".
		viewholder.receipt_item_price.setText("￥"+list.get(position).getMap().getGoods_money());
		viewholder.receipt_item_size.setText(list.get(position).getOrder_size());
		viewholder.receipt_item_color.setText(list.get(position).getOrder_color());
		// The quantity appears twice: with an "x" prefix in the count field (e.g. "x2") and as
		// plain "2" in the num field; appending "" makes it text, so setText does not read a bare
		// int as a string resource id.
		viewholder.receipt_item_count.setText("x"+list.get(position).getOrder_amount());
		viewholder.receipt_item_money.setText("￥"+list.get(position).getOrder_money());
		viewholder.receipt_item_num.setText(list.get(position).getOrder_amount()+"");
		return convertView;
	}

	private class ViewHolder {
		TextView receipt_item_title;
		ImageView receipt_item_img;
		ImageView receipt_item_xiajiaimg;
		TextView receipt_item_name;
		TextView receipt_item_price;
		TextView receipt_item_size;
		TextView receipt_item_color;
		TextView receipt_item_count;
		TextView receipt_item_money;
		TextView receipt_item_num;
	}

}
