/*
 * Parses the shop_num reply, whose data is a single int.
 */
package com.example.fanrun.model.meal;

public class ShopNumPojo {
    private int state;
    private String message;
    /**
     * An absent or null value leaves 0; a decimal such as 2.5 fails the parse, and CallBack
     * reports FAILURE_CODE.
     */
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
