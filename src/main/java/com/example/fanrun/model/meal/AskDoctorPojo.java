/*
 * Holds an integer state, a message string and a list of AskDoctorContent items, each read and
 * written through plain accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.AskDoctorContent;

import java.util.List;

public class AskDoctorPojo {
    private int state;
    private String message;
    private List<AskDoctorContent> data;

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
     * Returns the stored list reference itself, so a caller's edits change this object's data;
     * null until setData runs.
     */
    public List<AskDoctorContent> getData() {
        return data;
    }

    public void setData(List<AskDoctorContent> data) {
        this.data = data;
    }
}
