/*
 * Fills the shared grid base adapter's img and name hooks from each ClassifyContentList, using
 * classify_3_img as the picture and classify_3_name as the label. Everything else comes from
 * HomeClassificationGridBaseAdapter.
 */
package com.example.fanrun.adapter;

import android.content.Context;

import com.example.fanrun.model.ClassifyContentList;

import java.util.List;

/**
 * Third-level categories of a classification tab as grid cells: picture and name.
 */
public class HomeClassificationGridAdapterc extends HomeClassificationGridBaseAdapter<ClassifyContentList> {

    public HomeClassificationGridAdapterc(Context context, List<ClassifyContentList> list) {
        super(context, list);
    }

    @Override
    String img(ClassifyContentList item) {
        return item.getClassify_3_img();
    }

    @Override
    String name(ClassifyContentList item) {
        return item.getClassify_3_name();
    }
}
