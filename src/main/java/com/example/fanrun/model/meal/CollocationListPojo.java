/*
 * Carries a state code, a message and a list of CollocationListContent entries, each exposed
 * through a direct getter and setter pair.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.CollocationListContent;

import java.util.List;

public class CollocationListPojo {
    private int state;
    private String message;
    /**
     * Null by default; setData keeps the caller's list reference rather than a copy.
     */
    private List<CollocationListContent> data;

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

    public List<CollocationListContent> getData() {
        return data;
    }

    public void setData(List<CollocationListContent> data) {
        this.data = data;
    }
}
