/*
 * Describes one coupon entry in a brand's list: an int id, start and end times as longs, a status
 * code, two image strings and a boolean flag. All of them are set and read through plain accessors
 * with no validation.
 */
package com.example.fanrun.model;

/**
 * 品牌的优惠券信息
 *
 */

public class CouponDataImgList {

    private int c_id;

    /**
     * Start and end times are independent longs; the class keeps no ordering rule between them,
     * and both read 0 until set.
     */
    private long start_time;

    private long end_time;

    private int coupon_state;

    private String coupon_images;

    /**
     * The second image string is stored separately from coupon_images, and neither setter touches
     * the other field.
     */
    private String coupon_images1;

    /**
     * Defaults to false, and its accessor pair is isCouponRecords and setCouponRecords.
     */
    private boolean couponRecords;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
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

    public int getCoupon_state() {
        return coupon_state;
    }

    public void setCoupon_state(int coupon_state) {
        this.coupon_state = coupon_state;
    }

    public String getCoupon_images() {
        return coupon_images;
    }

    public void setCoupon_images(String coupon_images) {
        this.coupon_images = coupon_images;
    }

    public String getCoupon_images1() {
        return coupon_images1;
    }

    public void setCoupon_images1(String coupon_images1) {
        this.coupon_images1 = coupon_images1;
    }

    public boolean isCouponRecords() {
        return couponRecords;
    }

    public void setCouponRecords(boolean couponRecords) {
        this.couponRecords = couponRecords;
    }
}
