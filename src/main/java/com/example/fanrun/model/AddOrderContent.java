/*
 * Pairs a number string with an int order amount that reads 0 until set; it implements
 * Serializable and both fields are of serializable types, so instances can pass through Java
 * serialization.
 */
package com.example.fanrun.model;

import java.io.Serializable;

public class AddOrderContent implements Serializable {
    private String number;
    private int order_amount;

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
