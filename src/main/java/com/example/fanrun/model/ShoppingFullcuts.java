/*
 * Holds one goods entry for the fullcuts list of ShoppingInfo, as a mutable bean with one getter
 * and setter per field and no other logic. Its fields match ShoppingContent except that
 * goods_details is absent, so that value is lost when data moves from a ShoppingContent into this
 * type.
 */
package com.example.fanrun.model;

public class ShoppingFullcuts {
    private String goods_name;
    /**
     * Before any setter runs, the ints are 0, the doubles are 0.0 and the Strings are null.
     */
    private int sc_count;
    private String color;
    private int sc_id;
    private int goods_id;
    /**
     * This class does not relate goods_money or sc_money to sc_count; any total, such as 2 × 9.9 =
     * 19.8, must be worked out by the caller.
     */
    private double goods_money;
    private String goods_imgURL;
    private String good_size;
    private int goods_out_type;
    private double sc_money;
    private int goods_join_single;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getSc_count() {
        return sc_count;
    }

    public void setSc_count(int sc_count) {
        this.sc_count = sc_count;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSc_id() {
        return sc_id;
    }

    public void setSc_id(int sc_id) {
        this.sc_id = sc_id;
    }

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

    public String getGood_size() {
        return good_size;
    }

    public void setGood_size(String good_size) {
        this.good_size = good_size;
    }

    public int getGoods_out_type() {
        return goods_out_type;
    }

    public void setGoods_out_type(int goods_out_type) {
        this.goods_out_type = goods_out_type;
    }

    public double getSc_money() {
        return sc_money;
    }

    public void setSc_money(double sc_money) {
        this.sc_money = sc_money;
    }

    public int getGoods_join_single() {
        return goods_join_single;
    }

    public void setGoods_join_single(int goods_join_single) {
        this.goods_join_single = goods_join_single;
    }
}
