package com.example.fanrun.model.meal;

import java.util.List;

public class PublishImgPojo {
    private int state;
    private String message;
    /**
     * The addresses of the uploaded pictures, in the order of the parts sent.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
