/*
 * Carries a state code, a message and one AddShoppingContent payload. getData returns the stored
 * reference itself, so callers share it, and it is null whenever no payload was set.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.AddShoppingContent;

public class AddShoppingPojo {
    private int state;
    private String message;
    private AddShoppingContent data;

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

    public AddShoppingContent getData() {
        return data;
    }

    public void setData(AddShoppingContent data) {
        this.data = data;
    }
}
