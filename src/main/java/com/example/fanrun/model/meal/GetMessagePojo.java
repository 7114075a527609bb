/*
 * Holds an integer state, a message string and a list of GetMessageContent entries behind
 * accessors that do no validation or copying.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetMessageContent;

import java.util.List;

public class GetMessagePojo {
    private int state;
    private String message;
    private List<GetMessageContent> data;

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
     * Returns the stored list reference itself, or null before setData is called.
     */
    public List<GetMessageContent> getData() {
        return data;
    }

    public void setData(List<GetMessageContent> data) {
        this.data = data;
    }
}
