/*
 * Binds a list of items of any type to grid cells that each show one picture, loaded by Picasso,
 * and one line of text. A subclass picks those two values from an item through img and name.
 * getView calls both on every bind, so they run for each cell as it is shown, not once per item.
 * The list is kept by reference, so changes the caller makes to it appear only after the grid
 * redraws.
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
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid cells of a classification tab: picture and name. Each subclass says which of its item's
 * fields are the picture and the name.
 */
public abstract class HomeClassificationGridBaseAdapter<T> extends BaseAdapter {
    Context context;
    List<T> list;

    public HomeClassificationGridBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The address of the item's picture.
     */
    abstract String img(T item);

    /**
     * Package-private, like img, so only subclasses in this package can implement the pair.
     */
    abstract String name(T item);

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
        // A null convertView means no recycled cell was offered. The layout is then inflated and
        // its two views looked up once and kept in the tag, and later binds reuse them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.homeclassification_grid_itemlayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.homeclassification_grid_item_img = (ImageView) convertView.findViewById(R.id.homeclassification_grid_item_img);
            viewHolder.homeclassification_grid_item_name = (TextView) convertView.findViewById(R.id.homeclassification_grid_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Picasso loads asynchronously. Because the same ImageView is the target, a new request
        // replaces the earlier one for that view, so a recycled cell does not keep an older
        // picture.
        Picasso.with(context).load(img(list.get(position))).into(viewHolder.homeclassification_grid_item_img);
        viewHolder.homeclassification_grid_item_name.setText(name(list.get(position)));
        return convertView;
    }

    private class ViewHolder {
        ImageView homeclassification_grid_item_img;
        TextView homeclassification_grid_item_name;
    }
}
