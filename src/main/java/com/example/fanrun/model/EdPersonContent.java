package com.example.fanrun.model;

/**
 * 我是否被签到送钱的标记
 *
 */

public class EdPersonContent {

    /**
     * An int flag that reads 0 if never set.
     */
    private int sign_push;

    public int getSign_push() {
        return sign_push;
    }

    public void setSign_push(int sign_push) {
        this.sign_push = sign_push;
    }
}
