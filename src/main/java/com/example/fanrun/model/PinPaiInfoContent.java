/*
 * Gathers a brand detail page into four lists: images, zones, recommended goods and coupons. Each
 * getter returns the stored list itself without copying it. Each list is null until its setter
 * runs, so check it before iterating.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 获取品牌详情
 */

public class PinPaiInfoContent {

    private List<PinPaiInfoImg> imagesList;

    private List<PinPaiInfoArea> areaList;

    private List<PinPaiInfoGoods> goods;  //商品列表

    private List<PinPaiCoupons>  coupons; // 优惠劵

    public List<PinPaiCoupons> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<PinPaiCoupons> coupons) {
        this.coupons = coupons;
    }

    public List<PinPaiInfoArea> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<PinPaiInfoArea> areaList) {
        this.areaList = areaList;
    }

    public List<PinPaiInfoGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<PinPaiInfoGoods> goods) {
        this.goods = goods;
    }

    public List<PinPaiInfoImg> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<PinPaiInfoImg> imagesList) {
        this.imagesList = imagesList;
    }
}
