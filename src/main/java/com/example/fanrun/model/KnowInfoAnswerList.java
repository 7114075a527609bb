/*
 * Holds one answer record: its own id, the id of the issue it belongs to, the answering user's id,
 * a long creation time, four display strings and the answer text. KnowInfoList holds instances of
 * this class in its answerList.
 */
package com.example.fanrun.model;

public class KnowInfoAnswerList {
    private int answer_id;

    /**
     * answer_issueId is only a stored number. Nothing here checks that it equals the issue_id of
     * the KnowInfoList whose answerList holds this object.
     */
    private int answer_issueId;

    private int answer_userId;

    private long answer_createTime;

    private String name;

    private String header;

    /**
     * like_name and like_header are separate from name and header. Each of the four strings has
     * its own setter and stays null until it is set.
     */
    private String like_name;

    private String like_header;

    private String answer_content;

    public long getAnswer_createTime() {
        return answer_createTime;
    }

    public void setAnswer_createTime(long answer_createTime) {
        this.answer_createTime = answer_createTime;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getAnswer_userId() {
        return answer_userId;
    }

    public void setAnswer_userId(int answer_userId) {
        this.answer_userId = answer_userId;
    }

    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public int getAnswer_issueId() {
        return answer_issueId;
    }

    public void setAnswer_issueId(int answer_issueId) {
        this.answer_issueId = answer_issueId;
    }

    public String getLike_name() {
        return like_name;
    }

    public void setLike_name(String like_name) {
        this.like_name = like_name;
    }

    public String getLike_header() {
        return like_header;
    }

    public void setLike_header(String like_header) {
        this.like_header = like_header;
    }
}
