/*
 * Parses the reply of share_img, a call sent with an empty body; data holds one ShareImgContent
 * and is left null when the key is absent or null.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ShareImgContent;

public class ShareImgPojo {
    private int state;
    private String message;
    private ShareImgContent data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ShareImgContent getData() {
        return data;
    }

    public void setData(ShareImgContent data) {
        this.data = data;
    }
}
