/*
 * Carries a state code, a message and a list of EditSearchsContent items, each set and returned
 * unchanged by its accessor pair.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.EditSearchsContent;

import java.util.List;

public class EditSearchsPojo {
    private int state;
    private String message;
    /**
     * Null until set; setData stores the caller's reference, so the list is shared rather than
     * copied.
     */
    private List<EditSearchsContent> data;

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

    public List<EditSearchsContent> getData() {
        return data;
    }

    public void setData(List<EditSearchsContent> data) {
        this.data = data;
    }
}
