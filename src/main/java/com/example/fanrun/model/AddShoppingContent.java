/*
 * Carries one int sc_id, which reads 0 until set.
 */
package com.example.fanrun.model;

public class AddShoppingContent {
    private int sc_id;

    public int getSc_id() {
        return sc_id;
    }

    public void setSc_id(int sc_id) {
        this.sc_id = sc_id;
    }
}
