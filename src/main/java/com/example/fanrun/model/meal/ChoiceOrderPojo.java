/*
 * Wraps a state code, a message and a list of GetOrderItem rows behind plain accessors that
 * neither check nor copy values.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetOrderItem;

import java.util.List;

public class ChoiceOrderPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, so readers should handle a missing list.
     */
    private List<GetOrderItem> data;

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

    public List<GetOrderItem> getData() {
        return data;
    }

    public void setData(List<GetOrderItem> data) {
        this.data = data;
    }
}
