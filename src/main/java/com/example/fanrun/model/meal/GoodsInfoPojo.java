/*
 * Holds a state code, a message and one GoodsInfoContent object, each read and written through
 * plain accessors.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GoodsInfoContent;

public class GoodsInfoPojo {
    private int state;
    private String message;
    /**
     * A single object rather than a list; null until setData assigns it.
     */
    private GoodsInfoContent data;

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

    public GoodsInfoContent getData() {
        return data;
    }

    public void setData(GoodsInfoContent data) {
        this.data = data;
    }
}
