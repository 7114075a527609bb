/*
 * Groups one brand's coupon data: the brand id and name, two int status codes and a list of coupon
 * image entries, each with a plain getter and setter.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 品牌的优惠券信息
 *
 */

public class CouponData {

    /**
     * The brand id is a String here, while the coupon entries in the list use int ids.
     */
    private String b_id;

    private String brand_name;

    private int coupon_state;

    /**
     * An int field starts at 0, so a CouponData whose type is never set reads as the no-coupon
     * case described beside this field.
     */
    private int type; // 当品牌没有优惠券的时候 值为 0

    private List<CouponDataImgList> list;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public List<CouponDataImgList> getList() {
        return list;
    }

    public void setList(List<CouponDataImgList> list) {
        this.list = list;
    }

    public int getCoupon_state() {
        return coupon_state;
    }

    public void setCoupon_state(int coupon_state) {
        this.coupon_state = coupon_state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }
}
