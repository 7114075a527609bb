/*
 * Holds an int status, a text message and a list of OrderCouponRecordData entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.OrderCouponRecordData;

import java.util.List;

public class OrderCouponRecordPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns this same list object rather than a copy, so
     * edits through it change what is held.
     */
    private List<OrderCouponRecordData> data;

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

    public List<OrderCouponRecordData> getData() {
        return data;
    }

    public void setData(List<OrderCouponRecordData> data) {
        this.data = data;
    }
}
