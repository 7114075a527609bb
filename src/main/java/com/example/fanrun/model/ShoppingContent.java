/*
 * Holds one goods entry as a mutable bean: plain fields, each read and written through a getter
 * and setter pair that only returns or assigns it. No method checks or derives anything, so
 * whoever fills an instance must keep the fields consistent. ShoppingData groups these entries in
 * its goods list.
 */
package com.example.fanrun.model;

public class ShoppingContent {
    private String goods_name;
    private String color;
    private String good_size;
    private String goods_details;
    /**
     * Unset int fields stay 0 and unset String fields stay null, so a 0 here cannot be told apart
     * from a value that was never assigned.
     */
    private int sc_id;
    private int goods_id;
    /**
     * Money values are binary doubles; for example 0.1 + 0.2 yields 0.30000000000000004, so totals
     * built from this field and sc_money carry that rounding.
     */
    private double goods_money;
    private String goods_imgURL;
    private int sc_count;
    private int goods_out_type;
    private double sc_money;
    private int goods_join_single;

    /**
     * JavaBeans introspection takes property names from these accessor names, so getGoods_name
     * maps to the property goods_name, which matches the field.
     */
    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGood_size() {
        return good_size;
    }

    public void setGood_size(String good_size) {
        this.good_size = good_size;
    }

    public String getGoods_details() {
        return goods_details;
    }

    public void setGoods_details(String goods_details) {
        this.goods_details = goods_details;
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

    public int getSc_count() {
        return sc_count;
    }

    public void setSc_count(int sc_count) {
        this.sc_count = sc_count;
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
