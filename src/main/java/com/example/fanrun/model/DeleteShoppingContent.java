/*
 * Pairs a brand name with the list of goods under it; the list starts null and the setter stores
 * the given reference, so an unset object yields null rather than an empty list.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 品牌优惠信息
 *
 */


public class DeleteShoppingContent {

    private String brand_name;

    private List<DeleteShoppingGoods> goods;


    public List<DeleteShoppingGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<DeleteShoppingGoods> goods) {
        this.goods = goods;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
