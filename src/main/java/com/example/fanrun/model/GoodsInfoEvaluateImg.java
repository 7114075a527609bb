/*
 * Wraps one image string and serves as the element type of GoodsInfoEvaluateContent's imgURL list.
 */
package com.example.fanrun.model;

public class GoodsInfoEvaluateImg {
    private String imgURL_url;

    public String getImgURL_url() {
        return imgURL_url;
    }

    public void setImgURL_url(String imgURL_url) {
        this.imgURL_url = imgURL_url;
    }
}
