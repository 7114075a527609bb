/*
 * Holds one goods line: b_id and brand_name, goods name and image URL, unit price goods_money,
 * quantity goods_amount, and the chosen color and size. All fields are stored and returned
 * unchanged, and unset ones read 0, 0.0 or null.
 */
package com.example.fanrun.model;

public class ShoppingXiaDanGoods {
    private int b_id;
    private String brand_name;
    private String goods_name;
    private String goods_imgURL;
    /**
     * No line total is derived here; a caller wanting one multiplies, for example 12.5 × 3 = 37.5,
     * and any rounding of the double result is left to them.
     */
    private double goods_money;
    /**
     * An int with no lower bound here, so a count of 0 or a negative count is kept as given.
     */
    private int goods_amount;
    private String color;
    private String size;

    public int getB_id() {
        return b_id;
    }

    public void setB_id(int b_id) {
        this.b_id = b_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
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

    public int getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
