/*
 * Describes one discounted goods item: name, id, discount rate, price, image address and a list of
 * color and size entries. Each value is read and written through a plain accessor pair.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 折扣商品
 *
 */

public class DiscountShoppingListData {


    private String goods_name;

    private int goods_id;

    /**
     * 折扣
     */
    private double goods_discount;

    /**
     * goods_money is declared below these accessors; Java lets a method use a field that is
     * declared later in the class, so the order has no effect.
     */
    public double getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(double goods_money) {
        this.goods_money = goods_money;
    }

    /**
     * goods_discount and goods_money are separate doubles, and no method derives one from the
     * other, so a caller that sets both must keep them consistent.
     */
    private double goods_money;
    /**
     * 图片地址
     */
    private String goods_imgURL;

    /**
     * The list starts null and the setter keeps the passed reference.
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

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }

    public List<ClassificationInfoModels> getColorSizes() {
        return colorSizes;
    }

    public void setColorSizes(List<ClassificationInfoModels> colorSizes) {
        this.colorSizes = colorSizes;
    }
}
