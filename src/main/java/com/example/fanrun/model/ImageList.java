/*
 * Holds an image address, an int goods_id and two more strings, brand_images_url and url_name,
 * through plain accessors.
 */
package com.example.fanrun.model;

/** A home carousel picture; a tap opens its goods (goods_id) or else its page (brand_images_url). */
public class ImageList {
    private String img_url;
    /**
     * An int that reads 0 when never set, so 0 is the only value this class offers for an item
     * with no goods attached.
     */
    private int goods_id;
    private String brand_images_url;
    private String url_name;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getBrand_images_url() {
        return brand_images_url;
    }

    public void setBrand_images_url(String brand_images_url) {
        this.brand_images_url = brand_images_url;
    }

    public String getUrl_name() {
        return url_name;
    }

    public void setUrl_name(String url_name) {
        this.url_name = url_name;
    }
}
