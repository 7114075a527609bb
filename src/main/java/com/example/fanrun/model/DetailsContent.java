/*
 * Holds the detail fields of one goods item: name, int id, price, main image, two further image
 * URLs and a list of color and size entries. Every member is a plain getter or setter, so values
 * pass through unchanged.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 发现-童装专柜 商品详情
 *
 */

public class DetailsContent {

    private String goods_name;

    private int goods_id;

    /**
     * The price is a double, so amounts with cents may not be exact in binary; this class does no
     * rounding of its own.
     */
    private double goods_money;

    private String goods_imgURL;

    private String goods_params1; //商品详情对应的图片url

    private String goods_params2; // 测量方式的图片url

    /**
     * The color and size list starts null and is stored by reference, so entries added to the
     * caller's list afterwards appear here too.
     */
    private List<ClassificationInfoModels> colorSizes;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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
}
