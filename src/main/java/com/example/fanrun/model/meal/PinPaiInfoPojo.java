/*
 * Holds an int status, a text message and one PinPaiInfoContent object behind plain accessors that
 * do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.PinPaiInfoContent;

public class PinPaiInfoPojo {
    private int state;
    private String message;
    /**
     * A single object rather than a list. It stays null until set, and the getter returns the
     * stored reference unchanged.
     */
    private PinPaiInfoContent data;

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

    public PinPaiInfoContent getData() {
        return data;
    }

    public void setData(PinPaiInfoContent data) {
        this.data = data;
    }
}
