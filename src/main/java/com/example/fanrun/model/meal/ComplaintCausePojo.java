/*
 * Groups an integer state, a message and a list of ComplaintCauseContent items behind accessors
 * that pass values through unchanged.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ComplaintCauseContent;

import java.util.List;

public class ComplaintCausePojo {
    private int state;
    private String message;
    private List<ComplaintCauseContent> data;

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

    /**
     * Returns null when setData was never called, and otherwise the very list last passed in.
     */
    public List<ComplaintCauseContent> getData() {
        return data;
    }

    public void setData(List<ComplaintCauseContent> data) {
        this.data = data;
    }
}
