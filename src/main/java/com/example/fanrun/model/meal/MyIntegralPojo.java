/*
 * Holds an int status, a text message and a list of MyIntegralData entries behind plain accessors
 * that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.MyIntegralData;

import java.util.List;

public class MyIntegralPojo {
    private int state;
    private String message;
    /**
     * Stays null until setData runs, and the getter hands back the same list that was set, not a
     * copy, so edits are shared.
     */
    private List<MyIntegralData> data;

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

    public List<MyIntegralData> getData() {
        return data;
    }

    public void setData(List<MyIntegralData> data) {
        this.data = data;
    }
}
