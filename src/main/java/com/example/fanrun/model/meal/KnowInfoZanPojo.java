/*
 * Pairs an int status and a text message with a boolean data flag, all behind plain accessors.
 */
package com.example.fanrun.model.meal;

public class KnowInfoZanPojo {
    private int state;
    private String message;
    /**
     * Being a primitive, this reads false until set, never null. Its getter is named isData,
     * following the JavaBeans boolean convention.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
