/*
 * Holds an int status, a text message and one MePropertyContent object behind plain accessors that
 * do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.MePropertyContent;

public class MePropertyPojo {
    private int state;
    private String message;
    /**
     * A single object rather than a list. It stays null until set, and the getter returns that
     * same reference.
     */
    private MePropertyContent data;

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

    public MePropertyContent getData() {
        return data;
    }

    public void setData(MePropertyContent data) {
        this.data = data;
    }
}
