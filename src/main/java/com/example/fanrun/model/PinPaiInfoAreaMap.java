/*
 * Wraps a single classification name in a bean with one getter and one setter.
 */
package com.example.fanrun.model;

/**
 * 品牌专区获取分类名字
 */
public class PinPaiInfoAreaMap {

    private String sl_name;  //分类名字

    public String getSl_name() {
        return sl_name;
    }

    public void setSl_name(String sl_name) {
        this.sl_name = sl_name;
    }
}
