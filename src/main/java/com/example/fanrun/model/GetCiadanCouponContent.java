/*
 * Holds one coupon's full record: ids, validity times, count, discount, brand link, title, a
 * status code, min and max amounts, a recommend flag, several image strings, a per-record claim
 * state and a boolean flag. Every method is a plain getter or setter, so no status is computed
 * here, and coupon_state and recordCouponState hold whatever a caller last set. Because int fields
 * default to 0, a newly built object reads as own brand, not started, not recommended and already
 * fully claimed until those fields are set.
 */
package com.example.fanrun.model;

/**
 * 自建品牌-优惠卷信息
 *
 */

public class GetCiadanCouponContent {

    /**
     * c_id and coupon_id, which is declared further down, are two separate int ids with their own
     * accessors; setting one leaves the other at 0.
     */
    private int c_id;

    /**
     * The validity window is two longs with no unit or ordering rule kept here, and both read 0
     * until set.
     */
    private long start_time;

    private long end_time;

    /**
     * The count is stored as given; no method here decrements it when a coupon is claimed.
     */
    private int coupon_count;
    /**
     * 折扣
     */
    private double coupon_discount;
    /**
     * 自己品牌0 自由品1
     */
    private int coupon_type;

    /**
     * coupon_brand_id links the coupon to a brand by int id only, and brand_name beside it holds
     * the name separately.
     */
    private int coupon_brand_id;
    /**
     * brand_name has a getter but no setter, so on an object built with new and filled through
     * setters it stays null.
     */
    private String brand_name; //品牌名称
    /**
     * 优惠标题
     */
    private String coupon_title;

    /**
     * 优惠券状态
     * 整个优惠券 未开始：0；正在进行:1; 结束了：2
     */
    private int coupon_state;

    /**
     * coupon_max_money and coupon_min_money are only stored; no method here compares them or
     * applies them to a price.
     */
    private double coupon_max_money;

    private double coupon_min_money;

    /**
     * Coupon推荐 0 不推荐 1推荐
     */
    private int coupon_recomm;

    /**
     * Coupon长方形首页图片
     */
    private String coupon_images;

    /**
     * coupon_square is an int that defaults to 0, and this class gives no meaning to its values.
     */
    private int coupon_square;

    /**
     * Coupon方形推荐链接
     */
    private String coupon_images1;

    /**
     * Coupon方形升级安利图片
     */
    private String coupon_images2;

    /**
     * coupon_images3 has no description of its own; like the other image fields, it is stored and
     * returned unchanged.
     */
    private String coupon_images3;

    /**
     * 记录的时候才会重新的赋值。进行优惠券状态判断的时候
     * 记录优惠券的状态。
     * 已经领取完了：0；；；可以继续领取：1；；；用户已经领取过这张优惠卷：2
     */
    private int recordCouponState;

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


    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    /**
     * The discount is a double that no method here uses to work out a price.
     */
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

    public int getCoupon_brand_id() {
        return coupon_brand_id;
    }

    public void setCoupon_brand_id(int coupon_brand_id) {
        this.coupon_brand_id = coupon_brand_id;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public int getCoupon_state() {
        return coupon_state;
    }

    public void setCoupon_state(int coupon_state) {
        this.coupon_state = coupon_state;
    }

    public double getCoupon_max_money() {
        return coupon_max_money;
    }

    public void setCoupon_max_money(double coupon_max_money) {
        this.coupon_max_money = coupon_max_money;
    }

    public double getCoupon_min_money() {
        return coupon_min_money;
    }

    public void setCoupon_min_money(double coupon_min_money) {
        this.coupon_min_money = coupon_min_money;
    }

    public int getCoupon_recomm() {
        return coupon_recomm;
    }

    public void setCoupon_recomm(int coupon_recomm) {
        this.coupon_recomm = coupon_recomm;
    }

    public String getCoupon_images() {
        return coupon_images;
    }

    public void setCoupon_images(String coupon_images) {
        this.coupon_images = coupon_images;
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

    public int getRecordCouponState() {
        return recordCouponState;
    }

    public void setRecordCouponState(int recordCouponState) {
        this.recordCouponState = recordCouponState;
    }
    private int coupon_id;


    public String getBrand_name() {
        return brand_name;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }
    /**
     * couponRecords is a boolean kept apart from recordCouponState; setting one does not change
     * the other, and it starts false.
     */
    private boolean couponRecords;

    public boolean isCouponRecords() {
        return couponRecords;
    }

    public void setCouponRecords(boolean couponRecords) {
        this.couponRecords = couponRecords;
    }
}
