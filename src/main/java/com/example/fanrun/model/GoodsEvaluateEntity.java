/*
 * Holds one evaluation of a goods item: the goods, user and order ids, a star value, a message, an
 * image list and a list of String params. All fields are plain state with getter and setter pairs
 * and no checks.
 */
package com.example.fanrun.model;

import java.util.List;

public class GoodsEvaluateEntity {
    private int evaluate_goods_id,evaluate_user_id,evaluate_order_id;
    /**
     * evaluate_star is a float, so fractional values are kept; no range is enforced here.
     */
    private float evaluate_star;
    /**
     * order_type is a String in this class, while GetOrderItem and GetOrderaaOrders keep an int
     * order_type.
     */
    private String evaluate_message,order_type;
    private List<GoodsEvaluateImagesEntity> images;
    /**
     * params stays null until setParams is called.
     */
    private List<String> params;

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

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
