/*
 * Holds an int status, a text message and one EdPersonContent object behind plain accessors that
 * do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.EdPersonContent;

public class PersonPojo {
    private int state;
    private String message;
    /**
     * One object, not a list. It is null until setData runs, and the getter returns that same
     * reference.
     */
    private EdPersonContent data;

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

    public EdPersonContent getData() {
        return data;
    }

    public void setData(EdPersonContent data) {
        this.data = data;
    }
}
