/*
 * Holds an integer state, a message and a list of DiscountContentData entries, each passed in and
 * out unchanged by its accessors.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.DiscountContentData;

import java.util.List;

public class DiscountContentPojo {
    private int state;
    private String message;
    private List<DiscountContentData> data;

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

    /**
     * Returns the stored list reference, or null if setData was never called.
     */
    public List<DiscountContentData> getData() {
        return data;
    }

    public void setData(List<DiscountContentData> data) {
        this.data = data;
    }
}
