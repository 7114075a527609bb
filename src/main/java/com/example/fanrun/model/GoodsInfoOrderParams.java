/*
 * Holds order_color and order_size strings through plain accessors. Unlike
 * GetMyCommentOrderParams, it has no amount field.
 */
package com.example.fanrun.model;

public class GoodsInfoOrderParams {
    private String order_color;
    private String order_size;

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
}
