/*
 * Holds one product row: sc_id, image URL, description, unit price, count, color, size,
 * goods_out_type and a choosed flag. Each field is set and read back unchanged. No method
 * multiplies price by count or reacts to the flag, so any total or selection logic lives with the
 * caller.
 */
package com.example.fanrun.model;

public class ProductInfo {
    private int sc_id;
    private String imageUrl;
    private String desc;
    private double price;
    private int count;
    private String color;
    private String size;
    private int goods_out_type;
    /**
     * A primitive boolean, so a new instance starts unselected (false) until setChoosed(true) is
     * called.
     */
    private boolean choosed;

    public int getSc_id() {
        return sc_id;
    }

    public void setSc_id(int sc_id) {
        this.sc_id = sc_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getGoods_out_type() {
        return goods_out_type;
    }

    public void setGoods_out_type(int goods_out_type) {
        this.goods_out_type = goods_out_type;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
