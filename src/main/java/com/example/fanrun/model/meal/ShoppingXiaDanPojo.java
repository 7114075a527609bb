/*
 * Parses the shopping_xiadan reply; the request sends its six values as text fields, and data
 * comes back as one ShoppingXiaDanContent, null if absent. Field names are the JSON keys.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ShoppingXiaDanContent;

public class ShoppingXiaDanPojo {
    private int state;
    private String message;
    private ShoppingXiaDanContent data;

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

    public ShoppingXiaDanContent getData() {
        return data;
    }

    public void setData(ShoppingXiaDanContent data) {
        this.data = data;
    }
}
