/*
 * Holds a state code, a message and a list of the nested DataBean type, whose only content is one
 * image URL string.
 */
package com.example.fanrun.model.meal;

import java.util.List;

public class ClassifyTitleImgPojo {
    private int state;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be created without an enclosing ClassifyTitleImgPojo; its
     * img_url string is null until set.
     */
    public static class DataBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
