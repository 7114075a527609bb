/*
 * Holds an int status, a text message and one InoculationStateData object behind plain accessors
 * that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.InoculationStateData;

public class InoculationStatePojo {
    private int state;
    private String message;
    /**
     * A single object, not a list. It stays null until setData runs, and the getter returns the
     * stored reference as is.
     */
    private InoculationStateData data;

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

    public InoculationStateData getData() {
        return data;
    }

    public void setData(InoculationStateData data) {
        this.data = data;
    }
}
