/*
 * Carries a state code, a message and a list of BrowseContent entries through bare getters and
 * setters with no validation.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.BrowseContent;

import java.util.List;

public class BrowsePojo {
    private int state;
    private String message;
    /**
     * Stays null until setData is called; the list is stored and returned by reference, not
     * copied.
     */
    private List<BrowseContent> data;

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

    public List<BrowseContent> getData() {
        return data;
    }

    public void setData(List<BrowseContent> data) {
        this.data = data;
    }
}
