package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.PinPaiCoupons;

import java.util.List;

/**
 * The coupon strip of a brand page, one cell per coupon. The brand page receives a coupon when a
 * cell is tapped; a coupon already received says so.
 */
public class PinPaiGridAdapter extends BaseAdapter {
    Context context;
    List<PinPaiCoupons> list;

    public PinPaiGridAdapter(Context context, List<PinPaiCoupons> list) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pinpai_coupon_grid_itemlayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.pinpai_coupon_item_price = (TextView) convertView.findViewById(R.id.pinpai_coupon_item_price);
            viewHolder.pinpai_coupon_item_tj = (TextView) convertView.findViewById(R.id.pinpai_coupon_item_tj);
            viewHolder.pinpai_coupon_item_btn = (TextView) convertView.findViewById(R.id.pinpai_coupon_item_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PinPaiCoupons coupon = list.get(position);
        // Amounts as the coupon lists show them: state 2 is a discount coupon, any other an amount
        // coupon worth coupon_min_money once the order reaches coupon_max_money.
        if (coupon.getCoupon_state() == 2) {
            viewHolder.pinpai_coupon_item_price.setText(coupon.getCoupon_discount() + "");
            viewHolder.pinpai_coupon_item_tj.setText("折扣券");
        } else {
            viewHolder.pinpai_coupon_item_price.setText("￥" + coupon.getCoupon_min_money());
            viewHolder.pinpai_coupon_item_tj.setText("满￥" + coupon.getCoupon_max_money() + "可用");
        }
        if (coupon.isCouponRecords()) {
            viewHolder.pinpai_coupon_item_btn.setText("已领取");
        } else {
            viewHolder.pinpai_coupon_item_btn.setText("立即领取");
        }
        return convertView;
    }

    private class ViewHolder {
        TextView pinpai_coupon_item_price;
        TextView pinpai_coupon_item_tj;
        TextView pinpai_coupon_item_btn;
    }
}
