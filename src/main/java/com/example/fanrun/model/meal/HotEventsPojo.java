/*
 * Holds an int status, a text message and one HotEventsdata object behind plain accessors that do
 * no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HotEventsdata;

public class HotEventsPojo {
    private int state;
    private String message;
    /**
     * One object rather than a list. It is null until setData runs, and the getter returns that
     * same reference.
     */
    private HotEventsdata data;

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

    public HotEventsdata getData() {
        return data;
    }

    public void setData(HotEventsdata data) {
        this.data = data;
    }
}
