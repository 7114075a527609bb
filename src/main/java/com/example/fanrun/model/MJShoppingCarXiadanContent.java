/*
 * Bundles one ShoppingCarXiadanAddress with a list of ShoppingCarXiadanGoodsList groups. The
 * element type is ShoppingCarXiadanGoodsList, not MJShoppingCarXiadanGoodsList, so instances of
 * the latter cannot be stored here directly. Both fields are null until set.
 */
package com.example.fanrun.model;

import java.util.List;

public class MJShoppingCarXiadanContent {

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
