/*
 * Bundles an integer state, a message and a list of ClassificationBannerContent items, each field
 * set and returned unchanged by its accessor pair.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ClassificationBannerContent;

import java.util.List;

public class ClassificationBannerPojo {
    private int state;
    private String message;
    private List<ClassificationBannerContent> data;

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

    /**
     * Hands back the stored reference directly; the list is shared with whoever supplied it
     * through setData.
     */
    public List<ClassificationBannerContent> getData() {
        return data;
    }

    public void setData(List<ClassificationBannerContent> data) {
        this.data = data;
    }
}
