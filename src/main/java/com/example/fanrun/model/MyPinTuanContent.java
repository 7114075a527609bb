/*
 * Holds one record that joins a group entry (group_id, group_number, group_type, group_createTime)
 * with a goods entry and an order entry in one flat object. Every member is a plain field with a
 * getter and setter pair. No method reads another field, checks a value or derives anything, so
 * the object carries data exactly as it was set. Fields left unset keep Java defaults: 0 for the
 * numbers and null for the strings.
 */
package com.example.fanrun.model;

public class MyPinTuanContent {
    private int group_id;
    private String group_number;
    private int group_type;
    /**
     * Held as a long, so a value beyond the int range fits without overflow; the code does not fix
     * a unit for it.
     */
    private long group_createTime;
    private int goods_id;
    private String goods_name;
    private String goods_imgURL;
    /**
     * Two separate prices are kept, and nothing here relates goods_money to goods_group_money, so
     * any difference between them is worked out by callers.
     */
    private double goods_money;
    private double goods_group_money;
    private int order_id;
    /**
     * An unset state reads as 0, which callers cannot tell apart from a state explicitly set to 0.
     */
    private int order_state;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_number() {
        return group_number;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public long getGroup_createTime() {
        return group_createTime;
    }

    public void setGroup_createTime(long group_createTime) {
        this.group_createTime = group_createTime;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }

    public double getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(double goods_money) {
        this.goods_money = goods_money;
    }

    public double getGoods_group_money() {
        return goods_group_money;
    }

    public void setGoods_group_money(double goods_group_money) {
        this.goods_group_money = goods_group_money;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }
}
