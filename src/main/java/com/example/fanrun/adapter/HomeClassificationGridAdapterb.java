package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.ClassifyContentBrands;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Brands of a classification tab as grid cells: logo and name.
 */
public class HomeClassificationGridAdapterb extends BaseAdapter {
    Context context;
    List<ClassifyContentBrands> list;

    public HomeClassificationGridAdapterb(Context context, List<ClassifyContentBrands> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.homeclassification_grid_itemlayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.homeclassification_grid_item_img = (ImageView) convertView.findViewById(R.id.homeclassification_grid_item_img);
            viewHolder.homeclassification_grid_item_name = (TextView) convertView.findViewById(R.id.homeclassification_grid_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Picasso.with(context).load(list.get(position).getBrand_img()).into(viewHolder.homeclassification_grid_item_img);
        viewHolder.homeclassification_grid_item_name.setText(list.get(position).getBrand_name());
        return convertView;
    }

    private class ViewHolder {
        ImageView homeclassification_grid_item_img;
        TextView homeclassification_grid_item_name;
    }
}
