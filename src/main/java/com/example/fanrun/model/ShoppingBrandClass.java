/*
 * Pairs an int b_id with a brand_name String, both returned exactly as set. RefundOrderInfoData
 * holds one of these as its brand.
 */
package com.example.fanrun.model;

public class ShoppingBrandClass {

    private int b_id;
    private String brand_name;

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
}
