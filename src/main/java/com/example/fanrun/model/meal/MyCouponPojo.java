/*
 * Holds an int status, a text message and a list of MyCouponData entries behind plain accessors
 * that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.MyCouponData;

import java.util.List;

public class MyCouponPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns this same list object, so changes made
     * through it affect the held data.
     */
    private List<MyCouponData> data;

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

    public List<MyCouponData> getData() {
        return data;
    }

    public void setData(List<MyCouponData> data) {
        this.data = data;
    }
}
