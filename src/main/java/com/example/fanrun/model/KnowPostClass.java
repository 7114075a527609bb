/*
 * Gathers an int user id, a title, a content string and a list of KnowListImgList images into one
 * object through plain getters and setters.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 版聊发布: the post a user sends.
 */
public class KnowPostClass {
    private int postMessage_user_id;
    private String postMessage_title;
    private String postMessage_content;
    /**
     * The setter keeps the caller's list and the getter returns that same list, so adding an image
     * through either one changes this object. The field is null rather than empty until set.
     */
    private List<KnowListImgList> imgs;

    public int getPostMessage_user_id() {
        return postMessage_user_id;
    }

    public void setPostMessage_user_id(int postMessage_user_id) {
        this.postMessage_user_id = postMessage_user_id;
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

    public List<KnowListImgList> getImgs() {
        return imgs;
    }

    public void setImgs(List<KnowListImgList> imgs) {
        this.imgs = imgs;
    }
}
