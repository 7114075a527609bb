/*
 * Carries one entry of a brand coupon list as a mutable bean. Its getters and setters store and
 * return values with no checks. The type, state, recommendation and display codes are plain ints,
 * so a value outside the codes listed on the fields is accepted and left for the reader to handle.
 * The image links are plain strings that read as null until set.
 */
package com.example.fanrun.model;

/**
 * 品牌类型优惠劵列表数据类
 */
public class PinPaiCoupons {
    /**
     * c_id and coupon_id are two separate ints, and nothing here ties them together.
     */
    private int c_id;
    /**
     * start_time and end_time are kept as given. Nothing checks that the start comes before the
     * end, or whether the current moment falls inside that window.
     */
    private long start_time;
    private long end_time;
    /**
     * There is no bound check, so a zero or negative count is stored as it is.
     */
    private int coupon_count;
    private double coupon_discount;   //优惠劵金额
    private int coupon_type;         //优惠劵类型 1.品牌,2.一二级分类，3.全场自己,4.品牌优惠劵集合, 5，全场优惠劵集合
    private int coupon_brand_id;  //品牌ID
    private int coupon_state; // 优惠劵是否可用 0,失效 1,上架
    /**
     * Neither setter enforces that the maximum amount is at least the minimum. For example, a
     * maximum of 50.0 with a minimum of 100.0 is kept without complaint.
     */
    private double coupon_max_money;  //优惠劵最大可用金额
    private double coupon_min_money;  //优惠劵实际购买金额
    private int coupon_recomm;  //优惠劵是否首页推荐 0.不推荐 1.推荐
    private String coupon_images;   //优惠劵首页推荐图片
    private int coupon_square;   //优惠劵首页显示事件  1.新客户优惠劵，2.新商品优惠劵 3.返软妹币优惠劵 4.客服优惠劵
    private String coupon_images1; // 服装
    private String coupon_images2; // 美妆
    private String coupon_images3; // 家居
    private int coupon_id;
    /**
     * couponRecords and recordCouponState both describe whether the coupon was claimed, but they
     * are set separately. Updating one leaves the other unchanged, so a reader must use the one
     * its source fills.
     */
    private boolean couponRecords;  //判断是否领取了
    private int recordCouponState;  //记录数据  是否领取了此优惠劵
    private String brand_name;   //品牌名字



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

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * The boolean getter uses the is prefix rather than get.
     */
    public boolean isCouponRecords() {
        return couponRecords;
    }

    public void setCouponRecords(boolean couponRecords) {
        this.couponRecords = couponRecords;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

}
