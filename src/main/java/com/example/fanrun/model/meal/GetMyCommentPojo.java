/*
 * Carries a state code, a message and a list of GetMyCommentData items, each read and written
 * through its own accessor pair.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetMyCommentData;

import java.util.List;

public class GetMyCommentPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs; the list is the caller's object rather than a copy.
     */
    private List<GetMyCommentData> data;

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

    public List<GetMyCommentData> getData() {
        return data;
    }

    public void setData(List<GetMyCommentData> data) {
        this.data = data;
    }
}
