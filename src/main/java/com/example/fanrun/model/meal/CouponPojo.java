/*
 * Holds a state code, a message and a list of CouponData entries, each read and written through
 * plain accessors.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.CouponData;

import java.util.List;

public class CouponPojo {
    private int state;
    private String message;
    /**
     * Null until set, and shared by reference with whoever supplied it.
     */
    private List<CouponData> data;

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

    public List<CouponData> getData() {
        return data;
    }

    public void setData(List<CouponData> data) {
        this.data = data;
    }
}
