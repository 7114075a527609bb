/*
 * Keeps one ClassificationScreenContent object, not a list, beside an integer state and a message,
 * all exposed through plain accessors.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ClassificationScreenContent;

public class ClassificationScreenPojo {
    private int state;
    private String message;
    /**
     * Null until setData assigns it; getData returns that same instance.
     */
    private ClassificationScreenContent data;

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

    public ClassificationScreenContent getData() {
        return data;
    }

    public void setData(ClassificationScreenContent data) {
        this.data = data;
    }
}
