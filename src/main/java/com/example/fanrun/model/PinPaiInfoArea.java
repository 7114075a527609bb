/*
 * Describes one brand zone on a brand detail page. It holds the ids that tie the zone to a brand,
 * a goods id and a classification, along with image links, title texts and a parameter string. Two
 * nested objects carry the classification name and the goods parameters. All accessors are
 * pass-through, and the nested objects stay null until set.
 */
package com.example.fanrun.model;

/**
 * 获取品牌详情中品牌专区的数据
 */

public class PinPaiInfoArea {
    /**
     * Every id defaults to 0 until set. Nothing here checks that an id refers to an existing
     * record.
     */
    private  int area_id;     //专区ID
    private int area_goods_id;  //使用那个分类二级ID
    private int area_classify_sl_id;  //分类ID
    private int area_brand_id;   // 品牌ID
    private String area_goods_img;  //标题图

    private String area_classify_img;  //分类专区图

    private String area_samll_title;   //专区小标题

    private String area_big_title;  //专区大标题

    /**
     * The parameters are kept as one opaque string, and this class does not split or parse them.
     */
    private String area_params;  //专区参数

    /**
     * Both nested objects are returned by reference, so changes made through a getter's result
     * show up here. Check for null before reading sl_name through classNameMap.
     */
    private PinPaiInfoAreaMap classNameMap;  //分类类型名字

    private PinPaiInfoAreaGoodMap goodsMap;  //商品参数

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getArea_goods_id() {
        return area_goods_id;
    }

    public void setArea_goods_id(int area_goods_id) {
        this.area_goods_id = area_goods_id;
    }

    public int getArea_classify_sl_id() {
        return area_classify_sl_id;
    }

    public void setArea_classify_sl_id(int area_classify_sl_id) {
        this.area_classify_sl_id = area_classify_sl_id;
    }

    public int getArea_brand_id() {
        return area_brand_id;
    }

    public void setArea_brand_id(int area_brand_id) {
        this.area_brand_id = area_brand_id;
    }

    public String getArea_goods_img() {
        return area_goods_img;
    }

    public void setArea_goods_img(String area_goods_img) {
        this.area_goods_img = area_goods_img;
    }

    public String getArea_classify_img() {
        return area_classify_img;
    }

    public void setArea_classify_img(String area_classify_img) {
        this.area_classify_img = area_classify_img;
    }

    public String getArea_samll_title() {
        return area_samll_title;
    }

    public void setArea_samll_title(String area_samll_title) {
        this.area_samll_title = area_samll_title;
    }

    public String getArea_big_title() {
        return area_big_title;
    }

    public void setArea_big_title(String area_big_title) {
        this.area_big_title = area_big_title;
    }

    public String getArea_params() {
        return area_params;
    }

    public void setArea_params(String area_params) {
        this.area_params = area_params;
    }

    public PinPaiInfoAreaMap getClassNameMap() {
        return classNameMap;
    }

    public void setClassNameMap(PinPaiInfoAreaMap classNameMap) {
        this.classNameMap = classNameMap;
    }

    /**
     * Returns the stored goods parameter object, or null when setGoodsMap was never called.
     */
    public PinPaiInfoAreaGoodMap getGoodsMap() {
        return goodsMap;
    }

    public void setGoodsMap(PinPaiInfoAreaGoodMap goodsMap) {
        this.goodsMap = goodsMap;
    }
}
