/*
 * Stores one reply record, as its field names suggest, in a plain mutable bean: four int ids, the
 * reply text, a long creation time and two nested map objects. Each field is read and written only
 * through its own getter and setter pair. No method checks or converts a value, so whatever a
 * caller sets comes back unchanged, and a field that is never set keeps the Java default of 0 or
 * null.
 */
package com.example.fanrun.model;

/**
 * 穿搭详情
 *
 */

public class CollocationListInfoCommentAnswerModels {

    private int collocation_answer_id; //评论主键

    /**
     * The replier's user id and the commented user's id are separate ints, and nothing here ties
     * them to collocation_comment_id, so callers have to keep all three consistent.
     */
    private int collocation_answer_user_id;

    private int collocation_comment_user_id;

    private int collocation_comment_id;

    private String collocation_answer_conent;

    /**
     * The creation time is a long with no unit fixed here; it is stored and returned exactly as
     * set, and it reads 0 if never set.
     */
    private long collocation_answer_createtime;

    /**
     * Both nested map fields start null and stay null until their setters are called, so code
     * reading getCommentMap or getAnswerMap must handle null.
     */
    private CollocationListInfoCommentAnswerModelsCommentMap commentMap;

    private CollocationListInfoCommentAnswerModelsAnswerMap answerMap;

    public int getCollocation_answer_id() {
        return collocation_answer_id;
    }

    public void setCollocation_answer_id(int collocation_answer_id) {
        this.collocation_answer_id = collocation_answer_id;
    }

    public int getCollocation_answer_user_id() {
        return collocation_answer_user_id;
    }

    public void setCollocation_answer_user_id(int collocation_answer_user_id) {
        this.collocation_answer_user_id = collocation_answer_user_id;
    }

    public int getCollocation_comment_user_id() {
        return collocation_comment_user_id;
    }

    public void setCollocation_comment_user_id(int collocation_comment_user_id) {
        this.collocation_comment_user_id = collocation_comment_user_id;
    }

    public int getCollocation_comment_id() {
        return collocation_comment_id;
    }

    public void setCollocation_comment_id(int collocation_comment_id) {
        this.collocation_comment_id = collocation_comment_id;
    }

    public String getCollocation_answer_conent() {
        return collocation_answer_conent;
    }

    public void setCollocation_answer_conent(String collocation_answer_conent) {
        this.collocation_answer_conent = collocation_answer_conent;
    }

    public long getCollocation_answer_createtime() {
        return collocation_answer_createtime;
    }

    public void setCollocation_answer_createtime(long collocation_answer_createtime) {
        this.collocation_answer_createtime = collocation_answer_createtime;
    }

    public CollocationListInfoCommentAnswerModelsCommentMap getCommentMap() {
        return commentMap;
    }

    public void setCommentMap(CollocationListInfoCommentAnswerModelsCommentMap commentMap) {
        this.commentMap = commentMap;
    }

    public CollocationListInfoCommentAnswerModelsAnswerMap getAnswerMap() {
        return answerMap;
    }

    public void setAnswerMap(CollocationListInfoCommentAnswerModelsAnswerMap answerMap) {
        this.answerMap = answerMap;
    }
}
