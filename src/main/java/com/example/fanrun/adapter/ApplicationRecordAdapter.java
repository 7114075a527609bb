/*
 * Fills list rows for refund applications, one per OrderCouponRecordData. Each row shows the
 * refund order number, the formatted application time, the goods image, brand and name, the
 * order's color, size, price and amount, and a progress label. Rows are recycled through a
 * ViewHolder kept in the view's tag, so every field is overwritten or cleared on each bind.
 */
package com.example.fanrun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.OrderCouponRecordData;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplicationRecordAdapter extends BaseAdapter {
	Context context;
	/**
	 * Holds the caller's list object itself, so getCount and getView see later changes made to
	 * that list.
	 */
	List<OrderCouponRecordData> list;
	public ApplicationRecordAdapter(Context context,List<OrderCouponRecordData> list){
		this.context=context;
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is just its position.
		return arg0;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
        	// With a null parent, layout_* attributes on the item layout's root are not applied.
        	convertView = LayoutInflater.from(context).inflate(R.layout.applicationrecord_itemlayout, null);
            holder = new ViewHolder();
            holder.applicationrecord_item_number = (TextView) convertView.findViewById(R.id.applicationrecord_item_number);
            holder.applicationrecord_item_time = (TextView) convertView.findViewById(R.id.applicationrecord_item_time);
            holder.applicationrecord_item_img = (ImageView) convertView.findViewById(R.id.applicationrecord_item_img);
            holder.applicationrecord_item_titlename = (TextView) convertView.findViewById(R.id.applicationrecord_item_titlename);
            holder.applicationrecord_item_name = (TextView) convertView.findViewById(R.id.applicationrecord_item_name);
            holder.applicationrecord_item_color = (TextView) convertView.findViewById(R.id.applicationrecord_item_color);
            holder.applicationrecord_item_size = (TextView) convertView.findViewById(R.id.applicationrecord_item_size);
            holder.applicationrecord_item_price = (TextView) convertView.findViewById(R.id.applicationrecord_item_price);
            holder.applicationrecord_item_amount = (TextView) convertView.findViewById(R.id.applicationrecord_item_amount);
            holder.applicationrecord_item_state = (TextView) convertView.findViewById(R.id.applicationrecord_item_state);
            
            // The holder is cached in the tag, so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		//退货订单编号
		holder.applicationrecord_item_number.setText(list.get(position).getRefund_order_no());
		//申请退货时间
		 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 // The refund time is handed to Date as milliseconds since the epoch and printed as
		 // year-month-day hour:minute:second in the device's default time zone.
		 String d=sdf.format(new Date(list.get(position).getRefund_time()));
		 holder.applicationrecord_item_time.setText(d);
		 //退货物品图片
		 Picasso.with(context).load(list.get(position).getRefundGood() == null ? null : list.get(position).getRefundGood().getGoods_imgURL()).into(holder.applicationrecord_item_img);
		 // If the goods or order object is missing, filling stops at that field. The remaining
		 // fields are left empty.
		 holder.applicationrecord_item_titlename.setText("");
		 holder.applicationrecord_item_name.setText("");
		 holder.applicationrecord_item_color.setText("");
		 holder.applicationrecord_item_size.setText("");
		 holder.applicationrecord_item_price.setText("");
		 holder.applicationrecord_item_amount.setText("");
		 // Goods fields are filled before order fields. If getRefundGood() is null, the first call
		 // throws, so color, size, price and amount stay empty even when the order exists.
		 try {
			//品牌名称
			 holder.applicationrecord_item_titlename.setText(list.get(position).getRefundGood().getBrand_name());
			//退货物品名称
			 holder.applicationrecord_item_name.setText(list.get(position).getRefundGood().getGoods_name());
			
			//退货物品颜色
			 holder.applicationrecord_item_color.setText(list.get(position).getRefundOrder().getOrder_color());
			 //退货物品尺码
			 holder.applicationrecord_item_size.setText(list.get(position).getRefundOrder().getOrder_size());
			 //退货物品价格
			 holder.applicationrecord_item_price.setText("￥"+list.get(position).getRefundOrder().getOrder_moeny());	
			 //退货物品数量
			 holder.applicationrecord_item_amount.setText("x"+list.get(position).getRefundOrder().getOrder_amount());
		} catch (Exception e) {
			// 数据缺失时忽略
		}
		 
		 //退货进度状态
		 if (list.get(position).getRefund_speed_progress()==1) {
			 holder.applicationrecord_item_state.setText("处理中");
		}else if (list.get(position).getRefund_speed_progress()==2) {
			holder.applicationrecord_item_state.setText("处理完成");
		}else if (list.get(position).getRefund_speed_progress()==3) {
			holder.applicationrecord_item_state.setText("处理失败");
		}
		return convertView;
	}

	/**
	 * Caches each row's views after the first inflate.
	 */
	private class ViewHolder {
		
		//退货编号
        TextView applicationrecord_item_number;
        //退货申请时间
        TextView applicationrecord_item_time;
        //商品图片
        ImageView applicationrecord_item_img;
        //品牌名称
        TextView applicationrecord_item_titlename;
      //商品名称
        TextView applicationrecord_item_name;
      //商品颜色
        TextView applicationrecord_item_color;
      //商品尺码
        TextView applicationrecord_item_size;
      //商品价格
        TextView applicationrecord_item_price; 
      //商品数量
        TextView applicationrecord_item_amount;
      //退货商品状态
        TextView applicationrecord_item_state;
    }
}
