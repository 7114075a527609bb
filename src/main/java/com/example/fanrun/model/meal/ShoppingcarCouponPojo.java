/*
 * Parses the shoppingcar_coupon reply, requested with a user_id and a brand_id; data holds one
 * ShoppingcarCouponData and stays null if the key is missing or null.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ShoppingcarCouponData;

public class ShoppingcarCouponPojo {
    private int state;
    private String message;
    private ShoppingcarCouponData data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ShoppingcarCouponData getData() {
        return data;
    }

    public void setData(ShoppingcarCouponData data) {
        this.data = data;
    }
}
