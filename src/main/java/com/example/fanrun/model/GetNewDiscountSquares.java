/*
 * Mutable bean for one entry of the discountSquares list in GetNewDiscountContent. Besides an id,
 * a name, an image and two parameter Strings, it holds goods_discount and goods_money as separate
 * doubles, with nothing computing one from the other. It also carries a list of
 * ClassificationInfoModels. The accessors only copy values or references in and out.
 */
package com.example.fanrun.model;

import java.util.List;

public class GetNewDiscountSquares {

    private int goods_id;
    private double goods_discount;
    private String goods_imgURL;
    private double goods_money;
    private String goods_name;
    /**
     * goods_params1 and goods_params2 are free-form Strings, and no format is checked here.
     */
    private String goods_params1;
    private String goods_params2;
    /**
     * setColorSizes stores the caller's list itself, so changes made to it afterwards appear
     * through getColorSizes, and null is kept as null.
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

    public double getGoods_discount() {
        return goods_discount;
    }

    public void setGoods_discount(double goods_discount) {
        this.goods_discount = goods_discount;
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
