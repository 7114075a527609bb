/*
 * Holds a share record made of an int share_id and two Strings, share_text and share_preson, each
 * stored and returned unchanged through its own accessor. Until they are set, the Strings are null
 * and the id is 0.
 */
package com.example.fanrun.model;

public class ShareImgContent {
    private int share_id;
    private String share_text;
    private String share_preson;

    public int getShare_id() {
        return share_id;
    }

    public void setShare_id(int share_id) {
        this.share_id = share_id;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getShare_preson() {
        return share_preson;
    }

    public void setShare_preson(String share_preson) {
        this.share_preson = share_preson;
    }
}
