/*
 * Parses the shoppingcar_xiadan reply, the call that sends the selected cart ids as repeated
 * sc_id[] fields; data holds one ShoppingCarXiadanContent and is null when absent.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ShoppingCarXiadanContent;

public class ShoppingCarXiadanPojo {
    private int state;
    private String message;
    private ShoppingCarXiadanContent data;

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

    public ShoppingCarXiadanContent getData() {
        return data;
    }

    public void setData(ShoppingCarXiadanContent data) {
        this.data = data;
    }
}
