/*
 * Parses the wx_verification reply for one wx_wxid: state, message and a WXVerificationContent
 * under data, which stays null when that key is missing or null.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.WXVerificationContent;

public class WXVerificationPojo {
    private int state;
    private String message;
    private WXVerificationContent data;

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

    public WXVerificationContent getData() {
        return data;
    }

    public void setData(WXVerificationContent data) {
        this.data = data;
    }
}
