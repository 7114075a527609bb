/*
 * Holds one child entry of ClassifyContentData.list with an int classify_3_id, a classify_3_name
 * and a classify_3_img string. The id defaults to 0 when unset, and the two strings are kept as
 * given, null included.
 */
package com.example.fanrun.model;

public class ClassifyContentList {
    private int classify_3_id;
    private String classify_3_name;
    private String classify_3_img;

    public int getClassify_3_id() {
        return classify_3_id;
    }

    public void setClassify_3_id(int classify_3_id) {
        this.classify_3_id = classify_3_id;
    }

    public String getClassify_3_name() {
        return classify_3_name;
    }

    public void setClassify_3_name(String classify_3_name) {
        this.classify_3_name = classify_3_name;
    }

    public String getClassify_3_img() {
        return classify_3_img;
    }

    public void setClassify_3_img(String classify_3_img) {
        this.classify_3_img = classify_3_img;
    }
}
