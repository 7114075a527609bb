/*
 * Holds a state code, a message and one nested DataBean whose sole content is a boolean flag.
 */
package com.example.fanrun.model.meal;

public class HomeGiftHavePojo {
    private int state;
    private String message;
    /**
     * Null until setData runs, so reading the flag through getData first needs a null check.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance; flag is a primitive and reads
     * false until set.
     */
    public static class DataBean {
        private boolean flag;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
