/*
 * Smallest of the three discount entry beans: an int goods_id, a double goods_money and a String
 * goods_imgURL, each read and written directly.
 */
package com.example.fanrun.model;

public class GetNewDiscountFullCuts {

    private int goods_id;
    /**
     * A double, so values like 0.1 are stored approximately.
     */
    private double goods_money;
    private String goods_imgURL;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public double getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(double goods_money) {
        this.goods_money = goods_money;
    }

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }
}
