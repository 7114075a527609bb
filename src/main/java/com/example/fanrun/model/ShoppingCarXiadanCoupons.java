/*
 * Carries one coupon record, as listed in each ShoppingCarXiadanGoodsList, as a mutable bean. It
 * holds ids for the coupon, its record, user and brand, a title and brand name, four image
 * strings, start, end and creation times, state and status codes, money limits and a discount. No
 * accessor checks or derives anything, so any relation between these fields holds only if the code
 * filling the object sets it.
 */
package com.example.fanrun.model;

public class ShoppingCarXiadanCoupons {
    private String brand_name;
    private String coupon_images;
    private String coupon_title;
    /**
     * The creation time is a long, yet start_time and end_time are Strings, so comparing them
     * needs parsing outside this class. The long is 0 when never set.
     */
    private long coupon_create_time;
    private int coupon_recomm;
    private int coupon_count;
    private String end_time;
    private int coupon_user_id;
    /**
     * coupon_state and coupon_status are two independent ints, and setting one leaves the other at
     * its old value, or at 0 by default.
     */
    private int coupon_state;
    private int coupon_status;
    /**
     * coupon_record_id is separate from coupon_id. Both default to 0, so an unset id and an id of
     * 0 look the same.
     */
    private int coupon_record_id;
    private String start_time;
    private int coupon_id;
    private int coupon_brand_id;
    /**
     * coupon_max_money and coupon_min_money are separate doubles with no check between them. For
     * example, setCoupon_min_money(50.0) alongside a max of 10.0 is kept exactly as given.
     */
    private double coupon_max_money;
    private int coupon_square;
    /**
     * coupon_images1 to coupon_images3 sit beside coupon_images as four unrelated Strings, and
     * each stays null until its own setter runs.
     */
    private String coupon_images1;
    private String coupon_images2;
    private String coupon_images3;
    /**
     * The discount is a double accepted without a range check, and it carries binary rounding
     * error like any double, so 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double coupon_discount;

    /**
     * A plain int that this class attaches no meaning to, 0 when unset.
     */
    private int coupon_type;
    private double coupon_min_money;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getCoupon_images() {
        return coupon_images;
    }

    public void setCoupon_images(String coupon_images) {
        this.coupon_images = coupon_images;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public long getCoupon_create_time() {
        return coupon_create_time;
    }

    public void setCoupon_create_time(long coupon_create_time) {
        this.coupon_create_time = coupon_create_time;
    }

    public int getCoupon_recomm() {
        return coupon_recomm;
    }

    public void setCoupon_recomm(int coupon_recomm) {
        this.coupon_recomm = coupon_recomm;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getCoupon_user_id() {
        return coupon_user_id;
    }

    public void setCoupon_user_id(int coupon_user_id) {
        this.coupon_user_id = coupon_user_id;
    }

    public int getCoupon_state() {
        return coupon_state;
    }

    public void setCoupon_state(int coupon_state) {
        this.coupon_state = coupon_state;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    public int getCoupon_record_id() {
        return coupon_record_id;
    }

    public void setCoupon_record_id(int coupon_record_id) {
        this.coupon_record_id = coupon_record_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getCoupon_brand_id() {
        return coupon_brand_id;
    }

    public void setCoupon_brand_id(int coupon_brand_id) {
        this.coupon_brand_id = coupon_brand_id;
    }

    public double getCoupon_max_money() {
        return coupon_max_money;
    }

    public void setCoupon_max_money(double coupon_max_money) {
        this.coupon_max_money = coupon_max_money;
    }

    public int getCoupon_square() {
        return coupon_square;
    }

    public void setCoupon_square(int coupon_square) {
        this.coupon_square = coupon_square;
    }

    public String getCoupon_images1() {
        return coupon_images1;
    }

    public void setCoupon_images1(String coupon_images1) {
        this.coupon_images1 = coupon_images1;
    }

    public String getCoupon_images2() {
        return coupon_images2;
    }

    public void setCoupon_images2(String coupon_images2) {
        this.coupon_images2 = coupon_images2;
    }

    public String getCoupon_images3() {
        return coupon_images3;
    }

    public void setCoupon_images3(String coupon_images3) {
        this.coupon_images3 = coupon_images3;
    }

    public double getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(double coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public double getCoupon_min_money() {
        return coupon_min_money;
    }

    public void setCoupon_min_money(double coupon_min_money) {
        this.coupon_min_money = coupon_min_money;
    }
}
