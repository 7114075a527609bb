/*
 * Holds one message entry: its id, a classify id, a user id, the user's header and name strings,
 * the message text, an issue time string and a further issues string, each with a direct getter
 * and setter.
 */
package com.example.fanrun.model;

public class KnowInterlocutionData {
    private int issueMessage_id;

    /**
     * issueMessage_classifyID and issueMessage_userID end in upper-case ID while issueMessage_id
     * does not. Accessor names follow each field exactly, so the getter is getIssueMessage_userID,
     * not getIssueMessage_userId.
     */
    private int issueMessage_classifyID;

    private int issueMessage_userID;

    private String issueMessage_userHeader;

    private String issueMessage_userName;

    private String issueMessage_message;

    /**
     * issueMessage_issueTime is a String, unlike the long time fields in KnowInfoList and
     * KnowInfoAnswerList. Ordering or arithmetic on it needs parsing by the caller, because here
     * it is stored and returned unchanged.
     */
    private String issueMessage_issueTime;

    /**
     * issues is a single String, not a list, and any structure inside it is neither parsed nor
     * checked here.
     */
    private String issues;

    public String getIssueMessage_userName() {
        return issueMessage_userName;
    }

    public void setIssueMessage_userName(String issueMessage_userName) {
        this.issueMessage_userName = issueMessage_userName;
    }

    public int getIssueMessage_id() {
        return issueMessage_id;
    }

    public void setIssueMessage_id(int issueMessage_id) {
        this.issueMessage_id = issueMessage_id;
    }

    public int getIssueMessage_classifyID() {
        return issueMessage_classifyID;
    }

    public void setIssueMessage_classifyID(int issueMessage_classifyID) {
        this.issueMessage_classifyID = issueMessage_classifyID;
    }

    public int getIssueMessage_userID() {
        return issueMessage_userID;
    }

    public void setIssueMessage_userID(int issueMessage_userID) {
        this.issueMessage_userID = issueMessage_userID;
    }

    public String getIssueMessage_userHeader() {
        return issueMessage_userHeader;
    }

    public void setIssueMessage_userHeader(String issueMessage_userHeader) {
        this.issueMessage_userHeader = issueMessage_userHeader;
    }

    public String getIssueMessage_message() {
        return issueMessage_message;
    }

    public void setIssueMessage_message(String issueMessage_message) {
        this.issueMessage_message = issueMessage_message;
    }

    public String getIssueMessage_issueTime() {
        return issueMessage_issueTime;
    }

    public void setIssueMessage_issueTime(String issueMessage_issueTime) {
        this.issueMessage_issueTime = issueMessage_issueTime;
    }

    public String getIssues() {
        return issues;
    }

    public void setIssues(String issues) {
        this.issues = issues;
    }

}
