/*
 * Holds an int status, a text message and one PinTuanInfoContent object behind plain accessors
 * that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.PinTuanInfoContent;

public class PinTuanInfoPojo {
    private int state;
    private String message;
    /**
     * A single object, not a list. It stays null until set, and the getter returns the stored
     * reference as is.
     */
    private PinTuanInfoContent data;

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

    public PinTuanInfoContent getData() {
        return data;
    }

    public void setData(PinTuanInfoContent data) {
        this.data = data;
    }
}
