/*
 * Holds the fields of one evaluation record for a goods detail view: ids, creation time, star
 * value, message, a name, image entries and an order params object. It mirrors
 * GoodsEvaluateEntity's ids, star, message and image list. In place of order_type and a String
 * params list, it adds evaluate_id, the creation time, name and orderParams.
 */
package com.example.fanrun.model;

import java.util.List;

public class GoodsInfoEvaluates {
    private int evaluate_id,evaluate_goods_id,evaluate_user_id,evaluate_order_id;
    /**
     * Kept as a long with no unit fixed by this class; it defaults to zero until set.
     */
    private long evaluate_create_time;
    private float evaluate_star;
    private String evaluate_message,name;
    /**
     * Uses GoodsEvaluateImagesEntity, the same element type as GoodsEvaluateEntity.images, so one
     * image list can be passed between the two.
     */
    private List<GoodsEvaluateImagesEntity> images;
    /**
     * A single GoodsInfoOrderParams object, stored by reference and null until set.
     */
    private GoodsInfoOrderParams orderParams;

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

    public List<GoodsEvaluateImagesEntity> getImages() {
        return images;
    }

    public void setImages(List<GoodsEvaluateImagesEntity> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GoodsInfoOrderParams getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(GoodsInfoOrderParams orderParams) {
        this.orderParams = orderParams;
    }
}
