/*
 * Carries an integer state, a message and a single GetOrderaaContent object, each passed through
 * its accessor without checks.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetOrderaaContent;

public class GetOrderaaPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs; the stored object is shared, not copied.
     */
    private GetOrderaaContent data;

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

    public GetOrderaaContent getData() {
        return data;
    }

    public void setData(GetOrderaaContent data) {
        this.data = data;
    }
}
