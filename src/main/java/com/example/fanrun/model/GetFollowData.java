/*
 * Holds one entry of a follow feed: the author's header, name and counts, a like flag, and a
 * post's id, title, content, author id, image list and creation time. All members are plain getter
 * and setter pairs, so num, count and followNum are stored as given and are never recomputed from
 * imgs or any other field.
 */
package com.example.fanrun.model;

import java.util.List;

public class GetFollowData {

    private String header;
    /**
     * count, num and followNum are three independent ints with no meaning assigned in this class,
     * and each reads 0 until set.
     */
    private int count;
    private String name;
    /**
     * follow_id and postMessage_user_id are separate ints; nothing here keeps them equal or
     * related.
     */
    private int follow_id;
    private int num;
    private int followNum;
    /**
     * like defaults to false, and its bean accessors are isLike and setLike.
     */
    private boolean like;
    private int postMessage_id;
    private String postMessage_title;
    private String postMessage_content;
    private int postMessage_user_id;
    /**
     * imgs starts null and keeps the list reference passed to setImgs, so an entry with no images
     * set returns null rather than an empty list.
     */
    private List<KnowListImgList> imgs;
    /**
     * The creation time is a long with no unit fixed here, and it reads 0 until set.
     */
    private long postMessage_createTime;

    public long getPostMessage_createTime() {
        return postMessage_createTime;
    }

    public void setPostMessage_createTime(long postMessage_createTime) {
        this.postMessage_createTime = postMessage_createTime;
    }

    public List<KnowListImgList> getImgs() {
        return imgs;
    }

    public void setImgs(List<KnowListImgList> imgs) {
        this.imgs = imgs;
    }

    public int getPostMessage_id() {
        return postMessage_id;
    }

    public void setPostMessage_id(int postMessage_id) {
        this.postMessage_id = postMessage_id;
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

    public int getPostMessage_user_id() {
        return postMessage_user_id;
    }

    public void setPostMessage_user_id(int postMessage_user_id) {
        this.postMessage_user_id = postMessage_user_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(int follow_id) {
        this.follow_id = follow_id;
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
