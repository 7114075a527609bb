/*
 * Holds an int status, a text message and a list of MyPinTuanContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.MyPinTuanContent;

import java.util.List;

public class MyPinTuanPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns this same list rather than a copy, so a
     * caller that edits it changes the held data.
     */
    private List<MyPinTuanContent> data;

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

    public List<MyPinTuanContent> getData() {
        return data;
    }

    public void setData(List<MyPinTuanContent> data) {
        this.data = data;
    }
}
