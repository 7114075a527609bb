/*
 * Holds a state code, a message and one GetOrderbbContent object, exposed through direct getters
 * and setters.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetOrderbbContent;

public class GetOrderbbPojo {
    private int state;
    private String message;
    private GetOrderbbContent data;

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

    /**
     * Returns the object last given to setData, or null if it was never called.
     */
    public GetOrderbbContent getData() {
        return data;
    }

    public void setData(GetOrderbbContent data) {
        this.data = data;
    }
}
