/*
 * Holds a state code, a message and a list of CouponDataImgList. The list is kept and handed back
 * by reference without copying. It reads null rather than empty until setData is called, so
 * iterating over it needs a null test.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.CouponDataImgList;

import java.util.List;

public class AllCouponPojo {
    private int state;
    private String message;
    private List<CouponDataImgList> data;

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

    public List<CouponDataImgList> getData() {
        return data;
    }

    public void setData(List<CouponDataImgList> data) {
        this.data = data;
    }
}
