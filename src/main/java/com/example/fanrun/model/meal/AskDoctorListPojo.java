package com.example.fanrun.model.meal;

import com.example.fanrun.model.AskDoctorListData;

import java.util.List;

/**
 * Pairs a state code and a message with a list of AskDoctorListData entries. The list reference is
 * stored and returned directly and is null until set, so callers must tell null from an empty list
 * themselves.
 */
public class AskDoctorListPojo {
    private int state;
    private String message;
    private List<AskDoctorListData> data;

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

    public List<AskDoctorListData> getData() {
        return data;
    }

    public void setData(List<AskDoctorListData> data) {
        this.data = data;
    }
}
