/*
 * Fills the shared grid base adapter's img and name hooks from each ClassifyContentData, using
 * sl_img as the picture and sl_name as the label. Everything else comes from
 * HomeClassificationGridBaseAdapter.
 */
package com.example.fanrun.adapter;

import android.content.Context;

import com.example.fanrun.model.ClassifyContentData;

import java.util.List;

/**
 * Second-level categories of a classification tab as grid cells: picture and name.
 */
public class HomeClassificationGridAdapter extends HomeClassificationGridBaseAdapter<ClassifyContentData> {

    public HomeClassificationGridAdapter(Context context, List<ClassifyContentData> list) {
        super(context, list);
    }

    @Override
    String img(ClassifyContentData item) {
        return item.getSl_img();
    }

    @Override
    String name(ClassifyContentData item) {
        return item.getSl_name();
    }
}
