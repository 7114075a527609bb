/*
 * Parses the shoppinglist reply for one userId: state, message and one ShoppingInfo under data,
 * which stays null when the key is absent or null.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ShoppingInfo;

public class ShoppingPojo {
    private int state;
    private String message;
    private ShoppingInfo data;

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

    public ShoppingInfo getData() {
        return data;
    }

    public void setData(ShoppingInfo data) {
        this.data = data;
    }
}
