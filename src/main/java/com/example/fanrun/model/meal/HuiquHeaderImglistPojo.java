/*
 * Holds an int status, a text message and a list of HuiquHeaderImglistContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HuiquHeaderImglistContent;

import java.util.List;

public class HuiquHeaderImglistPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs. The getter returns the very list that was set, so edits made by any
     * holder of that list show up here.
     */
    private List<HuiquHeaderImglistContent> data;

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

    public List<HuiquHeaderImglistContent> getData() {
        return data;
    }

    public void setData(List<HuiquHeaderImglistContent> data) {
        this.data = data;
    }
}
