/*
 * Holds a state code, a message and a list of ClassificationContent entries, passed in and out
 * unchanged by simple getters and setters.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ClassificationContent;

import java.util.List;

public class ClassificationPojo {
    private int state;
    private String message;
    /**
     * Defaults to null until setData is called, and is shared by reference rather than copied.
     */
    private List<ClassificationContent> data;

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

    public List<ClassificationContent> getData() {
        return data;
    }

    public void setData(List<ClassificationContent> data) {
        this.data = data;
    }
}
