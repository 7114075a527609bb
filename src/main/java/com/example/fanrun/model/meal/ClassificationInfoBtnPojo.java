/*
 * Keeps an integer state, a message and a list of ClassificationInfoBtnContent entries, reached
 * only through direct accessors that perform no validation.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ClassificationInfoBtnContent;

import java.util.List;

public class ClassificationInfoBtnPojo {
    private int state;
    private String message;
    private List<ClassificationInfoBtnContent> data;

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
     * Returns the same list object that setData stored, or null if none was set.
     */
    public List<ClassificationInfoBtnContent> getData() {
        return data;
    }

    public void setData(List<ClassificationInfoBtnContent> data) {
        this.data = data;
    }
}
