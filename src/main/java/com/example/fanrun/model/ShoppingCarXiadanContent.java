/*
 * Top level of a nested structure: one ShoppingCarXiadanAddress plus a list of
 * ShoppingCarXiadanGoodsList groups, each with its own goods and coupons lists. Both fields are
 * null until set, and the list is kept by reference, not copied.
 */
package com.example.fanrun.model;

import java.util.List;

public class ShoppingCarXiadanContent {
    private ShoppingCarXiadanAddress address;
    private List<ShoppingCarXiadanGoodsList> shoppingList;

    public ShoppingCarXiadanAddress getAddress() {
        return address;
    }

    public void setAddress(ShoppingCarXiadanAddress address) {
        this.address = address;
    }

    public List<ShoppingCarXiadanGoodsList> getShoppingList() {
        return shoppingList;
    }

    public void setShoppingList(List<ShoppingCarXiadanGoodsList> shoppingList) {
        this.shoppingList = shoppingList;
    }
}
