/*
 * Holds one goods item for a home list: name, description, the real price as a double and a
 * display price as a String, plus images, id, a color and size list and a discount value. All
 * members are plain accessors, so nothing computes goods_show_money from goods_money or
 * goods_discount; whoever fills the object sets each value.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 首页-每一个商品信息
 *
 */

public class EveryoneShoppingContent {

    private String goods_name;

    private String goods_info;

    // 真实的价格
    private double goods_money;

    // 显示的价格：当存在折扣价格得时候显示此价格
    private String goods_show_money;

    private String goods_imgURL;

    /**
     * The goods id is an int that reads 0 until set.
     */
    private int goods_id;

    private String goods_params1; //商品详情对应的图片url

    private String goods_params2; // 测量方式的图片url

    /**
     * The list starts null and the setter keeps the passed reference instead of copying it.
     */
    private List<ClassificationInfoModels> colorSizes;

    /**
     * goods_discount starts at 0.0, and no method links it to the prices, so a value of 0.0 looks
     * the same as one that was never set.
     */
    private double goods_discount;


    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public double getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(double goods_money) {
        this.goods_money = goods_money;
    }

    public String getGoods_show_money() {
        return goods_show_money;
    }

    public void setGoods_show_money(String goods_show_money) {
        this.goods_show_money = goods_show_money;
    }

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

    public String getGoods_params1() {
        return goods_params1;
    }

    public void setGoods_params1(String goods_params1) {
        this.goods_params1 = goods_params1;
    }

    public String getGoods_params2() {
        return goods_params2;
    }

    public void setGoods_params2(String goods_params2) {
        this.goods_params2 = goods_params2;
    }

    public List<ClassificationInfoModels> getColorSizes() {
        return colorSizes;
    }

    public void setColorSizes(List<ClassificationInfoModels> colorSizes) {
        this.colorSizes = colorSizes;
    }

    public double getGoods_discount() {
        return goods_discount;
    }

    public void setGoods_discount(double goods_discount) {
        this.goods_discount = goods_discount;
    }
}
