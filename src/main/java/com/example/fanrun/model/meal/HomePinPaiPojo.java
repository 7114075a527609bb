/*
 * Holds an int status, a text message and a list of HomePinPaiContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HomePinPaiContent;

import java.util.List;

public class HomePinPaiPojo {
    private int state;
    private String message;
    /**
     * Stays null until setData runs, and the getter returns this same list object, so callers that
     * change it change what this holder keeps.
     */
    private List<HomePinPaiContent> data;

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

    public List<HomePinPaiContent> getData() {
        return data;
    }

    public void setData(List<HomePinPaiContent> data) {
        this.data = data;
    }
}
