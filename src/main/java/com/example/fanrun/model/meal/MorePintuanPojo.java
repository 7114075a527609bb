/*
 * Holds an int status, a text message and a list of MorePintuanContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.MorePintuanContent;

import java.util.List;

public class MorePintuanPojo {
    private int state;
    private String message;
    /**
     * Stays null until setData runs, and the getter returns the stored list itself rather than a
     * copy, so edits through it are shared.
     */
    private List<MorePintuanContent> data;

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

    public List<MorePintuanContent> getData() {
        return data;
    }

    public void setData(List<MorePintuanContent> data) {
        this.data = data;
    }
}
