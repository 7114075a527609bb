/*
 * Holds a banner image string and its int id, stored and returned as set with no checks; unset
 * fields read null and 0.
 */
package com.example.fanrun.model;

/**
 * 当打折和商品搭配都不专柜的时候显示bannner图
 *
 */

public class DiscountFullcutBannerContent {

    private String full_cut_images;

    private int full_cut_id;

    public String getFull_cut_images() {
        return full_cut_images;
    }

    public void setFull_cut_images(String full_cut_images) {
        this.full_cut_images = full_cut_images;
    }

    public int getFull_cut_id() {
        return full_cut_id;
    }

    public void setFull_cut_id(int full_cut_id) {
        this.full_cut_id = full_cut_id;
    }
}
