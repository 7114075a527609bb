/*
 * Represents one comment on a collocation: its id, an int user field, content text, a creation
 * time, the collocation id, a CollocationListInfoCommentMap and a list of
 * CollocationListInfoCommentAnswerModels. The map object and the answer list are held by reference
 * and stay null until set, so readers should expect null for a comment without them.
 */
package com.example.fanrun.model;

import java.util.List;

public class CollocationListInfoComment {
    private int collocation_comment_id;
    /**
     * Holds the user as an int only; no user details are stored in this field.
     */
    private int collocation_comment_user;
    private String collocation_comment_content;
    /**
     * A long, so it holds values beyond int range; the unit and epoch are not fixed by this class.
     */
    private long collocation_comment_createtime;
    /**
     * collocation_id is a separate int from collocation_comment_id; both read 0 until set.
     */
    private int collocation_id;
    private CollocationListInfoCommentMap commentMap;
    private List<CollocationListInfoCommentAnswerModels> answerModels;

    public int getCollocation_comment_id() {
        return collocation_comment_id;
    }

    public void setCollocation_comment_id(int collocation_comment_id) {
        this.collocation_comment_id = collocation_comment_id;
    }

    public int getCollocation_comment_user() {
        return collocation_comment_user;
    }

    public void setCollocation_comment_user(int collocation_comment_user) {
        this.collocation_comment_user = collocation_comment_user;
    }

    public String getCollocation_comment_content() {
        return collocation_comment_content;
    }

    public void setCollocation_comment_content(String collocation_comment_content) {
        this.collocation_comment_content = collocation_comment_content;
    }

    public long getCollocation_comment_createtime() {
        return collocation_comment_createtime;
    }

    public void setCollocation_comment_createtime(long collocation_comment_createtime) {
        this.collocation_comment_createtime = collocation_comment_createtime;
    }

    public int getCollocation_id() {
        return collocation_id;
    }

    public void setCollocation_id(int collocation_id) {
        this.collocation_id = collocation_id;
    }

    public CollocationListInfoCommentMap getCommentMap() {
        return commentMap;
    }

    public void setCommentMap(CollocationListInfoCommentMap commentMap) {
        this.commentMap = commentMap;
    }

    public List<CollocationListInfoCommentAnswerModels> getAnswerModels() {
        return answerModels;
    }

    public void setAnswerModels(List<CollocationListInfoCommentAnswerModels> answerModels) {
        this.answerModels = answerModels;
    }
}
