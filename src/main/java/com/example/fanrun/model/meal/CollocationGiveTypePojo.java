/*
 * Keeps an integer state, a message and one CollocationGiveTypeData object, each passed through
 * its accessor without checks.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.CollocationGiveTypeData;

public class CollocationGiveTypePojo {
    private int state;
    private String message;
    /**
     * A single object rather than a list; null until setData runs.
     */
    private CollocationGiveTypeData data;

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

    public CollocationGiveTypeData getData() {
        return data;
    }

    public void setData(CollocationGiveTypeData data) {
        this.data = data;
    }
}
