/*
 * Describes one goods line inside a ShoppingCarXiadanGoodsList as a mutable bean, with goods
 * fields, order fields and sc fields side by side. Several values appear more than once under
 * different names. No accessor copies between them, so each field holds only what its own setter
 * was given.
 */
package com.example.fanrun.model;

public class ShoppingCarXiadanGoods {
    private int sc_id;
    private String goods_name;
    /**
     * goods_money, order_money and sc_money are three separate doubles, and none is computed from
     * a count. A line with order_amount 3 therefore keeps whatever order_money was set, not 3
     * times goods_money.
     */
    private double goods_money;
    private String goods_imgURL;
    /**
     * color and order_color, like good_size and order_size, are separate String pairs, so reading
     * one after setting only the other returns null.
     */
    private String color;
    private String good_size;
    private int goods_id;
    private String order_number;
    /**
     * order_amount and sc_count are independent ints with no lower bound, so either may hold 0 or
     * a negative value if one is passed in.
     */
    private int order_amount;
    private int sc_count;
    private double order_money;
    private String order_size;
    private String order_color;
    private double sc_money;
    /**
     * A plain int that this class gives no meaning to, 0 when unset.
     */
    private int order_type;
    /**
     * group_number and order_group_id are distinct String fields, so setGroup_number does not fill
     * what getOrder_group_id returns.
     */
    private String group_number;//拼团id
    private String order_group_id;//拼团id

    public int getSc_id() {
        return sc_id;
    }

    public void setSc_id(int sc_id) {
        this.sc_id = sc_id;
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

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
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

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public int getSc_count() {
        return sc_count;
    }

    public void setSc_count(int sc_count) {
        this.sc_count = sc_count;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public String getOrder_size() {
        return order_size;
    }

    public void setOrder_size(String order_size) {
        this.order_size = order_size;
    }

    public String getOrder_color() {
        return order_color;
    }

    public void setOrder_color(String order_color) {
        this.order_color = order_color;
    }

    public double getSc_money() {
        return sc_money;
    }

    public void setSc_money(double sc_money) {
        this.sc_money = sc_money;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getGroup_number() {
        return group_number;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }

    public String getOrder_group_id() {
        return order_group_id;
    }

    public void setOrder_group_id(String order_group_id) {
        this.order_group_id = order_group_id;
    }
}
