/*
 * Wraps a single header string, which is stored and returned unchanged and reads null until set.
 */
package com.example.fanrun.model;

public class PinTuanGroupInfoList {
    private String header;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
