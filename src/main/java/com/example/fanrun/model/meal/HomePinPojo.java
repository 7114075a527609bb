/*
 * Holds an int status, a text message and a list of nested DataBean entries, each with a
 * goods_imgURL string and a goods_id int.
 */
package com.example.fanrun.model.meal;

import java.util.List;

public class HomePinPojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns the stored list itself, so any caller that
     * edits it shares those edits.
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
     * A static nested type, so entries can be built without an outer HomePinPojo. It is distinct
     * from other classes named DataBean in this package. goods_id reads 0 until set.
     */
    public static class DataBean {
        private String goods_imgURL;
        private int goods_id;

        public String getGoods_imgURL() {
            return goods_imgURL;
        }

        public void setGoods_imgURL(String goods_imgURL) {
            this.goods_imgURL = goods_imgURL;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }
    }
}
