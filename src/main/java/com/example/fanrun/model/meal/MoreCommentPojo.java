/*
 * Holds an int status, a text message and one MoreCommentData object behind plain accessors that
 * do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.MoreCommentData;

public class MoreCommentPojo {
    private int state;
    private String message;
    /**
     * One object, not a list. It stays null until setData runs, and the getter hands back the
     * stored reference unchanged.
     */
    private MoreCommentData data;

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

    public MoreCommentData getData() {
        return data;
    }

    public void setData(MoreCommentData data) {
        this.data = data;
    }
}
