/*
 * Fills a grid with one KnowInfoImg per cell, using the same hot_grid_itemlayout cell and image id
 * as HotGridAdapter. Each bind loads img_imgs through Picasso, fitted to the cell and
 * centre-cropped. The ViewHolder kept in the cell's tag saves the view lookup on recycled cells.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.fanrun.R;
import com.example.fanrun.model.KnowInfoImg;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The pictures of the post on KnowInfoActivity, one cell each.
 */
public class KnowInfoGridAdapter extends BaseAdapter {
    Context context;
    List<KnowInfoImg> list;

    public KnowInfoGridAdapter(Context context, List<KnowInfoImg> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list gives an empty grid; a null list throws a NullPointerException here.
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
            // The layout is shared with HotGridAdapter, so a change to hot_grid_itemlayout alters
            // both grids.
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_grid_itemlayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.hot_grid_item_img = (ImageView) convertView.findViewById(R.id.hot_grid_item_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Picasso.with(context).load(list.get(position).getImg_imgs()).fit().centerCrop().into(viewHolder.hot_grid_item_img);
        return convertView;
    }

    private class ViewHolder {
        ImageView hot_grid_item_img;
    }
}
