/*
 * Parses the qq_verification reply: state, message and a QQVerificationContent under data. Field
 * names are the JSON keys, and an absent or null data leaves getData() null.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.QQVerificationContent;

public class QQVerificationPojo {
    private int state;
    private String message;
    private QQVerificationContent data;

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

    public QQVerificationContent getData() {
        return data;
    }

    public void setData(QQVerificationContent data) {
        this.data = data;
    }
}
