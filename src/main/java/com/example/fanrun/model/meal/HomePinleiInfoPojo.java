/*
 * Holds an int status, a text message and a single HomePinleiInfoData object behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.HomePinleiInfoData;

public class HomePinleiInfoPojo {
    private int state;
    private String message;
    /**
     * A single object, not a list. It stays null until set, and the getter returns the stored
     * reference unchanged.
     */
    private HomePinleiInfoData data;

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

    public HomePinleiInfoData getData() {
        return data;
    }

    public void setData(HomePinleiInfoData data) {
        this.data = data;
    }
}
