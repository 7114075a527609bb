/*
 * Holds one feedback image as a single string; it is the element type of FeedbackEntity's image
 * list.
 */
package com.example.fanrun.model;

/**
 * 意见反馈
 *
 */

public class FeedBackImagesEntity {

    private String feedback_images;


    public String getFeedback_images() {
        return feedback_images;
    }

    public void setFeedback_images(String feedback_images) {
        this.feedback_images = feedback_images;
    }
}
