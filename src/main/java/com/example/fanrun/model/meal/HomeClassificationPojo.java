/*
 * Bundles an integer state, a message and a list of HomeClassificationClass entries, each passed
 * through its getter and setter unchanged.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HomeClassificationClass;

import java.util.List;

public class HomeClassificationPojo {
    private int state;
    private String message;
    /**
     * Null by default; setData stores the caller's list reference, so edits on either side are
     * shared.
     */
    private List<HomeClassificationClass> data;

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

    public List<HomeClassificationClass> getData() {
        return data;
    }

    public void setData(List<HomeClassificationClass> data) {
        this.data = data;
    }
}
