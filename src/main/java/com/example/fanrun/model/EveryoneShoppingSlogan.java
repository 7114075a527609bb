/*
 * Wraps one slogan string, the element type of the slogan list held by EveryoneShoppingData.
 */
package com.example.fanrun.model;

/**
 * 首页-整个商品信息
 *
 */

public class EveryoneShoppingSlogan {

    private String sl_slogan;

    public String getSl_slogan() {
        return sl_slogan;
    }

    public void setSl_slogan(String sl_slogan) {
        this.sl_slogan = sl_slogan;
    }
}
