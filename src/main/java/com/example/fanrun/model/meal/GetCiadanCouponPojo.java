/*
 * Wraps a state code, a message and a list of GetCiadanCouponContent entries behind getters and
 * setters that pass values through untouched.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.GetCiadanCouponContent;

import java.util.List;

public class GetCiadanCouponPojo {
    private int state;
    private String message;
    private List<GetCiadanCouponContent> data;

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
     * Returns exactly the list last stored by setData, or null if none was.
     */
    public List<GetCiadanCouponContent> getData() {
        return data;
    }

    public void setData(List<GetCiadanCouponContent> data) {
        this.data = data;
    }
}
