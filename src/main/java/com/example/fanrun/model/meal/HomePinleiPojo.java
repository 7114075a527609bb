/*
 * Holds an int status, a text message and a list of HomePinleiData entries behind plain accessors
 * that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HomePinleiData;

import java.util.List;

public class HomePinleiPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns the same list object that was passed in, so
     * edits through it are shared.
     */
    private List<HomePinleiData> data;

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

    public List<HomePinleiData> getData() {
        return data;
    }

    public void setData(List<HomePinleiData> data) {
        this.data = data;
    }
}
