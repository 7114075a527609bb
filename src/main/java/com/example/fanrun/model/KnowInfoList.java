/*
 * Holds one issue under a post: its id, a user id, the owning post id, a long creation time, a
 * name, a header string, a like count, the issue text and a list of KnowInfoAnswerList answers.
 */
package com.example.fanrun.model;

import java.util.List;

public class KnowInfoList {
    private int issue_id;

    private int issue_userId;

    /**
     * issue_postMessageId is stored as given. Nothing ties it to the postMessage_id of the
     * KnowInfoContent whose issueList holds this entry.
     */
    private int issue_postMessageId;

    private long issue_createTime;

    private String name;

    private String header;

    /**
     * likeCount is an independent int. It is not computed from answerList, so it can differ from
     * that list's size.
     */
    private int likeCount;

    private String issue_content;

    /**
     * answerList stays null until set, and setAnswerList keeps the caller's list reference rather
     * than a copy.
     */
    private List<KnowInfoAnswerList> answerList;

    public int getIssue_postMessageId() {
        return issue_postMessageId;
    }

    public void setIssue_postMessageId(int issue_postMessageId) {
        this.issue_postMessageId = issue_postMessageId;
    }

    public List<KnowInfoAnswerList> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<KnowInfoAnswerList> answerList) {
        this.answerList = answerList;
    }

    public int getIssue_userId() {
        return issue_userId;
    }

    public void setIssue_userId(int issue_userId) {
        this.issue_userId = issue_userId;
    }

    public int getIssue_id() {
        return issue_id;
    }

    public void setIssue_id(int issue_id) {
        this.issue_id = issue_id;
    }

    public long getIssue_createTime() {
        return issue_createTime;
    }

    public void setIssue_createTime(long issue_createTime) {
        this.issue_createTime = issue_createTime;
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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getIssue_content() {
        return issue_content;
    }

    public void setIssue_content(String issue_content) {
        this.issue_content = issue_content;
    }

}
