/*
 * Pairs one ShoppingXiaDanAddress with one ShoppingXiaDanGoods object; both are null until set,
 * and the setters keep the references they are given.
 */
package com.example.fanrun.model;

public class ShoppingXiaDanContent {
    private ShoppingXiaDanAddress address;
    private ShoppingXiaDanGoods goods;

    public ShoppingXiaDanAddress getAddress() {
        return address;
    }

    public void setAddress(ShoppingXiaDanAddress address) {
        this.address = address;
    }

    public ShoppingXiaDanGoods getGoods() {
        return goods;
    }

    public void setGoods(ShoppingXiaDanGoods goods) {
        this.goods = goods;
    }
}
