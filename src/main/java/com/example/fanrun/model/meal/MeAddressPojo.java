/*
 * Holds an int status, a text message and a nested DataBean carrying two strings, addr and
 * addr_detail.
 */
package com.example.fanrun.model.meal;

public class MeAddressPojo {
    private int state;
    private String message;
    /**
     * A single nested object, so reading the address takes getData().getAddr(). getData returns
     * null until setData runs, so check it before chaining.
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
     * A static nested type, so it can be built without an outer MeAddressPojo. It is separate from
     * other DataBean classes in this package. Both strings read null until set.
     */
    public static class DataBean {
        private String addr;
        private String addr_detail;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddr_detail() {
            return addr_detail;
        }

        public void setAddr_detail(String addr_detail) {
            this.addr_detail = addr_detail;
        }
    }
}
