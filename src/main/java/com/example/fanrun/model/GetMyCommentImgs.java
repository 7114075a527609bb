/*
 * Bean for one image entry: an int id, a String value and an evaluate_id, each read and written
 * directly by its accessor pair.
 */
package com.example.fanrun.model;

public class GetMyCommentImgs {

    private int evaluate_img_id;
    private String evaluate_img;
    /**
     * A plain int rather than a parent object, so linking an image to a comment means comparing
     * ids.
     */
    private int evaluate_id;

    public int getEvaluate_img_id() {
        return evaluate_img_id;
    }

    public void setEvaluate_img_id(int evaluate_img_id) {
        this.evaluate_img_id = evaluate_img_id;
    }

    public String getEvaluate_img() {
        return evaluate_img;
    }

    public void setEvaluate_img(String evaluate_img) {
        this.evaluate_img = evaluate_img;
    }

    public int getEvaluate_id() {
        return evaluate_id;
    }

    public void setEvaluate_id(int evaluate_id) {
        this.evaluate_id = evaluate_id;
    }
}
