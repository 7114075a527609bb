/*
 * Pairs a complaint reason's int id with its text; the id reads 0 and the text null until set, and
 * the setters accept any value.
 */
package com.example.fanrun.model;

public class ComplaintCauseContent {

    private int complaint_cause_id;

    private String complaint_cause_content;

    public int getComplaint_cause_id() {
        return complaint_cause_id;
    }

    public void setComplaint_cause_id(int complaint_cause_id) {
        this.complaint_cause_id = complaint_cause_id;
    }

    public String getComplaint_cause_content() {
        return complaint_cause_content;
    }

    public void setComplaint_cause_content(String complaint_cause_content) {
        this.complaint_cause_content = complaint_cause_content;
    }
}
