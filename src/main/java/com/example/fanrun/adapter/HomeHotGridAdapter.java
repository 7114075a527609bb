/*
 * Feeds a grid with one cell per HotEventsInfo, each showing only its img_url picture. getView
 * reuses recycled cells through a ViewHolder kept in the cell's tag and asks Picasso to load the
 * picture into the cell. Item ids are just positions, so they are not stable when the list
 * changes.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.fanrun.R;
import com.example.fanrun.model.HotEventsInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The small pictures of the home screen's 热门活动 block, one grid cell each.
 */
public class HomeHotGridAdapter extends BaseAdapter {
    Context context;
    List<HotEventsInfo> list;

    public HomeHotGridAdapter(Context context, List<HotEventsInfo> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.home_hot_grid_itemlayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.home_hot_grid_item_img = (ImageView) convertView.findViewById(R.id.home_hot_grid_item_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // fit() waits until the ImageView is measured and resizes the picture to those bounds.
        // centerCrop() then fills the cell and cuts off the overflow instead of stretching the
        // picture.
        Picasso.with(context).load(list.get(position).getImg_url()).fit().centerCrop().into(viewHolder.home_hot_grid_item_img);
        return convertView;
    }

    private class ViewHolder {
        ImageView home_hot_grid_item_img;
    }
}
