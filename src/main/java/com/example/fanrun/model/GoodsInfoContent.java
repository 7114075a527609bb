/*
 * Gathers everything one goods detail view reads: scalar goods fields, top and bottom image lists,
 * a params list, color and size entries, one evaluation record, a brand, and six GoodsInfoCommenta
 * slots. Every member is plain state behind a getter and setter pair. No value is computed from
 * another, so counts, prices and lists must be filled consistently by whoever builds the object.
 * Unset numbers read as zero, and unset lists and objects read as null.
 */
package com.example.fanrun.model;

import java.util.List;

public class GoodsInfoContent {
    /**
     * Eight int fields share this declaration, including collectType and evaluateCount in camel
     * case next to the snake-case goods fields. The getter and setter names copy each field name
     * exactly, goods_Sales included.
     */
    private int goods_id,goods_Sales,goods_brand_id,goods_sl_id,
            collectType,evaluateCount,goods_type,goods_out_type;
    /**
     * goods_money is a double while goods_show_money below is a String. The two are stored
     * separately, so changing one does not update the other.
     */
    private double goods_money;
    /**
     * goods_params1 and goods_params2 are single Strings kept apart from paramsList; nothing here
     * splits or joins them.
     */
    private String goods_name,goods_registerDate,goods_outDate,goods_service,
            goods_cromotion,goods_imgURL,goods_show_money,goods_params1,goods_params2,
            goods_info;
    /**
     * badyList holds GoodsInfoTopImg elements and bottomList holds GoodsInfoBottomImg elements;
     * both lists are stored and returned by reference.
     */
    private List<GoodsInfoTopImg> badyList;
    private List<GoodsInfoBottomImg> bottomList;

    private List<String> paramsList;

    /**
     * Each entry is a ClassificationInfoModels; the list is stored as given and may be null.
     */
    private List<ClassificationInfoModels> colorSizes;

    /**
     * A single GoodsInfoEvaluates object, not a list; evaluateCount is set on its own and is not
     * derived from it.
     */
    private GoodsInfoEvaluates evaluates;

    /**
     * Declared apart from the other ints but handled the same way, defaulting to zero.
     */
    private int goods_number;

    /**
     * slideShow shares the GoodsInfoCommenta type with the five aspect slots commented below it.
     * Each of the six can hold a distinct object or the same one.
     */
    private GoodsInfoCommenta slideShow,achromatic,  // 显色性
            affordable,//实惠
            quality,  //质地
            feel,  //手感
            logistics; //物流客服

    /**
     * brand is a ShoppingBrandClass kept alongside goods_brand_id; setting one does not set the
     * other.
     */
    private ShoppingBrandClass brand;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_registerDate() {
        return goods_registerDate;
    }

    public void setGoods_registerDate(String goods_registerDate) {
        this.goods_registerDate = goods_registerDate;
    }

    public String getGoods_outDate() {
        return goods_outDate;
    }

    public void setGoods_outDate(String goods_outDate) {
        this.goods_outDate = goods_outDate;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getGoods_Sales() {
        return goods_Sales;
    }

    public void setGoods_Sales(int goods_Sales) {
        this.goods_Sales = goods_Sales;
    }

    public int getGoods_brand_id() {
        return goods_brand_id;
    }

    public void setGoods_brand_id(int goods_brand_id) {
        this.goods_brand_id = goods_brand_id;
    }

    public int getGoods_sl_id() {
        return goods_sl_id;
    }

    public void setGoods_sl_id(int goods_sl_id) {
        this.goods_sl_id = goods_sl_id;
    }

    public double getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(double goods_money) {
        this.goods_money = goods_money;
    }

    public String getGoods_service() {
        return goods_service;
    }

    public void setGoods_service(String goods_service) {
        this.goods_service = goods_service;
    }

    public String getGoods_cromotion() {
        return goods_cromotion;
    }

    public void setGoods_cromotion(String goods_cromotion) {
        this.goods_cromotion = goods_cromotion;
    }

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }

    public String getGoods_show_money() {
        return goods_show_money;
    }

    public void setGoods_show_money(String goods_show_money) {
        this.goods_show_money = goods_show_money;
    }

    /**
     * The getter and setter use the badyList spelling as declared, so a rename must change the
     * field and both accessors together.
     */
    public List<GoodsInfoTopImg> getBadyList() {
        return badyList;
    }

    public void setBadyList(List<GoodsInfoTopImg> badyList) {
        this.badyList = badyList;
    }

    public List<GoodsInfoBottomImg> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<GoodsInfoBottomImg> bottomList) {
        this.bottomList = bottomList;
    }

    public String getGoods_params1() {
        return goods_params1;
    }

    public void setGoods_params1(String goods_params1) {
        this.goods_params1 = goods_params1;
    }

    public String getGoods_params2() {
        return goods_params2;
    }

    public void setGoods_params2(String goods_params2) {
        this.goods_params2 = goods_params2;
    }

    public List<String> getParamsList() {
        return paramsList;
    }

    public void setParamsList(List<String> paramsList) {
        this.paramsList = paramsList;
    }

    public List<ClassificationInfoModels> getColorSizes() {
        return colorSizes;
    }

    public void setColorSizes(List<ClassificationInfoModels> colorSizes) {
        this.colorSizes = colorSizes;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public GoodsInfoEvaluates getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(GoodsInfoEvaluates evaluates) {
        this.evaluates = evaluates;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    /**
     * Returns the slideShow object exactly as stored; it is null until setSlideShow is called.
     */
    public GoodsInfoCommenta getSlideShow() {
        return slideShow;
    }

    public void setSlideShow(GoodsInfoCommenta slideShow) {
        this.slideShow = slideShow;
    }

    public GoodsInfoCommenta getAchromatic() {
        return achromatic;
    }

    public void setAchromatic(GoodsInfoCommenta achromatic) {
        this.achromatic = achromatic;
    }

    public GoodsInfoCommenta getAffordable() {
        return affordable;
    }

    public void setAffordable(GoodsInfoCommenta affordable) {
        this.affordable = affordable;
    }

    public GoodsInfoCommenta getQuality() {
        return quality;
    }

    public void setQuality(GoodsInfoCommenta quality) {
        this.quality = quality;
    }

    public GoodsInfoCommenta getFeel() {
        return feel;
    }

    public void setFeel(GoodsInfoCommenta feel) {
        this.feel = feel;
    }

    public GoodsInfoCommenta getLogistics() {
        return logistics;
    }

    public void setLogistics(GoodsInfoCommenta logistics) {
        this.logistics = logistics;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public ShoppingBrandClass getBrand() {
        return brand;
    }

    public void setBrand(ShoppingBrandClass brand) {
        this.brand = brand;
    }

    public int getGoods_out_type() {
        return goods_out_type;
    }

    public void setGoods_out_type(int goods_out_type) {
        this.goods_out_type = goods_out_type;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }
}
