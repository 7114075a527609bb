/*
 * Holds an int status, a text message and a list of HotSearchContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HotSearchContent;

import java.util.List;

public class HotSearchPojo {
    private int state;
    private String message;
    /**
     * Stays null until setData runs, and the getter returns the stored list itself, not a copy, so
     * changes through it are shared.
     */
    private List<HotSearchContent> data;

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

    public List<HotSearchContent> getData() {
        return data;
    }

    public void setData(List<HotSearchContent> data) {
        this.data = data;
    }
}
