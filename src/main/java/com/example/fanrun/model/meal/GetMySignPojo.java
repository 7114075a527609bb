/*
 * Holds a state code, a message and one GetMySignContent object, all passed through plain
 * accessors unchanged.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetMySignContent;

public class GetMySignPojo {
    private int state;
    private String message;
    /**
     * A single object, not a list; null until setData assigns it.
     */
    private GetMySignContent data;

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

    public GetMySignContent getData() {
        return data;
    }

    public void setData(GetMySignContent data) {
        this.data = data;
    }
}
