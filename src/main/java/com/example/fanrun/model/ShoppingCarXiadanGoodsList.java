/*
 * Pairs a b_id and brand_name with a list of ShoppingCarXiadanGoods and a list of
 * ShoppingCarXiadanCoupons. Both lists are null until set, so code iterating getGoods or
 * getCoupons needs a null check. Nothing copies a list, so changes made after setGoods or
 * setCoupons show up here.
 */
package com.example.fanrun.model;

import java.util.List;

public class ShoppingCarXiadanGoodsList {

    private List<ShoppingCarXiadanGoods> goods;
    private String brand_name;
    private int b_id;
    private List<ShoppingCarXiadanCoupons> coupons;

    public List<ShoppingCarXiadanGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<ShoppingCarXiadanGoods> goods) {
        this.goods = goods;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getB_id() {
        return b_id;
    }

    public void setB_id(int b_id) {
        this.b_id = b_id;
    }

    public List<ShoppingCarXiadanCoupons> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<ShoppingCarXiadanCoupons> coupons) {
        this.coupons = coupons;
    }
}
