/*
 * Holds an int status, a text message and a list of HotSearchInfoContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HotSearchInfoContent;

import java.util.List;

public class HotSearchInfoPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns this same list object, so a caller that
     * edits it changes the held data.
     */
    private List<HotSearchInfoContent> data;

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

    public List<HotSearchInfoContent> getData() {
        return data;
    }

    public void setData(List<HotSearchInfoContent> data) {
        this.data = data;
    }
}
