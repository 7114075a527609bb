/*
 * Describes one brand image record, with its type code, brand id, image link and id, through plain
 * getters and setters.
 */
package com.example.fanrun.model;

// 品牌中间轮播图

public class PinPaiInfoImg {
    /**
     * The type is a plain int, so values other than the two described are stored without
     * complaint. A fresh object reads 0 here, which is the carousel code.
     */
    private int brand_square_type;  // 详情图位置 0.轮播图,1.背景图
    private int brand_square_brand_id; // 品牌ID
    private String brand_square_images;  //图片链接
    private int brand_square_id;  //图片ID

    public int getBrand_square_type() {
        return brand_square_type;
    }

    public void setBrand_square_type(int brand_square_type) {
        this.brand_square_type = brand_square_type;
    }

    public int getBrand_square_brand_id() {
        return brand_square_brand_id;
    }

    public void setBrand_square_brand_id(int brand_square_brand_id) {
        this.brand_square_brand_id = brand_square_brand_id;
    }

    public String getBrand_square_images() {
        return brand_square_images;
    }

    public void setBrand_square_images(String brand_square_images) {
        this.brand_square_images = brand_square_images;
    }

    public int getBrand_square_id() {
        return brand_square_id;
    }

    public void setBrand_square_id(int brand_square_id) {
        this.brand_square_id = brand_square_id;
    }
}
