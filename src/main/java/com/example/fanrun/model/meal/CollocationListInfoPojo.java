/*
 * Holds a state code, a message and a single CollocationListInfoContent object, read and written
 * by plain accessors.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.CollocationListInfoContent;

public class CollocationListInfoPojo {
    private int state;
    private String message;
    private CollocationListInfoContent data;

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

    public CollocationListInfoContent getData() {
        return data;
    }

    /**
     * Stores the given object as is, including null, replacing any earlier value.
     */
    public void setData(CollocationListInfoContent data) {
        this.data = data;
    }
}
