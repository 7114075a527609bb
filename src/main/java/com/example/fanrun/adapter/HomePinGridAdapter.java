/*
 * Shows HomePinGaiList goods as grid cells of picture, name and two prices. Each bind reads one
 * item from the caller's list and writes all four views, so a recycled cell keeps nothing from its
 * earlier item. The ViewHolder made with a fresh cell is stored in the cell's tag and reused after
 * that.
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
import com.example.fanrun.model.HomePinGaiList;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Group-buy goods on the home screen as grid cells: picture, name, the single-buy price and the
 * group price, as PinPagerAdapter shows them.
 */
public class HomePinGridAdapter extends BaseAdapter {
    Context context;
    List<HomePinGaiList> list;

    public HomePinGridAdapter(Context context, List<HomePinGaiList> list) {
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
        // Inflating with parent and attachToRoot false keeps the layout's own parameters while
        // leaving it to the grid to add the view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_pin_grid_itemlayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.home_pin_grid_item_img = (ImageView) convertView.findViewById(R.id.home_pin_grid_item_img);
            viewHolder.home_pin_grid_item_name = (TextView) convertView.findViewById(R.id.home_pin_grid_item_name);
            viewHolder.home_pin_grid_item_oneprice = (TextView) convertView.findViewById(R.id.home_pin_grid_item_oneprice);
            viewHolder.home_pin_grid_item_price = (TextView) convertView.findViewById(R.id.home_pin_grid_item_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomePinGaiList goods = list.get(position);
        // fit().centerCrop() scales the picture to the measured cell and crops whatever overflows.
        Picasso.with(context).load(goods.getGoods_imgURL()).fit().centerCrop().into(viewHolder.home_pin_grid_item_img);
        viewHolder.home_pin_grid_item_name.setText(goods.getGoods_name());
        // goods_money fills the oneprice view and goods_discount_money fills the price view. Each
        // value gets a ￥ prefix and is joined by plain string concatenation, so no rounding or
        // fixed decimal places are applied here.
        viewHolder.home_pin_grid_item_oneprice.setText("￥" + goods.getGoods_money());
        viewHolder.home_pin_grid_item_price.setText("￥" + goods.getGoods_discount_money());
        return convertView;
    }

    private class ViewHolder {
        ImageView home_pin_grid_item_img;
        TextView home_pin_grid_item_name;
        TextView home_pin_grid_item_oneprice;
        TextView home_pin_grid_item_price;
    }
}
