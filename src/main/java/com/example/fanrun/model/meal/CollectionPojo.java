/*
 * Bundles an integer state, a message and a list of CollectionContent items, each accessed through
 * a plain getter and setter.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.CollectionContent;

import java.util.List;

public class CollectionPojo {
    private int state;
    private String message;
    /**
     * Stored and returned by reference, so a caller holding the list can change this object's
     * contents.
     */
    private List<CollectionContent> data;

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

    public List<CollectionContent> getData() {
        return data;
    }

    public void setData(List<CollectionContent> data) {
        this.data = data;
    }
}
