/*
 * Carries one outfit entry as an int id plus image, title and content strings, each with a plain
 * getter and setter and no checks.
 */
package com.example.fanrun.model;

/**
 * 穿搭详情
 *
 */

public class CollocationListInfoImgs {

    private int collocation_id; //主键

    /**
     * All images are held in a single String rather than a list, and this class does no splitting
     * or parsing of that value.
     */
    private String collocation_images;

    private String collocation_title;

    private String collocation_content;

    public int getCollocation_id() {
        return collocation_id;
    }

    public void setCollocation_id(int collocation_id) {
        this.collocation_id = collocation_id;
    }

    public String getCollocation_images() {
        return collocation_images;
    }

    public void setCollocation_images(String collocation_images) {
        this.collocation_images = collocation_images;
    }

    public String getCollocation_title() {
        return collocation_title;
    }

    public void setCollocation_title(String collocation_title) {
        this.collocation_title = collocation_title;
    }

    public String getCollocation_content() {
        return collocation_content;
    }

    public void setCollocation_content(String collocation_content) {
        this.collocation_content = collocation_content;
    }
}
