/*
 * Carries a single user_name string with a plain getter and setter; it reads null until set.
 */
package com.example.fanrun.model;

/**
 * The author of a reply.
 */
public class CollocationListInfoCommentAnswerModelsAnswerMap {
    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
