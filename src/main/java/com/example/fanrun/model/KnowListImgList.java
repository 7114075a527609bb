/*
 * Holds one image's address string together with its int width and height, each through a plain
 * getter and setter.
 */
package com.example.fanrun.model;

public class KnowListImgList {
    private String img_imgs;
    private int width;
    /**
     * Both sizes default to 0, so an int ratio such as height / width throws ArithmeticException
     * when width was never set.
     */
    private int height;

    public String getImg_imgs() {
        return img_imgs;
    }

    public void setImg_imgs(String img_imgs) {
        this.img_imgs = img_imgs;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
