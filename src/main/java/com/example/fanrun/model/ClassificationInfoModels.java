/*
 * Describes one color variant of a goods item: ids for the variant and its goods, an image and
 * color name, a size string, a list of strings and a price string.
 */
package com.example.fanrun.model;

import java.util.List;

public class ClassificationInfoModels {
    private int color_id;
    private int color_goods_id;
    private String color_img;
    private String color_name;
    private String goods_size;
    /**
     * list holds plain strings with no type of their own; it is null until set and kept without
     * copying.
     */
    private List<String> list;
    /**
     * The price is a String here, while ClassificationInfoData keeps goods_money as a double.
     */
    private String goods_moneys;

    public int getColor_id() {
        return color_id;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public int getColor_goods_id() {
        return color_goods_id;
    }

    public void setColor_goods_id(int color_goods_id) {
        this.color_goods_id = color_goods_id;
    }

    public String getColor_img() {
        return color_img;
    }

    public void setColor_img(String color_img) {
        this.color_img = color_img;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getGoods_size() {
        return goods_size;
    }

    public void setGoods_size(String goods_size) {
        this.goods_size = goods_size;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getGoods_moneys() {
        return goods_moneys;
    }

    public void setGoods_moneys(String goods_moneys) {
        this.goods_moneys = goods_moneys;
    }
}
