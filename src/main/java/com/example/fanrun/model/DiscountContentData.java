/*
 * Keeps only a goods id and an image address for a discounted item, with plain accessors; the id
 * reads 0 and the image null until set.
 */
package com.example.fanrun.model;

/**
 * 折扣商品
 *
 */

public class DiscountContentData {

    /**
     * 图片地址
     */
    private String goods_imgURL;

    /**
     * 商品id
     */
    private int goods_id;

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }
}
