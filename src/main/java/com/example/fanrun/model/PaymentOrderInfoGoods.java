/*
 * Groups a list of ShoppingCarXiadanGoods under one b_id and brand_name. The list is stored and
 * returned by reference, so callers share it, and it reads null until setGoods is called.
 */
package com.example.fanrun.model;

import java.util.List;

public class PaymentOrderInfoGoods {
    private int b_id;
    private String brand_name;
    private List<ShoppingCarXiadanGoods> goods;

    public int getB_id() {
        return b_id;
    }

    public void setB_id(int b_id) {
        this.b_id = b_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public List<ShoppingCarXiadanGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<ShoppingCarXiadanGoods> goods) {
        this.goods = goods;
    }
}
