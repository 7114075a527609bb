/*
 * Holds a single int count, which is 0 until set, through plain accessors.
 */
package com.example.fanrun.model;

public class GoodsInfoCommenta {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
