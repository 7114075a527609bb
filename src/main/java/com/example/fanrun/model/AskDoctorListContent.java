/*
 * Holds the display data for one doctor as six strings: name, position, education, introduction, a
 * field id and an image value. Nothing is parsed, so the field id stays a string and any number in
 * it is not checked.
 */
package com.example.fanrun.model;

public class AskDoctorListContent {
    private String doctor_name;
    private String doctor_position;
    private String doctor_education;
    private String doctor_introduce;
    /**
     * Kept as a String, unlike the int ids in sibling classes; compare it by string equality.
     */
    private String doctor_filed_id;
    /**
     * A single string rather than a list; this class does not split or interpret it.
     */
    private String doctor_images;

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_position() {
        return doctor_position;
    }

    public void setDoctor_position(String doctor_position) {
        this.doctor_position = doctor_position;
    }

    public String getDoctor_education() {
        return doctor_education;
    }

    public void setDoctor_education(String doctor_education) {
        this.doctor_education = doctor_education;
    }

    public String getDoctor_introduce() {
        return doctor_introduce;
    }

    public void setDoctor_introduce(String doctor_introduce) {
        this.doctor_introduce = doctor_introduce;
    }

    public String getDoctor_filed_id() {
        return doctor_filed_id;
    }

    public void setDoctor_filed_id(String doctor_filed_id) {
        this.doctor_filed_id = doctor_filed_id;
    }

    public String getDoctor_images() {
        return doctor_images;
    }

    public void setDoctor_images(String doctor_images) {
        this.doctor_images = doctor_images;
    }
}
