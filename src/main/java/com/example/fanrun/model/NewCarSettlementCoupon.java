/*
 * Pairs a coupon_id and its coupon_money with a b_id. The setters store values unchecked, so a
 * negative or zero amount is kept as given, and an unset amount reads 0.0.
 */
package com.example.fanrun.model;

public class NewCarSettlementCoupon {
    private int b_id;
    private int coupon_id;
    private double coupon_money;

    public int getB_id() {
        return b_id;
    }

    public void setB_id(int b_id) {
        this.b_id = b_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public double getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }
}
