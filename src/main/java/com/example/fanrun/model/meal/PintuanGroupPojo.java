/*
 * Holds an int status, a text message and one PintuanGroupContent object behind plain accessors
 * that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.PintuanGroupContent;

public class PintuanGroupPojo {
    private int state;
    private String message;
    /**
     * One object rather than a list. It is null until setData runs, and the getter returns that
     * same reference unchanged.
     */
    private PintuanGroupContent data;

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

    public PintuanGroupContent getData() {
        return data;
    }

    public void setData(PintuanGroupContent data) {
        this.data = data;
    }
}
