/*
 * Groups a brand name, an int id and a flag with the list of ShoppingContent entries under them;
 * ShoppingInfo holds a list of these groups.
 */
package com.example.fanrun.model;

import java.util.List;

public class ShoppingData {
    private String brand_name;
    private boolean flag;
    private int b_id;
    private List<ShoppingContent> goods;

    public List<ShoppingContent> getGoods() {
        return goods;
    }

    /**
     * Stores the given list reference itself, so later changes made through it or through getGoods
     * show up here.
     */
    public void setGoods(List<ShoppingContent> goods) {
        this.goods = goods;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getB_id() {
        return b_id;
    }

    public void setB_id(int b_id) {
        this.b_id = b_id;
    }
}
