/*
 * Holds one goods item's id, name and image address and two double prices, goods_money and
 * goods_discount_money, each through a plain getter and setter.
 */
package com.example.fanrun.model;

public class HomePinGaiList {
    private int goods_id;
    private String goods_name;
    private String goods_imgURL;
    private double goods_money;
    /**
     * Stored independently of goods_money, and nothing here checks that it is lower; for example,
     * both 80.0 against 100.0 and 120.0 against 100.0 are accepted as given.
     */
    private double goods_discount_money;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }

    public double getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(double goods_money) {
        this.goods_money = goods_money;
    }

    public double getGoods_discount_money() {
        return goods_discount_money;
    }

    public void setGoods_discount_money(double goods_discount_money) {
        this.goods_discount_money = goods_discount_money;
    }
}
