/*
 * Holds one title entry: an int title_id, its classify_title_name string and an int title_type.
 * title_type is a bare int; no allowed values are defined or checked here, so callers decide what
 * each number means.
 */
package com.example.fanrun.model;

public class ClassificationContent {
    private int title_id;
    private String classify_title_name;
    private int title_type;

    public int getTitle_id() {
        return title_id;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    public String getClassify_title_name() {
        return classify_title_name;
    }

    public void setClassify_title_name(String classify_title_name) {
        this.classify_title_name = classify_title_name;
    }

    public int getTitle_type() {
        return title_type;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }
}
