/*
 * Mutable holder for one comment record: int ids, a String message, a long time and a float score
 * sit beside three nested objects of other model types and a list of GetMyCommentImgs. Each getter
 * returns its field directly and each setter overwrites it, with no checks, conversion or copying,
 * so any field reads 0, false or null until set. Nothing ties the scalar ids to the nested
 * objects. Keeping evaluate_goods_id consistent with goodsMap, or evaluate_id with each image's
 * own evaluate_id, is left to whoever fills the object.
 */
package com.example.fanrun.model;

import java.util.List;

public class GetMyCommentData {

    private int evaluate_id;

    private int evaluate_goods_id;
    private int evaluate_user_id;
    private String evaluate_message;
    private long evaluate_create_time;
    /**
     * Held as a float, so a value like 4.5 is exact but fractions with no binary form, such as
     * 0.1, are stored approximately.
     */
    private float evaluate_star;
    private int evaluate_order_id;
    private GetMyCommentGoodsMap goodsMap;
    private GetMyCommentUserMap userMap;
    private GetMyCommentOrderParams orderParams;
    /**
     * setImages keeps the caller's list itself, so later edits to that list show through
     * getImages, and null stays null rather than becoming an empty list.
     */
    private List<GetMyCommentImgs> images;

    public int getEvaluate_id() {
        return evaluate_id;
    }

    public void setEvaluate_id(int evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public int getEvaluate_goods_id() {
        return evaluate_goods_id;
    }

    public void setEvaluate_goods_id(int evaluate_goods_id) {
        this.evaluate_goods_id = evaluate_goods_id;
    }

    public int getEvaluate_user_id() {
        return evaluate_user_id;
    }

    public void setEvaluate_user_id(int evaluate_user_id) {
        this.evaluate_user_id = evaluate_user_id;
    }

    public String getEvaluate_message() {
        return evaluate_message;
    }

    public void setEvaluate_message(String evaluate_message) {
        this.evaluate_message = evaluate_message;
    }

    public long getEvaluate_create_time() {
        return evaluate_create_time;
    }

    public void setEvaluate_create_time(long evaluate_create_time) {
        this.evaluate_create_time = evaluate_create_time;
    }

    public float getEvaluate_star() {
        return evaluate_star;
    }

    public void setEvaluate_star(float evaluate_star) {
        this.evaluate_star = evaluate_star;
    }

    public int getEvaluate_order_id() {
        return evaluate_order_id;
    }

    public void setEvaluate_order_id(int evaluate_order_id) {
        this.evaluate_order_id = evaluate_order_id;
    }

    public GetMyCommentGoodsMap getGoodsMap() {
        return goodsMap;
    }

    public void setGoodsMap(GetMyCommentGoodsMap goodsMap) {
        this.goodsMap = goodsMap;
    }

    public GetMyCommentUserMap getUserMap() {
        return userMap;
    }

    public void setUserMap(GetMyCommentUserMap userMap) {
        this.userMap = userMap;
    }

    public GetMyCommentOrderParams getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(GetMyCommentOrderParams orderParams) {
        this.orderParams = orderParams;
    }

    public List<GetMyCommentImgs> getImages() {
        return images;
    }

    public void setImages(List<GetMyCommentImgs> images) {
        this.images = images;
    }
}
