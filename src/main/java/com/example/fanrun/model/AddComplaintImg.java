/*
 * Wraps a single image URL string for one complaint entry; AddComplaintBody holds a list of these.
 */
package com.example.fanrun.model;

public class AddComplaintImg {
    private String complaint_images_url;

    public String getComplaint_images_url() {
        return complaint_images_url;
    }

    public void setComplaint_images_url(String complaint_images_url) {
        this.complaint_images_url = complaint_images_url;
    }
}
