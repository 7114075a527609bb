/*
 * Wraps an AddOrderData payload with a state code and a message. The payload is held by reference
 * and reads null until set, so readers must check it before use.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.AddOrderData;

public class AddOrderPojo {
    private int state;
    private String message;
    private AddOrderData data;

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

    public AddOrderData getData() {
        return data;
    }

    public void setData(AddOrderData data) {
        this.data = data;
    }
}
