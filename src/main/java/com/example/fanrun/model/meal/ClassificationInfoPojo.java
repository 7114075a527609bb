/*
 * Carries a state code, a message and a list of ClassificationInfoData items, each read and
 * written through plain accessor pairs.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ClassificationInfoData;

import java.util.List;

public class ClassificationInfoPojo {
    private int state;
    private String message;
    /**
     * Null by default; setData stores the caller's list reference, so both sides see later edits.
     */
    private List<ClassificationInfoData> data;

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

    public List<ClassificationInfoData> getData() {
        return data;
    }

    public void setData(List<ClassificationInfoData> data) {
        this.data = data;
    }
}
