package com.example.fanrun.model;

/**
 * The author of the comment that a reply answers.
 */
public class CollocationListInfoCommentAnswerModelsCommentMap {
    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
