/*
 * One banner record holding an image id, a classify_id and an images_address string.
 */
package com.example.fanrun.model;

public class ClassificationBannerContent {
    /**
     * Both ids are ints defaulting to 0, so an unset record and one whose ids are 0 look the same.
     */
    private int classify_img_id;
    private int classify_id;
    private String images_address;

    public int getClassify_img_id() {
        return classify_img_id;
    }

    public void setClassify_img_id(int classify_img_id) {
        this.classify_img_id = classify_img_id;
    }

    public int getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(int classify_id) {
        this.classify_id = classify_id;
    }

    public String getImages_address() {
        return images_address;
    }

    public void setImages_address(String images_address) {
        this.images_address = images_address;
    }
}
