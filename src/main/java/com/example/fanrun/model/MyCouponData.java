/*
 * Holds one coupon record made of int codes, brand strings, three double amounts and two long
 * times. Every field is plain and every getter and setter is unchecked, so nothing here makes the
 * minimum stay below the maximum or the start time come before the end time.
 */
package com.example.fanrun.model;

public class MyCouponData {
    private int coupon_type;
    private int coupon_brand_id;
    private String brand_name;
    private String brand_type;
    /**
     * Kept separately from recordCouponState, and the class never relates the two; both read 0
     * until set.
     */
    private int coupon_state;
    /**
     * coupon_min_money, coupon_max_money and coupon_discount are independent doubles, so the
     * setters accept a minimum of 200.0 with a maximum of 100.0 without complaint.
     */
    private double coupon_min_money;
    private double coupon_max_money;
    private double coupon_discount;
    /**
     * Held as a long so values past 2147483647 fit, and this class fixes no unit for start_time or
     * end_time.
     */
    private long start_time;
    private long end_time;
    private int recordCouponState;

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public int getCoupon_brand_id() {
        return coupon_brand_id;
    }

    public void setCoupon_brand_id(int coupon_brand_id) {
        this.coupon_brand_id = coupon_brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_type() {
        return brand_type;
    }

    public void setBrand_type(String brand_type) {
        this.brand_type = brand_type;
    }

    public int getCoupon_state() {
        return coupon_state;
    }

    public void setCoupon_state(int coupon_state) {
        this.coupon_state = coupon_state;
    }

    public double getCoupon_min_money() {
        return coupon_min_money;
    }

    public void setCoupon_min_money(double coupon_min_money) {
        this.coupon_min_money = coupon_min_money;
    }

    public double getCoupon_max_money() {
        return coupon_max_money;
    }

    public void setCoupon_max_money(double coupon_max_money) {
        this.coupon_max_money = coupon_max_money;
    }

    public double getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(double coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getRecordCouponState() {
        return recordCouponState;
    }

    public void setRecordCouponState(int recordCouponState) {
        this.recordCouponState = recordCouponState;
    }
}
