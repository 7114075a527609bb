/*
 * Holds an int status, a text message and a list of HomePinleiImgContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HomePinleiImgContent;

import java.util.List;

public class HomePinleiImgPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns this same list, not a copy, so changes made
     * through it are shared.
     */
    private List<HomePinleiImgContent> data;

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

    public List<HomePinleiImgContent> getData() {
        return data;
    }

    public void setData(List<HomePinleiImgContent> data) {
        this.data = data;
    }
}
