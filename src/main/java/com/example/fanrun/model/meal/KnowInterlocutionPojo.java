/*
 * Holds an int status, a text message and one KnowInterlocutionContent object behind plain
 * accessors that do no checking.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.KnowInterlocutionContent;

public class KnowInterlocutionPojo {
    private int state;
    private String message;
    /**
     * One object rather than a list. It stays null until setData runs, and the getter returns the
     * stored reference unchanged.
     */
    private KnowInterlocutionContent data;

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

    public KnowInterlocutionContent getData() {
        return data;
    }

    public void setData(KnowInterlocutionContent data) {
        this.data = data;
    }
}
