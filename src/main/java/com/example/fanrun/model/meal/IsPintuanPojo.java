/*
 * Holds an int status, a text message and a list of IsPintuanData entries behind plain accessors
 * that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.meal.IsPintuanData;

import java.util.List;

public class IsPintuanPojo {
    private int state;
    private String message;
    /**
     * Stays null until setData runs, and the getter hands back the same list that was stored, so
     * changes through it are shared.
     */
    private List<IsPintuanData> data;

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

    public List<IsPintuanData> getData() {
        return data;
    }

    public void setData(List<IsPintuanData> data) {
        this.data = data;
    }
}
