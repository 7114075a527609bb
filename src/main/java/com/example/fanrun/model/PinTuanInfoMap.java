/*
 * Carries one goods record as a flat mutable bean: ids, text fields, prices, a discount, a stock
 * count, an image location and several counters. Nothing is computed here. Each getter returns the
 * last value given to its setter, or 0, 0.0 or null if that setter was never called. The order of
 * the accessors does not follow the order of the fields, so look a member up by name rather than
 * by position.
 */
package com.example.fanrun.model;

public class PinTuanInfoMap {
    /**
     * An int id defaults to 0, so a record whose setter never ran cannot be told apart from one
     * that really holds id 0.
     */
    private int goods_id;
    private String goods_name;
    private String goods_mark;
    private String goods_info;
    private int goods_type;
    /**
     * The discount is a double accepted without any range check, so a negative value or a value
     * above 1 is stored as given.
     */
    private double goods_discount;
    private int goods_sl_id;
    /**
     * brand_name is stored beside goods_brand_id with no link between them, so setting one leaves
     * the other unchanged and both must be set if both are read.
     */
    private String brand_name;
    private int goods_brand_id;
    private int goods_explosion;
    private String goods_message;
    /**
     * Both prices are doubles, so arithmetic on them carries binary rounding error. For example,
     * 0.1 + 0.2 evaluates to 0.30000000000000004, which matters when totals are compared or shown
     * without rounding.
     */
    private double goods_money;
    private double goods_group_money;
    /**
     * goods_number is a plain int with no lower bound, so setGoods_number keeps negative values
     * unchanged.
     */
    private int goods_number;
    private String goods_imgURL;
    /**
     * goods_claaaify_id and goods_claaaify_3_id are two separate ints. Renaming either field also
     * changes the getter and setter names that callers use.
     */
    private int goods_claaaify_id;
    private int goods_claaaify_3_id;
    private int goods_fight_groups;
    private int goods_search_count;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_mark() {
        return goods_mark;
    }

    public void setGoods_mark(String goods_mark) {
        this.goods_mark = goods_mark;
    }

    public int getGoods_claaaify_3_id() {
        return goods_claaaify_3_id;
    }

    public void setGoods_claaaify_3_id(int goods_claaaify_3_id) {
        this.goods_claaaify_3_id = goods_claaaify_3_id;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public int getGoods_explosion() {
        return goods_explosion;
    }

    public void setGoods_explosion(int goods_explosion) {
        this.goods_explosion = goods_explosion;
    }

    public int getGoods_search_count() {
        return goods_search_count;
    }

    public void setGoods_search_count(int goods_search_count) {
        this.goods_search_count = goods_search_count;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public double getGoods_group_money() {
        return goods_group_money;
    }

    public void setGoods_group_money(double goods_group_money) {
        this.goods_group_money = goods_group_money;
    }

    public double getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(double goods_money) {
        this.goods_money = goods_money;
    }

    public String getGoods_message() {
        return goods_message;
    }

    public void setGoods_message(String goods_message) {
        this.goods_message = goods_message;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getGoods_brand_id() {
        return goods_brand_id;
    }

    public void setGoods_brand_id(int goods_brand_id) {
        this.goods_brand_id = goods_brand_id;
    }

    public int getGoods_sl_id() {
        return goods_sl_id;
    }

    public void setGoods_sl_id(int goods_sl_id) {
        this.goods_sl_id = goods_sl_id;
    }

    public double getGoods_discount() {
        return goods_discount;
    }

    public void setGoods_discount(double goods_discount) {
        this.goods_discount = goods_discount;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getGoods_claaaify_id() {
        return goods_claaaify_id;
    }

    public void setGoods_claaaify_id(int goods_claaaify_id) {
        this.goods_claaaify_id = goods_claaaify_id;
    }

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }

    public int getGoods_fight_groups() {
        return goods_fight_groups;
    }

    public void setGoods_fight_groups(int goods_fight_groups) {
        this.goods_fight_groups = goods_fight_groups;
    }
}
