/*
 * Holds an int status, a text message and a list of nested DataBean entries. Each entry carries
 * header and name strings and an int sign_currency.
 */
package com.example.fanrun.model.meal;

import java.util.List;

public class MySignMovePojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, and the getter returns this same list object, so any edits made
     * through it are shared with the holder.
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
     * A static nested type, so entries can be made without an outer MySignMovePojo. It is distinct
     * from the other DataBean classes in this package. header and name read null until set.
     */
    public static class DataBean {
        private String header;
        private String name;
        /**
         * A primitive int, so it reads 0 when never set and cannot be null. No range is enforced.
         */
        private int sign_currency;

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSign_currency() {
            return sign_currency;
        }

        public void setSign_currency(int sign_currency) {
            this.sign_currency = sign_currency;
        }
    }
}
