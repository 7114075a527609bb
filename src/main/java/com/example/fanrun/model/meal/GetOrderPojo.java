/*
 * Holds a state code, a message and one GetOrderData object, read and written through plain
 * accessors.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetOrderData;

public class GetOrderPojo {
    private int state;
    private String message;
    /**
     * Single object, null until set; getData returns the very instance stored.
     */
    private GetOrderData data;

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

    public GetOrderData getData() {
        return data;
    }

    public void setData(GetOrderData data) {
        this.data = data;
    }
}
