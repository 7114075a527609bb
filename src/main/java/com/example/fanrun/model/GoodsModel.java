/*
 * Holds one product record as a plain mutable bean: private fields read and written only through a
 * getter and setter each, with no constructor logic, validation or values derived from other
 * fields. Numeric fields start at 0 and object fields at null until a setter runs. Getters hand
 * back the stored reference and setters keep the one passed in, so Date, List and Map values stay
 * shared between this object and its callers.
 */
package com.example.fanrun.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Serializable lets instances go through Java object serialization; that succeeds only when the
 * runtime List and Map objects in the collection fields, and every Object value inside them, are
 * serializable too, because the declared interface types do not guarantee it.
 */
public class GoodsModel implements Serializable{

	/**
	 * An unset id reads as 0, so this class alone cannot tell a missing id from a stored 0.
	 */
	private int goods_id;
    private String goods_name;//商品名称
    /**
     * Dates are mutable java.util.Date objects kept by reference; calling setTime on a value
     * returned by a getter changes this model as well.
     */
    private Date goods_registerDate;//注册日期
    private Date goods_outDate;//过期日期
    /**
     * Counts are plain ints with no lower bound; a negative value given to a setter is stored as
     * is.
     */
    private int goods_number;//商品件数
    private int goods_Sales;//商品销量
    private int goods_brand_id;//商品品牌ID
    private int goods_sl_id;//商品专区ID
    /**
     * goods_claaaify_id and goods_claaaify_3_id are independent; setting one does not update the
     * other.
     */
    private int goods_claaaify_id;//商品分类ID
    private int goods_claaaify_3_id;//商品分类三级id
    private String goods_message;//商品信息
    /**
     * Amounts are binary doubles, so for example 0.1 + 0.2 is held as 0.30000000000000004; any
     * rounding for display happens outside this class.
     */
    private double goods_money;//商品金额
    /**
     * No range is enforced on the discount and nothing here applies it to goods_money; the stored
     * price stays whatever its setter last received.
     */
    private double goods_discount;//商品折扣
    private int goods_age;//商品年龄
    private int goods_popularity;//商品人气
    private String goods_mark;//商品标识
    private Date goods_omodifyDate;//商品修改日期
    private String goods_imgURL;//图片路径
    private String goods_barCode;//商品条形码
    private String goods_numberNo;//商品货号
    private int goods_type;//商品类型
    /**
     * goods_fight_groups, goods_down_shelf and goods_join_single are ints rather than booleans;
     * any int is accepted and each starts at 0.
     */
    private int goods_fight_groups;//是否活动商品
    private int goods_down_shelf;//是否下架
    /**
     * goods_group_money is independent of goods_money; neither setter touches the other field.
     */
    private double goods_group_money;//团购商品金额
    private String goods_info;//商品详情
    private int goods_search_count;//搜索热度
	
    private int goods_invoice_type;//发票
    private String goods_company;//商家名称
    private String goods_cromotion;//促销信息
    private String goods_service;//服务范围
    private String goods_video;//视频介绍
    private int goods_join_single;//是否参加单独购买活动
	/**
	 * Type code kept as an int; no set of allowed values is checked here.
	 */
	private int goods_full_cut_type;
	
	/**
	 * Both recommendation markers are ints that start at 0 and change only through their setters.
	 */
	private int goods_recommendation_bursting;
	private int goods_selection_recommendation;
	
	/**
	 * This String sits beside the numeric goods_money with nothing here deriving one from the
	 * other, so updating one leaves the other unchanged.
	 */
	private String goods_show_money;//商品显示金额
	
	//文字参数
	private String goods_params1;
	private String goods_params2;
	/*
	 * 尺码总数
	 */
	private List<Map<String, Object>> badyList;
	/*
	 * 图片数量下标
	 */
	private List<Map<String, Object>> bottomList;
	/**
	 * collectType is an int starting at 0, set only through setCollectType.
	 */
	private int collectType;
	/*
	 * 答案
	 */
	private Map<String, Object>answermap;
	/*
	 * 新属性
	 */
	private List<String> paramsList;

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

	public Date getGoods_registerDate() {
		return goods_registerDate;
	}

	public void setGoods_registerDate(Date goods_registerDate) {
		this.goods_registerDate = goods_registerDate;
	}

	public Date getGoods_outDate() {
		return goods_outDate;
	}

