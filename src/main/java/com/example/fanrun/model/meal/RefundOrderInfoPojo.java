/*
 * Both refund_orderinfo and addtask_youbi parse into this, so changing it affects both calls. Gson
 * maps state, message and data by field name, and a missing data stays null.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.RefundOrderInfoData;

public class RefundOrderInfoPojo {
    private int state;
    private String message;
    private RefundOrderInfoData data;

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

    public RefundOrderInfoData getData() {
        return data;
    }

    public void setData(RefundOrderInfoData data) {
        this.data = data;
    }
}
