/*
 * Mutable holder that pairs a brand name with two lists: one of ShoppingListIsCheck flags and one
 * of ShoppingCartBean objects.
 */
package com.example.fanrun.model;

import com.example.fanrun.tool.ShoppingCartBean;

import java.util.List;

/**
 * 购物车的类
 * brand_name:品牌名称
 * shoppingCartBeanList：购物车存储对象的集合
 */
public class ShoppingListClass {
    private String brand_name;
    /**
     * Nothing in this class keeps checkList and shoppingCartBeanList the same length or in step,
     * so any pairing by index is up to the code that fills them.
     */
    private List<ShoppingListIsCheck> checkList;
    private List<ShoppingCartBean> shoppingCartBeanList;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public List<ShoppingCartBean> getShoppingCartBeanList() {
        return shoppingCartBeanList;
    }

    public void setShoppingCartBeanList(List<ShoppingCartBean> shoppingCartBeanList) {
        this.shoppingCartBeanList = shoppingCartBeanList;
    }

    public List<ShoppingListIsCheck> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<ShoppingListIsCheck> checkList) {
        this.checkList = checkList;
    }
}
