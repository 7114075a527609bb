/*
 * Groups a state code, a message and a list of ImageList items, each exposed by a direct getter
 * and setter.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ImageList;

import java.util.List;

public class CarouselImage {
    private int state;
    private String message;
    private List<ImageList> data;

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

    public List<ImageList> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getData.
     */
    public void setData(List<ImageList> data) {
        this.data = data;
    }
}
