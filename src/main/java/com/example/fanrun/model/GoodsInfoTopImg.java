/*
 * Holds one img_url string with a plain getter and setter, in the same shape as
 * GoodsInfoBottomImg.
 */
package com.example.fanrun.model;

public class GoodsInfoTopImg {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
