/*
 * Gathers the data for one order. Its id, number, color, size, money, quantity, time, message and
 * payment mode are plain values. The goods, brand and delivery address are nested GoodsModel,
 * ShoppingBrandClass and GetOrderItemAddress objects. Getters return the stored values and
 * references directly, and setters keep what they are given without checks. A nested object left
 * unset reads as null, so a chained read such as getAddress() followed by a field access needs a
 * null test first.
 */
package com.example.fanrun.model;

public class OrderInfoOrders {
    private int order_id;
    private String order_number;
    private String order_color;
    private String order_size;
    private double order_money;
    private int order_amount;
    /**
     * A long, so values beyond the int range fit; it reads 0 if never set.
     */
    private long order_time;
    private String order_message;
    /**
     * Kept as free text rather than a code; no set of allowed values is enforced here.
     */
    private String payment_mode;
    /**
     * Held by reference, so changes made through getGoods affect this order object too.
     */
    private GoodsModel goods;
    private ShoppingBrandClass brand;
    private GetOrderItemAddress address;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_color() {
        return order_color;
    }

    public void setOrder_color(String order_color) {
        this.order_color = order_color;
    }

    public String getOrder_size() {
        return order_size;
    }

    public void setOrder_size(String order_size) {
        this.order_size = order_size;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public long getOrder_time() {
        return order_time;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }

    public String getOrder_message() {
        return order_message;
    }

    public void setOrder_message(String order_message) {
        this.order_message = order_message;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public GoodsModel getGoods() {
        return goods;
    }

    public void setGoods(GoodsModel goods) {
        this.goods = goods;
    }

    public ShoppingBrandClass getBrand() {
        return brand;
    }

    public void setBrand(ShoppingBrandClass brand) {
        this.brand = brand;
    }

    public GetOrderItemAddress getAddress() {
        return address;
    }

    public void setAddress(GetOrderItemAddress address) {
        this.address = address;
    }
}
