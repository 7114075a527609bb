/*
 * Holds the user_name and user_header strings, each exposed by a plain getter and setter with no
 * checks, and both read null until set.
 */
package com.example.fanrun.model;

/**
 * The comment's author as the details page shows him.
 */
public class CollocationListInfoCommentMap {
    private String user_name;
    private String user_header;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_header() {
        return user_header;
    }

    public void setUser_header(String user_header) {
        this.user_header = user_header;
    }
}
