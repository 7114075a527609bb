/*
 * Wraps a single slogan string with a getter and setter; it reads null until set.
 */
package com.example.fanrun.model;

public class DiscountShoppingListSlogan {

    private String sl_slogan;

    public String getSl_slogan() {
        return sl_slogan;
    }

    public void setSl_slogan(String sl_slogan) {
        this.sl_slogan = sl_slogan;
    }
}
