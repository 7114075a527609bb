/*
 * Holds one recommended goods entry for a brand home page. It carries an id, a name, two prices,
 * an image link, two label parameter strings and a list of colour and size options. All of these
 * go through pass-through accessors with no checks.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 *   品牌首页推荐商品
 */

public class PinPaiInfoGoods {
    private int goods_id;   //商品ID
    private String goods_name;  //商品名称
    /**
     * goods_money is a double while goods_show_money is a String. Showing or comparing the two
     * prices needs a conversion that this class does not do.
     */
    private double goods_money;   //商品展示金额
    private String goods_show_money; //商品原价格
    private String goods_imgURL;  //商品图片地址
    private String goods_params1; //本地数据库商品参数 展示的标签
    /**
     * goods_params2 has no comment of its own. Like goods_params1, it is a free string stored as
     * given.
     */
    private String goods_params2;
    /**
     * The colour and size list is stored and returned by reference without copying, and it is null
     * until set.
     */
    private List<ClassificationInfoModels> colorSizes;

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
