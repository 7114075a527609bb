/*
 * Describes one post with a title, content, author id, user name and header string, a long
 * creation time, three int counters, two boolean flags, a list of KnowInfoImg entries and a list
 * of KnowInfoList issues. It is the root of a three-level tree, because each KnowInfoList in
 * issueList can carry its own KnowInfoAnswerList entries. Every field is plain state with direct
 * accessors.
 */
package com.example.fanrun.model;

import java.util.List;

public class KnowInfoContent {
    private int postMessage_id;

    private int postMessage_user_id;

    private String postMessage_title;

    private String postMessage_content;

    /**
     * postMessage_createTime is a long here, while KnowListData keeps the field of the same name
     * as a String, so values cannot be copied between the two without conversion.
     */
    private long postMessage_createTime;

    private String user_header;

    private String user_name;

    /**
     * count, num and followNum are independent ints. No accessor derives one from another, so
     * changing follow does not adjust followNum.
     */
    private int count;

    private int num;

    private int followNum;

    /**
     * Both booleans use the isX getter form and default to false when never set.
     */
    private boolean follow;

    private boolean like;

    /**
     * Both lists start as null rather than empty, so callers iterating imgs or issueList must
     * handle null. The getters return the stored list itself, so changes made through it show up
     * in this object.
     */
    private List<KnowInfoImg> imgs;

    private List<KnowInfoList> issueList;

    public List<KnowInfoImg> getImgs() {
        return imgs;
    }

    public void setImgs(List<KnowInfoImg> imgs) {
        this.imgs = imgs;
    }

    public int getPostMessage_id() {
        return postMessage_id;
    }

    public void setPostMessage_id(int postMessage_id) {
        this.postMessage_id = postMessage_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPostMessage_title() {
        return postMessage_title;
    }

    public void setPostMessage_title(String postMessage_title) {
        this.postMessage_title = postMessage_title;
    }

    public String getPostMessage_content() {
        return postMessage_content;
    }

    public void setPostMessage_content(String postMessage_content) {
        this.postMessage_content = postMessage_content;
    }

    public List<KnowInfoList> getIssueList() {
        return issueList;
    }

    public void setIssueList(List<KnowInfoList> issueList) {
        this.issueList = issueList;
    }

    public long getPostMessage_createTime() {
        return postMessage_createTime;
    }

    public void setPostMessage_createTime(long postMessage_createTime) {
        this.postMessage_createTime = postMessage_createTime;
    }

    public int getPostMessage_user_id() {
        return postMessage_user_id;
    }

    public void setPostMessage_user_id(int postMessage_user_id) {
        this.postMessage_user_id = postMessage_user_id;
    }

    public String getUser_header() {
        return user_header;
    }

    public void setUser_header(String user_header) {
        this.user_header = user_header;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

}
