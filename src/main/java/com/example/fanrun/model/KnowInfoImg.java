/*
 * Wraps a single String, img_imgs, and serves as the element type of the image list in
 * KnowInfoContent.
 */
package com.example.fanrun.model;

public class KnowInfoImg {
    private String img_imgs;

    public String getImg_imgs() {
        return img_imgs;
    }

    public void setImg_imgs(String img_imgs) {
        this.img_imgs = img_imgs;
    }
}
