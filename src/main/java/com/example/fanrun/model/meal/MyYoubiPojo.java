/*
 * Holds an int status, a text message and a list of MyYoubiData entries behind plain accessors
 * that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.MyYoubiData;

import java.util.List;

public class MyYoubiPojo {
    private int state;
    private String message;
    /**
     * Stays null until setData runs, and the getter returns the same list that was stored, so
     * edits made through it are shared.
     */
    private List<MyYoubiData> data;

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

    public List<MyYoubiData> getData() {
        return data;
    }

    public void setData(List<MyYoubiData> data) {
        this.data = data;
    }
}
