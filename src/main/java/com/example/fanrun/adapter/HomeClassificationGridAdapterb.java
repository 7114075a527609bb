/*
 * Fills the shared grid base adapter's img and name hooks from each ClassifyContentBrands, using
 * brand_img as the picture and brand_name as the label. Everything else comes from
 * HomeClassificationGridBaseAdapter.
 */
package com.example.fanrun.adapter;

import android.content.Context;

import com.example.fanrun.model.ClassifyContentBrands;

import java.util.List;

/**
 * Brands of a classification tab as grid cells: logo and name.
 */
public class HomeClassificationGridAdapterb extends HomeClassificationGridBaseAdapter<ClassifyContentBrands> {

    public HomeClassificationGridAdapterb(Context context, List<ClassifyContentBrands> list) {
        super(context, list);
    }

    @Override
    String img(ClassifyContentBrands item) {
        return item.getBrand_img();
    }

    @Override
    String name(ClassifyContentBrands item) {
        return item.getBrand_name();
    }
}
