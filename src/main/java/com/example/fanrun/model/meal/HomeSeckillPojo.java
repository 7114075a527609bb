/*
 * Holds an int status, a text message and a list of HomeSeckillContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HomeSeckillContent;

import java.util.List;

public class HomeSeckillPojo {
    private int state;
    private String message;
    /**
     * Stays null until setData runs, and the getter hands back this same list rather than a copy,
     * so edits made through it stick.
     */
    private List<HomeSeckillContent> data;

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

    public List<HomeSeckillContent> getData() {
        return data;
    }

    public void setData(List<HomeSeckillContent> data) {
        this.data = data;
    }
}
