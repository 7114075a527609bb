/*
 * Holds an int classifyId with a name string and a url string through plain accessors. classifyId
 * reads 0 and the strings read null until set.
 */
package com.example.fanrun.model;

public class HomeClassificationClass {
    private int classifyId;
    private String name;
    private String url;

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
