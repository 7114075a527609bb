/*
 * Collects one feedback submission: message text, the user's int id, a phone string and a list of
 * image entries, each behind a plain getter and setter.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 意见反馈
 *
 */

public class FeedbackEntity {

    private String feedback_message;

    // 用户的ID
    private int feedback_user_id;

    /**
     * The phone is kept as a String, so leading zeros and symbols are preserved, and no format
     * check is made here.
     */
    private String feedback_phone;

    /**
     * The image list starts null, so code that reads getImages must allow for a submission whose
     * images were never set.
     */
    private List<FeedBackImagesEntity> images;

    public String getFeedback_message() {
        return feedback_message;
    }

    public void setFeedback_message(String feedback_message) {
        this.feedback_message = feedback_message;
    }

    public int getFeedback_user_id() {
        return feedback_user_id;
    }

    public void setFeedback_user_id(int feedback_user_id) {
        this.feedback_user_id = feedback_user_id;
    }

    public String getFeedback_phone() {
        return feedback_phone;
    }

    public void setFeedback_phone(String feedback_phone) {
        this.feedback_phone = feedback_phone;
    }

    public List<FeedBackImagesEntity> getImages() {
        return images;
    }

    public void setImages(List<FeedBackImagesEntity> images) {
        this.images = images;
    }
}
