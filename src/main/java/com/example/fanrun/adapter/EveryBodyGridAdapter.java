/*
 * Backs a grid with one cell per EveryoneShoppingContent, in list order. Each cell shows the goods
 * picture, name and price. Recycled cells keep their child views in a ViewHolder stored as the
 * view's tag, so findViewById runs only when a cell is first inflated.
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
import com.example.fanrun.model.EveryoneShoppingContent;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The "大家都在看" goods under the cart: picture, name and price of each.
 */
public class EveryBodyGridAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's list is kept by reference, not copied.
     */
    List<EveryoneShoppingContent> list;

    public EveryBodyGridAdapter(Context context, List<EveryoneShoppingContent> list) {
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
            // Passing false with the parent gives the cell the grid's layout params without
            // attaching it; the grid attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.everybody_grid_itemlayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.everybody_grid_item_img = (ImageView) convertView.findViewById(R.id.everybody_grid_item_img);
            viewHolder.everybody_grid_item_name = (TextView) convertView.findViewById(R.id.everybody_grid_item_name);
            viewHolder.everybody_grid_item_price = (TextView) convertView.findViewById(R.id.everybody_grid_item_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind loads the picture again, so a recycled cell never keeps the previous item's
        // image. fit() waits until the view is measured and sizes the image to it.
        Picasso.with(context).load(list.get(position).getGoods_imgURL()).fit().centerCrop().into(viewHolder.everybody_grid_item_img);
        viewHolder.everybody_grid_item_name.setText(list.get(position).getGoods_name());
        // The amount is prefixed with the yuan sign, so a money value of 39.9 shows as ￥39.9.
        viewHolder.everybody_grid_item_price.setText("￥" + list.get(position).getGoods_money());
        return convertView;
    }

    private class ViewHolder {
        ImageView everybody_grid_item_img;
        TextView everybody_grid_item_name;
        TextView everybody_grid_item_price;
    }
}
