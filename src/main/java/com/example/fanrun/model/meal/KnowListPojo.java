/*
 * Holds an int status, a text message and a list of KnowListData entries behind plain accessors
 * that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.KnowListData;

import java.util.List;

public class KnowListPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns this same list, not a copy, so edits made
     * through it change what is held.
     */
    private List<KnowListData> data;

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

    public List<KnowListData> getData() {
        return data;
    }

    public void setData(List<KnowListData> data) {
        this.data = data;
    }
}
