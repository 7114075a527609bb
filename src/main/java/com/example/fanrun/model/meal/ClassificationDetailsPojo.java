/*
 * Stores a state code, a message string and a list of ClassificationDetailsContent items, each
 * exposed by one getter and one setter without checks.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ClassificationDetailsContent;

import java.util.List;

public class ClassificationDetailsPojo {
    private int state;
    private String message;
    private List<ClassificationDetailsContent> data;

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

    public List<ClassificationDetailsContent> getData() {
        return data;
    }

    /**
     * Accepts null or an empty list alike and stores it as given, without copying.
     */
    public void setData(List<ClassificationDetailsContent> data) {
        this.data = data;
    }
}
