package com.example.fanrun.model;

/**
 * One age range of the category filter; its text is what the goods list filters on.
 */
public class ClassificationScreenAge {
    private int age_id;
    private String age_section;

    public int getAge_id() {
        return age_id;
    }

    public void setAge_id(int age_id) {
        this.age_id = age_id;
    }

    public String getAge_section() {
        return age_section;
    }

    public void setAge_section(String age_section) {
        this.age_section = age_section;
    }
}
