/*
 * Holds one integral record made of int codes and counts, a double amount, a long creation time
 * and several text fields for images, post, issue and goods details. Every field has a plain
 * getter and setter, and the class never ties any text field to a particular integral_type.
 */
package com.example.fanrun.model;

public class MyIntegralData {
    private int integral_type;
    private int integral_route_id;
    /**
     * An int count that reads 0 until set, and its sign is not checked.
     */
    private int integral_count;
    private double integral_money;
    /**
     * A long, so values above the int limit of 2147483647 fit, and no unit or time zone is applied
     * here.
     */
    private long integral_create_time;
    private String images;
    private String postMessage_content;
    private String issue_content;
    private String goods_name;
    /**
     * Spelled goods_imgUrl with a lowercase "rl", unlike goods_imgURL in the other goods records,
     * so its accessors are getGoods_imgUrl and setGoods_imgUrl.
     */
    private String goods_imgUrl;

    public int getIntegral_type() {
        return integral_type;
    }

    public void setIntegral_type(int integral_type) {
        this.integral_type = integral_type;
    }

    public int getIntegral_route_id() {
        return integral_route_id;
    }

    public void setIntegral_route_id(int integral_route_id) {
        this.integral_route_id = integral_route_id;
    }

    public int getIntegral_count() {
        return integral_count;
    }

    public void setIntegral_count(int integral_count) {
        this.integral_count = integral_count;
    }

    public double getIntegral_money() {
        return integral_money;
    }

    public void setIntegral_money(double integral_money) {
        this.integral_money = integral_money;
    }

    public long getIntegral_create_time() {
        return integral_create_time;
    }

    public void setIntegral_create_time(long integral_create_time) {
        this.integral_create_time = integral_create_time;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPostMessage_content() {
        return postMessage_content;
    }

    public void setPostMessage_content(String postMessage_content) {
        this.postMessage_content = postMessage_content;
    }

    public String getIssue_content() {
        return issue_content;
    }

    public void setIssue_content(String issue_content) {
        this.issue_content = issue_content;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_imgUrl() {
        return goods_imgUrl;
    }

    public void setGoods_imgUrl(String goods_imgUrl) {
        this.goods_imgUrl = goods_imgUrl;
    }
}
