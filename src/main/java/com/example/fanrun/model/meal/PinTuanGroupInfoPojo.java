/*
 * Holds an int status, a text message and one PinTuanGroupInfoContent object behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.PinTuanGroupInfoContent;

public class PinTuanGroupInfoPojo {
    private int state;
    private String message;
    /**
     * One object, not a list. It is null until setData runs, and the getter hands back that same
     * reference.
     */
    private PinTuanGroupInfoContent data;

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

    public PinTuanGroupInfoContent getData() {
        return data;
    }

    public void setData(PinTuanGroupInfoContent data) {
        this.data = data;
    }
}
