/*
 * Carries a state code, a message and a single AfterSalesApplicationdata payload, each stored as
 * given. The payload is shared by reference with whoever set it and is null until setData runs.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.AfterSalesApplicationdata;

public class AfterSalesApplicationPojo {
    private int state;
    private String message;
    private AfterSalesApplicationdata data;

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

    public AfterSalesApplicationdata getData() {
        return data;
    }

    public void setData(AfterSalesApplicationdata data) {
        this.data = data;
    }
}
