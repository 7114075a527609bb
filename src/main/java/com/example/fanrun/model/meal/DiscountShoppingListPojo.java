/*
 * Holds a state code, a message and a list of DiscountShoppingListData entries, exposed through
 * accessors that neither check nor copy.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.DiscountShoppingListData;

import java.util.List;

public class DiscountShoppingListPojo {
    private int state;
    private String message;
    /**
     * Defaults to null; a caller should expect either null or whatever list was last set.
     */
    private List<DiscountShoppingListData> data;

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

    public List<DiscountShoppingListData> getData() {
        return data;
    }

    public void setData(List<DiscountShoppingListData> data) {
        this.data = data;
    }
}
