/*
 * Wraps one response made of an int state, a message string and an OrderCouponRecordData payload,
 * each read and written through plain accessors.
 */
package com.example.fanrun.model;

/**
 * 售后进度: state 200 is success; data is the refund record.
 */
public class AfterSalesProgressPojo {
    private int state;
    private String message;
    /**
     * Starts null, and nothing here ties it to state, so a state of 200 does not by itself
     * guarantee that data was set.
     */
    private OrderCouponRecordData data;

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

    public OrderCouponRecordData getData() {
        return data;
    }

    public void setData(OrderCouponRecordData data) {
        this.data = data;
    }
}
