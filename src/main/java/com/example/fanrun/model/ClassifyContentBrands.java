/*
 * Holds one brand's display data: an int b_id and five strings for name, image, title image,
 * message and classify. All five strings are stored as given and may be null; none is checked or
 * parsed.
 */
package com.example.fanrun.model;

public class ClassifyContentBrands {
    private int b_id;
    private String brand_name;
    private String brand_img;
    private String brand_title_img;
    private String brand_message;
    /**
     * A String rather than an int id; it is compared and stored as text.
     */
    private String brand_classify;

    public int getB_id() {
        return b_id;
    }

    public void setB_id(int b_id) {
        this.b_id = b_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }

    public String getBrand_title_img() {
        return brand_title_img;
    }

    public void setBrand_title_img(String brand_title_img) {
        this.brand_title_img = brand_title_img;
    }

    public String getBrand_message() {
        return brand_message;
    }

    public void setBrand_message(String brand_message) {
        this.brand_message = brand_message;
    }

    public String getBrand_classify() {
        return brand_classify;
    }

    public void setBrand_classify(String brand_classify) {
        this.brand_classify = brand_classify;
    }
}
