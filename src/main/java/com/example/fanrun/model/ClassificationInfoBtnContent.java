/*
 * Holds a name and an img string, each with a plain getter and setter, and both read null until
 * set.
 */
package com.example.fanrun.model;

public class ClassificationInfoBtnContent {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
