/*
 * Holds an int status, a text message and one KnowInfoContent object behind plain accessors that
 * do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.KnowInfoContent;

public class KnowInfoPojo {
    private int state;
    private String message;
    /**
     * A single object, not a list. It is null until setData runs, and the getter returns that same
     * reference.
     */
    private KnowInfoContent data;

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

    public KnowInfoContent getData() {
        return data;
    }

    public void setData(KnowInfoContent data) {
        this.data = data;
    }
}
