/*
 * Describes one classification section: an int id, name, message, image, an int title id and a
 * title image, with two child lists, ClassifyContentList entries under list and
 * ClassifyContentBrands under brands. The two lists are independent; nothing ties a brand to an
 * entry in list.
 */
package com.example.fanrun.model;

import java.util.List;

public class ClassifyContentData {
    private int sl_id;
    private String sl_name;
    private String sl_message;
    private String sl_img;
    /**
     * sl_title_id and sl_id both default to 0 when unset.
     */
    private int sl_title_id;
    private String title_img;
    private List<ClassifyContentList> list;
    private List<ClassifyContentBrands> brands;

    public int getSl_id() {
        return sl_id;
    }

    public void setSl_id(int sl_id) {
        this.sl_id = sl_id;
    }

    public String getSl_name() {
        return sl_name;
    }

    public void setSl_name(String sl_name) {
        this.sl_name = sl_name;
    }

    public String getSl_message() {
        return sl_message;
    }

    public void setSl_message(String sl_message) {
        this.sl_message = sl_message;
    }

    public String getSl_img() {
        return sl_img;
    }

    public void setSl_img(String sl_img) {
        this.sl_img = sl_img;
    }

    public int getSl_title_id() {
        return sl_title_id;
    }

    public void setSl_title_id(int sl_title_id) {
        this.sl_title_id = sl_title_id;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public List<ClassifyContentList> getList() {
        return list;
    }

    public void setList(List<ClassifyContentList> list) {
        this.list = list;
    }

    public List<ClassifyContentBrands> getBrands() {
        return brands;
    }

    /**
     * Both list setters keep the caller's list reference, so changes made to it afterwards are
     * visible through the getters.
     */
    public void setBrands(List<ClassifyContentBrands> brands) {
        this.brands = brands;
    }
}
