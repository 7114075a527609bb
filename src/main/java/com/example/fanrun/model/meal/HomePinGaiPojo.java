/*
 * Holds an int status, a text message and a list of HomePinGaiContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HomePinGaiContent;

import java.util.List;

public class HomePinGaiPojo {
    private int state;
    private String message;
    /**
     * Stays null until setData runs, and the getter hands back this same list rather than a copy,
     * so edits made through it change the held data.
     */
    private List<HomePinGaiContent> data;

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

    public List<HomePinGaiContent> getData() {
        return data;
    }

    public void setData(List<HomePinGaiContent> data) {
        this.data = data;
    }
}
