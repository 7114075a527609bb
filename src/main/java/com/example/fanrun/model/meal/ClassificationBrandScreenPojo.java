/*
 * Holds a state code, a message and a list of ClassificationBrandScreenContent entries, with
 * getters and setters that pass values through untouched.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ClassificationBrandScreenContent;

import java.util.List;

public class ClassificationBrandScreenPojo {
    /**
     * A primitive int, so it reads 0 rather than null before setState is called.
     */
    private int state;
    private String message;
    private List<ClassificationBrandScreenContent> data;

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

    public List<ClassificationBrandScreenContent> getData() {
        return data;
    }

    public void setData(List<ClassificationBrandScreenContent> data) {
        this.data = data;
    }
}
