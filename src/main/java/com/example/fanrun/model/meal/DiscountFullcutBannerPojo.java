/*
 * Bundles a state code, a message and a list of DiscountFullcutBannerContent items, each reached
 * through a plain getter and setter without validation.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.DiscountFullcutBannerContent;

import java.util.List;

public class DiscountFullcutBannerPojo {
    private int state;
    private String message;
    private List<DiscountFullcutBannerContent> data;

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

    public List<DiscountFullcutBannerContent> getData() {
        return data;
    }

    /**
     * Keeps the given list by reference, so later edits to it by the caller show through getData.
     */
    public void setData(List<DiscountFullcutBannerContent> data) {
        this.data = data;
    }
}
