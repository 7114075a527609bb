/*
 * Holds an int status, a text message and a list of InvoiceServiceListContent entries behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.InvoiceServiceListContent;

import java.util.List;

public class InvoiceServiceListPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns this same list object rather than a copy, so
     * edits made through it are shared with the holder.
     */
    private List<InvoiceServiceListContent> data;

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

    public List<InvoiceServiceListContent> getData() {
        return data;
    }

    public void setData(List<InvoiceServiceListContent> data) {
        this.data = data;
    }
}
