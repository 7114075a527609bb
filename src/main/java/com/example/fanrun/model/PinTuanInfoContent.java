/*
 * Gathers everything a group-buying goods detail view reads. It holds the goods' core fields and
 * prices, the description and colour-size lists, a list of PinTuanInfoContentGroup entries, an
 * evaluation sample with a total count, and six GoodsInfoCommenta values. Each field has a getter
 * and setter that store and return it unchanged, with no validation and no derived values. List
 * and object fields are null and numbers are zero until set. Lists are handed back by reference,
 * so edits made through a getter change this object.
 */
package com.example.fanrun.model;

import java.util.List;

public class PinTuanInfoContent {
    private int goods_id; //商品ID
    private String goods_name; //商品名称
    /**
     * Both dates are held as Strings and never parsed here. Any ordering or expiry check must
     * happen where they are read.
     */
    private String goods_registerDate; //商品上架时间
    private String goods_outDate;  //商品过期时间
    /**
     * goods_number and goods_Sales are independent counts. Recording a sale here does not lower
     * the remaining stock.
     */
    private int goods_number;   //剩余件数
    private int goods_Sales; //售卖数量
    private int goods_brand_id; //品牌ID
    private int goods_sl_id;  //商品类型ID
    private String goods_message;  //商品推荐语
    /**
     * The real price and the group price are separate doubles. Nothing checks that the group price
     * is the lower of the two.
     */
    private double goods_money; //实际价格
    private double goods_group_money; //拼团价
    private String goods_imgURL; // 商品图片地址
    /**
     * This price is held as a String, unlike the two double prices above, so it cannot be compared
     * with them without parsing.
     */
    private String goods_show_money;  //市场价格
    /**
     * goods_params1, goods_params2 and paramsList are kept separately. This class does not build
     * the list from the two strings.
     */
    private String goods_params1;
    private String goods_params2;  //本地数据库商品参数 展示的标签
    private List<PinTuanInfoContentBady> badyList; //商品身体描述
    private List<PinTuanInfoContentBottom> bottomList; //商品脚部描述
    private List<ClassificationInfoModels> colorSizes; //颜色尺码

    private List<String> paramsList;
    /**
     * This list holds PinTuanInfoContentGroup entries under a generic name. It is separate from
     * colorSizes and from the two description lists.
     */
    private List<PinTuanInfoContentGroup> list;
    private GoodsInfoEvaluates evaluates; //商品展示评论

    /**
     * evaluateCount is stored apart from evaluates, so it can differ from the number of
     * evaluations that object carries. Per its comment, it is the total count.
     */
    private int evaluateCount;   //评论总数

    /**
     * slideShow, achromatic, affordable, quality, feel and logistics share the GoodsInfoCommenta
     * type but are independent fields. Each reads null until its own setter runs.
     */
    private GoodsInfoCommenta slideShow;

    private GoodsInfoCommenta achromatic;

    private GoodsInfoCommenta affordable;

    private GoodsInfoCommenta quality;

    private GoodsInfoCommenta feel;

    private GoodsInfoCommenta logistics;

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

    public String getGoods_message() {
        return goods_message;
    }

    public void setGoods_message(String goods_message) {
        this.goods_message = goods_message;
    }

    public double getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(double goods_money) {
        this.goods_money = goods_money;
    }

    public double getGoods_group_money() {
        return goods_group_money;
    }

    public void setGoods_group_money(double goods_group_money) {
        this.goods_group_money = goods_group_money;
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

    public List<PinTuanInfoContentBady> getBadyList() {
        return badyList;
    }

    public void setBadyList(List<PinTuanInfoContentBady> badyList) {
        this.badyList = badyList;
    }

    public List<PinTuanInfoContentBottom> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<PinTuanInfoContentBottom> bottomList) {
        this.bottomList = bottomList;
    }

    public List<ClassificationInfoModels> getColorSizes() {
        return colorSizes;
    }

    public void setColorSizes(List<ClassificationInfoModels> colorSizes) {
        this.colorSizes = colorSizes;
    }

    /**
     * Returns the stored list itself, or null if setList was never called.
     */
    public List<PinTuanInfoContentGroup> getList() {
        return list;
    }

    public void setList(List<PinTuanInfoContentGroup> list) {
        this.list = list;
    }

    public List<String> getParamsList() {
        return paramsList;
    }

    public void setParamsList(List<String> paramsList) {
        this.paramsList = paramsList;
    }

    public GoodsInfoEvaluates getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(GoodsInfoEvaluates evaluates) {
        this.evaluates = evaluates;
    }

    /**
     * Returns 0 when the count was never set, which cannot be told apart from a real count of
     * zero.
     */
    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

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
}
