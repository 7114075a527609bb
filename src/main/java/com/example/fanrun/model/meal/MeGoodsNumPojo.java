/*
 * Holds an int status, a text message and one MeGoodsNumContent object behind plain accessors that
 * do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.MeGoodsNumContent;

public class MeGoodsNumPojo {
    private int state;
    private String message;
    /**
     * One object, not a list. It is null until setData runs, and the getter returns the stored
     * reference as is.
     */
    private MeGoodsNumContent data;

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

    public MeGoodsNumContent getData() {
        return data;
    }

    public void setData(MeGoodsNumContent data) {
        this.data = data;
    }
}
