/*
 * Holds a brand record of an int b_id and five brand_ string fields, each through a plain getter
 * and setter with no checks.
 */
package com.example.fanrun.model;

public class HomePinPaiContent {
    /**
     * Has the same name and int type as BaseInfo's b_id and, as there, reads 0 when unset.
     */
    private int b_id;
    private String brand_name;
    /**
     * Held as a free string, not a code, and this class does no lookup on it.
     */
    private String brand_type;
    private String brand_img;
    private String brand_logo;
    private String brand_message;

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

    public String getBrand_type() {
        return brand_type;
    }

    public void setBrand_type(String brand_type) {
        this.brand_type = brand_type;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getBrand_message() {
        return brand_message;
    }

    public void setBrand_message(String brand_message) {
        this.brand_message = brand_message;
    }
}
