/*
 * Wraps a state code, a message and one GetNewDiscountContent object behind accessors that neither
 * check nor copy.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetNewDiscountContent;

public class GetNewDiscountPojo {
    private int state;
    private String message;
    /**
     * One object rather than a list; reads null until setData is called.
     */
    private GetNewDiscountContent data;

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

    public GetNewDiscountContent getData() {
        return data;
    }

    public void setData(GetNewDiscountContent data) {
        this.data = data;
    }
}
