/*
 * Keeps an integer state, a message and a single GetMypintuanInfoData object, each exposed by a
 * direct getter and setter.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetMypintuanInfoData;

public class GetMypintuanInfoPojo {
    private int state;
    private String message;
    private GetMypintuanInfoData data;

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

    public GetMypintuanInfoData getData() {
        return data;
    }

    /**
     * Replaces any earlier value with the given object, null included.
     */
    public void setData(GetMypintuanInfoData data) {
        this.data = data;
    }
}
