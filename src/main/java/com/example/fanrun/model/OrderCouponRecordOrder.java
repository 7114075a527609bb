/*
 * Holds the order side of a refund record: color, size, a money amount and a quantity, each set
 * and read back unchanged. The amount is not multiplied by the quantity anywhere here, and unset
 * numbers read as 0.
 */
package com.example.fanrun.model;

public class OrderCouponRecordOrder {
    private String order_color;
    private String order_size;
    /**
     * A double holding one amount; any total over order_amount units is left to callers.
     */
    private double order_moeny;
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

    public double getOrder_moeny() {
        return order_moeny;
    }

    public void setOrder_moeny(double order_moeny) {
        this.order_moeny = order_moeny;
    }

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }
}