	public void setGoods_outDate(Date goods_outDate) {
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

	public int getGoods_claaaify_id() {
		return goods_claaaify_id;
	}

	public void setGoods_claaaify_id(int goods_claaaify_id) {
		this.goods_claaaify_id = goods_claaaify_id;
	}

	public int getGoods_claaaify_3_id() {
		return goods_claaaify_3_id;
	}

	public void setGoods_claaaify_3_id(int goods_claaaify_3_id) {
		this.goods_claaaify_3_id = goods_claaaify_3_id;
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

	public String getGoods_imgURL() {
		return goods_imgURL;
	}

	public void setGoods_imgURL(String goods_imgURL) {
		this.goods_imgURL = goods_imgURL;
	}

	public String getGoods_mark() {
		return goods_mark;
	}

	public void setGoods_mark(String goods_mark) {
		this.goods_mark = goods_mark;
	}

	public double getGoods_discount() {
		return goods_discount;
	}

	public void setGoods_discount(double goods_discount) {
		this.goods_discount = goods_discount;
	}

	public int getGoods_age() {
		return goods_age;
	}

	public void setGoods_age(int goods_age) {
		this.goods_age = goods_age;
	}

	public int getGoods_popularity() {
		return goods_popularity;
	}

	public void setGoods_popularity(int goods_popularity) {
		this.goods_popularity = goods_popularity;
	}

	public Date getGoods_omodifyDate() {
		return goods_omodifyDate;
	}

	public void setGoods_omodifyDate(Date goods_omodifyDate) {
		this.goods_omodifyDate = goods_omodifyDate;
	}

	public String getGoods_barCode() {
		return goods_barCode;
	}

	public void setGoods_barCode(String goods_barCode) {
		this.goods_barCode = goods_barCode;
	}

	public String getGoods_numberNo() {
		return goods_numberNo;
	}

	public void setGoods_numberNo(String goods_numberNo) {
		this.goods_numberNo = goods_numberNo;
	}

	public int getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(int goods_type) {
		this.goods_type = goods_type;
	}

	public int getGoods_fight_groups() {
		return goods_fight_groups;
	}

	public void setGoods_fight_groups(int goods_fight_groups) {
		this.goods_fight_groups = goods_fight_groups;
	}

	public int getGoods_down_shelf() {
		return goods_down_shelf;
	}

	public void setGoods_down_shelf(int goods_down_shelf) {
		this.goods_down_shelf = goods_down_shelf;
	}
	
	public double getGoods_group_money() {
		return goods_group_money;
	}

	public void setGoods_group_money(double goods_group_money) {
		this.goods_group_money = goods_group_money;
	}
	
	public String getGoods_info() {
		return goods_info;
	}

	public void setGoods_info(String goods_info) {
		this.goods_info = goods_info;
	}

	public int getGoods_search_count() {
		return goods_search_count;
	}

	public void setGoods_search_count(int goods_search_count) {
		this.goods_search_count = goods_search_count;
	}

	public int getGoods_invoice_type() {
		return goods_invoice_type;
	}

	public void setGoods_invoice_type(int goods_invoice_type) {
		this.goods_invoice_type = goods_invoice_type;
	}

	public String getGoods_company() {
		return goods_company;
	}

	public void setGoods_company(String goods_company) {
		this.goods_company = goods_company;
	}

	public String getGoods_cromotion() {
		return goods_cromotion;
	}

	public void setGoods_cromotion(String goods_cromotion) {
		this.goods_cromotion = goods_cromotion;
	}

	public String getGoods_service() {
		return goods_service;
	}

	public void setGoods_service(String goods_service) {
		this.goods_service = goods_service;
	}

	public String getGoods_video() {
		return goods_video;
	}

	public void setGoods_video(String goods_video) {
		this.goods_video = goods_video;
	}

	public int getGoods_join_single() {
		return goods_join_single;
	}

	public void setGoods_join_single(int goods_join_single) {
		this.goods_join_single = goods_join_single;
	}
	
	public int getGoods_full_cut_type() {
		return goods_full_cut_type;
	}

	public void setGoods_full_cut_type(int goods_full_cut_type) {
		this.goods_full_cut_type = goods_full_cut_type;
	}
	
	public int getGoods_recommendation_bursting() {
		return goods_recommendation_bursting;
	}

	public void setGoods_recommendation_bursting(int goods_recommendation_bursting) {
		this.goods_recommendation_bursting = goods_recommendation_bursting;
	}
	
	public int getGoods_selection_recommendation() {
		return goods_selection_recommendation;
	}

	public void setGoods_selection_recommendation(int goods_selection_recommendation) {
		this.goods_selection_recommendation = goods_selection_recommendation;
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

	/**
	 * Returns the live list, or null if never set, so adding or removing entries through it alters
	 * this model.
	 */
	public List<Map<String, Object>> getBadyList() {
		return badyList;
	}

	public void setBadyList(List<Map<String, Object>> badyList) {
		this.badyList = badyList;
	}

	public List<Map<String, Object>> getBottomList() {
		return bottomList;
	}

	public void setBottomList(List<Map<String, Object>> bottomList) {
		this.bottomList = bottomList;
	}

	public int getCollectType() {
		return collectType;
	}

	public void setCollectType(int collectType) {
		this.collectType = collectType;
	}

	public Map<String, Object> getAnswermap() {
		return answermap;
	}

	public void setAnswermap(Map<String, Object> answermap) {
		this.answermap = answermap;
	}

	public List<String> getParamsList() {
		return paramsList;
	}

	public void setParamsList(List<String> paramsList) {
		this.paramsList = paramsList;
	}

}
