/*
 * Groups a state code, a message and a list of GetFollowData items, each accessed through a plain
 * getter and setter.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetFollowData;

import java.util.List;

public class GetFollowPojo {
    private int state;
    private String message;
    /**
     * Null by default and stored by reference, so changes to the supplied list are visible here.
     */
    private List<GetFollowData> data;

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

    public List<GetFollowData> getData() {
        return data;
    }

    public void setData(List<GetFollowData> data) {
        this.data = data;
    }
}
