/*
 * Pairs an int group_id with a String group_number, each stored and returned unchanged through its
 * own accessor. The String stays null until its setter runs.
 */
package com.example.fanrun.model;

public class PintuanGroupContent {
    private int group_id;
    private String group_number;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_number() {
        return group_number;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }
}
