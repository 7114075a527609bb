/*
 * Groups a field's name and image string with the list of AskDoctorListContent doctors shown under
 * it; doctors stays null until set and is stored without copying.
 */
package com.example.fanrun.model;

import java.util.List;

public class AskDoctorListData {
    private String field_name;
    private String field_images;
    private List<AskDoctorListContent> doctors;

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getField_images() {
        return field_images;
    }

    public void setField_images(String field_images) {
        this.field_images = field_images;
    }

    public List<AskDoctorListContent> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<AskDoctorListContent> doctors) {
        this.doctors = doctors;
    }
}
