/*
 * Mutable holder for one complaint: text, a numeric type, cause and order ids, contact text and a
 * list of image entries. It does no checking or conversion; each setter stores its argument as
 * given and each getter returns the stored value.
 */
package com.example.fanrun.model;

import java.util.List;

public class AddComplaintBody {
    private String complaint_content;
    /**
     * The three int fields read 0 until set, so an unset type, cause or order id cannot be told
     * apart from an explicit 0.
     */
    private int complaint_type;
    private int complaint_cause_id;
    private int complaint_order_id;
    private String complaint_contacts;
    private List<AddComplaintImg> complaint_images;

    public String getComplaint_content() {
        return complaint_content;
    }

    public void setComplaint_content(String complaint_content) {
        this.complaint_content = complaint_content;
    }

    public int getComplaint_type() {
        return complaint_type;
    }

    public void setComplaint_type(int complaint_type) {
        this.complaint_type = complaint_type;
    }

    public int getComplaint_cause_id() {
        return complaint_cause_id;
    }

    public void setComplaint_cause_id(int complaint_cause_id) {
        this.complaint_cause_id = complaint_cause_id;
    }

    public int getComplaint_order_id() {
        return complaint_order_id;
    }

    public void setComplaint_order_id(int complaint_order_id) {
        this.complaint_order_id = complaint_order_id;
    }

    public String getComplaint_contacts() {
        return complaint_contacts;
    }

    public void setComplaint_contacts(String complaint_contacts) {
        this.complaint_contacts = complaint_contacts;
    }

    public List<AddComplaintImg> getComplaint_images() {
        return complaint_images;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter;
     * null is stored as is.
     */
    public void setComplaint_images(List<AddComplaintImg> complaint_images) {
        this.complaint_images = complaint_images;
    }
}
