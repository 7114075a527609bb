/*
 * Holds an int status, a text message and one MJShoppingCarXiadanContent object behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.MJShoppingCarXiadanContent;

public class MJShoppingCarXiadanPojo {
    private int state;
    private String message;
    /**
     * A single object, not a list. It stays null until setData runs, and the getter hands back
     * that same reference.
     */
    private MJShoppingCarXiadanContent data;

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

    public MJShoppingCarXiadanContent getData() {
        return data;
    }

    public void setData(MJShoppingCarXiadanContent data) {
        this.data = data;
    }
}
