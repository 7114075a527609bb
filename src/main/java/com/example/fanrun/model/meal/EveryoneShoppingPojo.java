/*
 * Holds an integer state, a message and a single EveryoneShoppingData object, each read and
 * written through plain accessors.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.EveryoneShoppingData;

public class EveryoneShoppingPojo {
    private int state;
    private String message;
    /**
     * One object, not a list; it stays null until setData assigns it.
     */
    private EveryoneShoppingData data;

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

    public EveryoneShoppingData getData() {
        return data;
    }

    public void setData(EveryoneShoppingData data) {
        this.data = data;
    }
}
