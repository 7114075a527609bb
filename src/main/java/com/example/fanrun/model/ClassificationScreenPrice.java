/*
 * One price filter entry: an int price_id and a price_section string; the section text is not
 * parsed into bounds here.
 */
package com.example.fanrun.model;

public class ClassificationScreenPrice {
    private int price_id;
    private String price_section;

    public int getPrice_id() {
        return price_id;
    }

    public void setPrice_id(int price_id) {
        this.price_id = price_id;
    }

    public String getPrice_section() {
        return price_section;
    }

    public void setPrice_section(String price_section) {
        this.price_section = price_section;
    }
}
