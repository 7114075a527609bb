/*
 * Carries only an int status and a text message, with no data field. state reads 0 and message
 * reads null until they are set.
 */
package com.example.fanrun.model.meal;

public class ImgTokenPojo {
    private int state;
    private String message;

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
}
