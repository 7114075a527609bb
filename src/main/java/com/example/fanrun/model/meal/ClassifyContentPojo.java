/*
 * Wraps a state code, a message and a list of ClassifyContentData items behind getters and setters
 * that neither validate nor copy.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ClassifyContentData;

import java.util.List;

public class ClassifyContentPojo {
    private int state;
    private String message;
    /**
     * Null until set; getData returns exactly the reference that setData last stored.
     */
    private List<ClassifyContentData> data;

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

    public List<ClassifyContentData> getData() {
        return data;
    }

    public void setData(List<ClassifyContentData> data) {
        this.data = data;
    }
}
