/*
 * Holds an int qq_id and two Strings, qq_qqid and qq_phone, each set and read through its own
 * accessor with no checks. The Strings stay null until set, and qq_qqid is kept as text, not a
 * number.
 */
package com.example.fanrun.model;

public class QQVerificationContent {
    private int qq_id;
    private String qq_qqid;
    private String qq_phone;

    public int getQq_id() {
        return qq_id;
    }

    public void setQq_id(int qq_id) {
        this.qq_id = qq_id;
    }

    public String getQq_phone() {
        return qq_phone;
    }

    public void setQq_phone(String qq_phone) {
        this.qq_phone = qq_phone;
    }

    public String getQq_qqid() {
        return qq_qqid;
    }

    public void setQq_qqid(String qq_qqid) {
        this.qq_qqid = qq_qqid;
    }
}
