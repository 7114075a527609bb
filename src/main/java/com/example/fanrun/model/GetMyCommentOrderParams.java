/*
 * Holds order_color and order_size strings and an int order_amount, each through a plain getter
 * and setter.
 */
package com.example.fanrun.model;

public class GetMyCommentOrderParams {
    private String order_color;
    private String order_size;
    /**
     * An int, so it reads 0 until set and cannot hold any value beyond 2147483647.
     */
    private int order_amount;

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

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }
}
