/*
 * Wraps a list of AddressContent with a state code and a message. The list reference is stored and
 * returned directly, so edits through getData change this object. The list reads null, not empty,
 * until set.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.AddressContent;

import java.util.List;

public class AddressPojo {
    private int state;
    private String message;
    private List<AddressContent> data;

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

    public List<AddressContent> getData() {
        return data;
    }

    public void setData(List<AddressContent> data) {
        this.data = data;
    }
}
