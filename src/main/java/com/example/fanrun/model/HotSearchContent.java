/*
 * Holds an int sl_id and a string sl_name, each with a plain getter and setter; sl_id reads 0
 * until set.
 */
package com.example.fanrun.model;

public class HotSearchContent {
    private int sl_id;
    private String sl_name;

    public int getSl_id() {
        return sl_id;
    }

    public void setSl_id(int sl_id) {
        this.sl_id = sl_id;
    }

    public String getSl_name() {
        return sl_name;
    }

    public void setSl_name(String sl_name) {
        this.sl_name = sl_name;
    }
}
