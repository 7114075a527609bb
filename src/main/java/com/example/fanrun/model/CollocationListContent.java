/*
 * Describes one collocation list entry: an int id, a list title, an images string, a collocation
 * title, a goodGoodsMap string and a boolean give_type. Every value is stored and returned
 * unchanged.
 */
package com.example.fanrun.model;

public class CollocationListContent {
    private int collocation_list_id;
    private String collocation_list_title;
    private String collocation_list_images;
    private String collocation_title;
    /**
     * Despite its name this holds a single String, not a map; any structure inside it is not
     * parsed here.
     */
    private String goodGoodsMap;
    /**
     * Defaults to false; its accessor is isGive_type, so the derived bean property name is
     * give_type.
     */
    private boolean give_type;

    public int getCollocation_list_id() {
        return collocation_list_id;
    }

    public void setCollocation_list_id(int collocation_list_id) {
        this.collocation_list_id = collocation_list_id;
    }

    public String getCollocation_list_title() {
        return collocation_list_title;
    }

    public void setCollocation_list_title(String collocation_list_title) {
        this.collocation_list_title = collocation_list_title;
    }

    public String getCollocation_title() {
        return collocation_title;
    }

    public void setCollocation_title(String collocation_title) {
        this.collocation_title = collocation_title;
    }

    public String getCollocation_list_images() {
        return collocation_list_images;
    }

    public void setCollocation_list_images(String collocation_list_images) {
        this.collocation_list_images = collocation_list_images;
    }

    public String getGoodGoodsMap() {
        return goodGoodsMap;
    }

    public void setGoodGoodsMap(String goodGoodsMap) {
        this.goodGoodsMap = goodGoodsMap;
    }

    public boolean isGive_type() {
        return give_type;
    }

    public void setGive_type(boolean give_type) {
        this.give_type = give_type;
    }
}
