/*
 * Holds a name string and a header string, each with a plain getter and setter, and both read null
 * until set.
 */
package com.example.fanrun.model;

public class GetMyCommentUserMap {
    private String name;
    private String header;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
