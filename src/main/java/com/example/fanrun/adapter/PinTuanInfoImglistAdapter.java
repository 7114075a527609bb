/*
 * Lists one PinTuanInfoContentBady per row, each showing its img_url picture. A fresh row inflates
 * the layout and stores a ViewHolder in its tag, and recycled rows reuse it. Every bind asks
 * Picasso to load that row's picture.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.fanrun.R;
import com.example.fanrun.model.PinTuanInfoContentBady;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The goods' detail pictures on the group-buy goods screen, one full-width picture per row.
 */
public class PinTuanInfoImglistAdapter extends BaseAdapter {
    Context context;
    List<PinTuanInfoContentBady> list;

    public PinTuanInfoImglistAdapter(Context context, List<PinTuanInfoContentBady> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.pintuan_info_imglist_itemlayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.pintuan_info_imglist_item_img = (ImageView) convertView.findViewById(R.id.pintuan_info_imglist_item_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // There is no fit() or resize here, so Picasso decodes the picture at full size, and the
        // ImageView's own layout and scale type decide how it is shown.
        Picasso.with(context).load(list.get(position).getImg_url()).into(viewHolder.pintuan_info_imglist_item_img);
        return convertView;
    }

    private class ViewHolder {
        ImageView pintuan_info_imglist_item_img;
    }
}
