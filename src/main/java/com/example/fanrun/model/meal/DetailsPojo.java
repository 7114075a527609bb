/*
 * Wraps a state code, a message and a list of DetailsContent items behind plain getters and
 * setters that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.DetailsContent;

import java.util.List;

public class DetailsPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs; the stored list is the caller's own object, not a copy.
     */
    private List<DetailsContent> data;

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

    public List<DetailsContent> getData() {
        return data;
    }

    public void setData(List<DetailsContent> data) {
        this.data = data;
    }
}
