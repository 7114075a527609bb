/*
 * Wraps one image string and serves as the element type of the images lists in GoodsEvaluateEntity
 * and GoodsInfoEvaluates.
 */
package com.example.fanrun.model;

public class GoodsEvaluateImagesEntity {
    private String evaluate_img;

    public String getEvaluate_img() {
        return evaluate_img;
    }

    public void setEvaluate_img(String evaluate_img) {
        this.evaluate_img = evaluate_img;
    }
}
