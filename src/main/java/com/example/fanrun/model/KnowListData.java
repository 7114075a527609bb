/*
 * Describes one post summary with the same id, author, title, content, counter and flag fields as
 * KnowInfoContent, plus a list of KnowListImgList images but no issue list. It differs in keeping
 * postMessage_createTime as a String rather than a long. All members are plain fields with direct
 * getters and setters and no checks.
 */
package com.example.fanrun.model;

import java.util.List;

public class KnowListData {
    private int postMessage_id;

    private int postMessage_user_id;

    private String postMessage_title;

    private String postMessage_content;

    /**
     * Because this is a String, copying it into KnowInfoContent.setPostMessage_createTime(long)
     * needs a parse step such as Long.parseLong, which throws NumberFormatException on non-numeric
     * text.
     */
    private String postMessage_createTime;

    private String user_name;

    private String user_header;

    /**
     * count, num and followNum are stored exactly as set, and none is recomputed when follow or
     * like changes.
     */
    private int count;

    private int num;

    private int followNum;

    private boolean follow;

    private boolean like;

    /**
     * imgs uses KnowListImgList rather than the KnowInfoImg type that KnowInfoContent uses, so the
     * two image lists cannot be swapped without conversion. It is null until set.
     */
    private List<KnowListImgList> imgs;

    public int getPostMessage_id() {
        return postMessage_id;
    }

    public void setPostMessage_id(int postMessage_id) {
        this.postMessage_id = postMessage_id;
    }

    public int getPostMessage_user_id() {
        return postMessage_user_id;
    }

    public void setPostMessage_user_id(int postMessage_user_id) {
        this.postMessage_user_id = postMessage_user_id;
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

    public String getPostMessage_createTime() {
        return postMessage_createTime;
    }

    public void setPostMessage_createTime(String postMessage_createTime) {
        this.postMessage_createTime = postMessage_createTime;
    }

    public String getUser_header() {
        return user_header;
    }

    public void setUser_header(String user_header) {
        this.user_header = user_header;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public List<KnowListImgList> getImgs() {
        return imgs;
    }

    public void setImgs(List<KnowListImgList> imgs) {
        this.imgs = imgs;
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

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

}
