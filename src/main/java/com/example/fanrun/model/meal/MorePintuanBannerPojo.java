/*
 * Holds an int status, a text message and a list of nested DataBean entries, each holding a single
 * group_images string.
 */
package com.example.fanrun.model.meal;

import java.util.List;

public class MorePintuanBannerPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns this same list, so callers that change it
     * share those changes.
     */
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
     * A static nested type, so entries can be built without an outer instance. It differs from the
     * other DataBean classes in this package. group_images reads null until set.
     */
    public static class DataBean {
        private String group_images;

        public String getGroup_images() {
            return group_images;
        }

        public void setGroup_images(String group_images) {
            this.group_images = group_images;
        }
    }
}
