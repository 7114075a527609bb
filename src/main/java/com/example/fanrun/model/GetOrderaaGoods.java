/*
 * Holds one goods line inside a GetOrderaaOrders: name, image, size, color, number, id, amount and
 * money, each set and read as given with no checks. Fields left unset read as null for Strings and
 * zero for the numbers.
 */
package com.example.fanrun.model;

public class GetOrderaaGoods {
    /**
     * Unlike GetOrderItem, this line carries a single order_color field and no order_colo.
     */
    private String goods_name,order_size,order_color,goods_imgURL,order_number;
    private int goods_id,order_amount;
    /**
     * order_money is a double, so a value like 0.1 is held as the nearest binary fraction rather
     * than exactly.
     */
    private double order_money;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_size() {
        return order_size;
    }

    public void setOrder_size(String order_size) {
        this.order_size = order_size;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public String getOrder_color() {
        return order_color;
    }

    public void setOrder_color(String order_color) {
        this.order_color = order_color;
    }

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }
}
