/*
 * Carries one goods item for a listing: id, name, image URL, discount, price, three int counts
 * (number, sales, popularity), two parameter strings, a list of ClassificationInfoModels variants
 * and a separate price string. Values pass through unchanged; nothing recomputes goods_money from
 * goods_discount or keeps goods_show_money in step with goods_money, so whoever fills the object
 * must set each one consistently.
 */
package com.example.fanrun.model;

import java.util.List;

public class ClassificationInfoData {
    private int goods_id;
    private String goods_name;
    private String goods_imgURL;
    private double goods_discount;
    private double goods_money;
    private int goods_number;
    /**
     * Note the capital S in goods_Sales and in getGoods_Sales and setGoods_Sales; renaming these
     * changes the bean property name derived from the accessors.
     */
    private int goods_Sales;
    private int goods_popularity;
    private String goods_params1;
    private String goods_params2;
    private List<ClassificationInfoModels> colorModels;
    /**
     * A String, unlike the double goods_money, so it can hold text already formatted for display.
     */
    private String goods_show_money;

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

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getGoods_Sales() {
        return goods_Sales;
    }

    public void setGoods_Sales(int goods_Sales) {
        this.goods_Sales = goods_Sales;
    }

    public int getGoods_popularity() {
        return goods_popularity;
    }

    public String getGoods_show_money() {
        return goods_show_money;
    }

    public void setGoods_show_money(String goods_show_money) {
        this.goods_show_money = goods_show_money;
    }

    /**
     * Setter for goods_popularity, placed after the show-money accessors rather than beside its
     * getter.
     */
    public void setGoods_popularity(int goods_popularity) {
        this.goods_popularity = goods_popularity;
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

    public List<ClassificationInfoModels> getColorModels() {
        return colorModels;
    }

    public void setColorModels(List<ClassificationInfoModels> colorModels) {
        this.colorModels = colorModels;
    }
}
