/*
 * Mutable bean with thirty fields for one goods entry, used as the goods field of
 * GetMypintuanInfoContent. The fields are ints, doubles, Strings and one long, each paired with a
 * getter returning it and a setter overwriting it. Nothing is validated, rounded or derived.
 * Several amounts sit side by side as separate fields: goods_money, goods_group_money,
 * goods_discount, goods_cromotion and the String goods_show_money. None is computed from another
 * here, so any relation between them is kept only by the code that fills the object.
 */
package com.example.fanrun.model;

public class GetMypintuanInfoMap {
    /**
     * Held as a String, so leading zeros in the value survive, which an int field would drop.
     */
    private String goods_barCode;
    private int goods_search_count;
    private int goods_Sales;
    /**
     * The only long field here. An int could not hold values above 2147483647, so narrowing this
     * field to int would overflow large values.
     */
    private long goods_registerDate;
    private int goods_popularity;
    private int goods_brand_id;
    private int goods_sl_id;
    private String goods_company;
    /**
     * goods_discount, goods_group_money, goods_cromotion and goods_money are doubles, so amounts
     * such as 0.1 are binary approximations. Summing or comparing them exactly can be off by a
     * tiny fraction; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double goods_discount;
    /**
     * goods_claaaify_id and goods_claaaify_3_id are independent ints, and setting one leaves the
     * other unchanged.
     */
    private int goods_claaaify_id;
    private String goods_show_money;
    /**
     * goods_imgURL is stored exactly as given; no format or emptiness check happens here, and it
     * reads null until set.
     */
    private String goods_imgURL;
    /**
     * goods_fight_groups, goods_full_cut_type, goods_down_shelf, goods_type and goods_join_single
     * are plain ints. This class defines no named values for them, so their meaning comes only
     * from whatever produces the data.
     */
    private int goods_fight_groups;
    private int goods_full_cut_type;
    private String goods_name;
    private int goods_claaaify_3_id;
    private String goods_service;
    /**
     * Like the other ids, an unset goods_id reads 0, which looks the same as an explicit id of 0.
     */
    private int goods_id;
    /**
     * goods_numberNo is a String while goods_number is an int. They are separate fields, and
     * neither is derived from the other.
     */
    private String goods_numberNo;
    private double goods_group_money;
    private double goods_cromotion;
    /**
     * brand_name is held as its own String beside goods_brand_id, and nothing here looks one up
     * from the other.
     */
    private String brand_name;
    private double goods_money;
    private int goods_invoice_type;
    private int goods_time_id;
    private int goods_age;
    private int goods_number;
    private int goods_down_shelf;
    private int goods_type;
    private int  goods_join_single;

    public String getGoods_barCode() {
        return goods_barCode;
    }

    public void setGoods_barCode(String goods_barCode) {
        this.goods_barCode = goods_barCode;
    }

    public int getGoods_search_count() {
        return goods_search_count;
    }

    public void setGoods_search_count(int goods_search_count) {
        this.goods_search_count = goods_search_count;
    }

    public int getGoods_Sales() {
        return goods_Sales;
    }

    public void setGoods_Sales(int goods_Sales) {
        this.goods_Sales = goods_Sales;
    }

    public long getGoods_registerDate() {
        return goods_registerDate;
    }

    public void setGoods_registerDate(long goods_registerDate) {
        this.goods_registerDate = goods_registerDate;
    }

    public int getGoods_popularity() {
        return goods_popularity;
    }

    public void setGoods_popularity(int goods_popularity) {
        this.goods_popularity = goods_popularity;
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

    public String getGoods_company() {
        return goods_company;
    }

    public void setGoods_company(String goods_company) {
        this.goods_company = goods_company;
    }

    public double getGoods_discount() {
        return goods_discount;
    }

    public void setGoods_discount(double goods_discount) {
        this.goods_discount = goods_discount;
    }

    public int getGoods_claaaify_id() {
        return goods_claaaify_id;
    }

    public void setGoods_claaaify_id(int goods_claaaify_id) {
        this.goods_claaaify_id = goods_claaaify_id;
    }

    public String getGoods_show_money() {
        return goods_show_money;
    }

    public void setGoods_show_money(String goods_show_money) {
        this.goods_show_money = goods_show_money;
    }

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }

    public int getGoods_fight_groups() {
        return goods_fight_groups;
    }

    public void setGoods_fight_groups(int goods_fight_groups) {
        this.goods_fight_groups = goods_fight_groups;
    }

    public int getGoods_full_cut_type() {
        return goods_full_cut_type;
    }

    public void setGoods_full_cut_type(int goods_full_cut_type) {
        this.goods_full_cut_type = goods_full_cut_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_claaaify_3_id() {
        return goods_claaaify_3_id;
    }

    public void setGoods_claaaify_3_id(int goods_claaaify_3_id) {
        this.goods_claaaify_3_id = goods_claaaify_3_id;
    }

    public String getGoods_service() {
        return goods_service;
    }

    public void setGoods_service(String goods_service) {
        this.goods_service = goods_service;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_numberNo() {
        return goods_numberNo;
    }

    public void setGoods_numberNo(String goods_numberNo) {
        this.goods_numberNo = goods_numberNo;
    }

    public double getGoods_group_money() {
        return goods_group_money;
    }

    public void setGoods_group_money(double goods_group_money) {
        this.goods_group_money = goods_group_money;
    }

    public double getGoods_cromotion() {
        return goods_cromotion;
    }

    public void setGoods_cromotion(double goods_cromotion) {
        this.goods_cromotion = goods_cromotion;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public double getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(double goods_money) {
        this.goods_money = goods_money;
    }

    public int getGoods_invoice_type() {
        return goods_invoice_type;
    }

    public void setGoods_invoice_type(int goods_invoice_type) {
        this.goods_invoice_type = goods_invoice_type;
    }

    public int getGoods_time_id() {
        return goods_time_id;
    }

    public void setGoods_time_id(int goods_time_id) {
        this.goods_time_id = goods_time_id;
    }

    public int getGoods_age() {
        return goods_age;
    }

    public void setGoods_age(int goods_age) {
        this.goods_age = goods_age;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getGoods_down_shelf() {
        return goods_down_shelf;
    }

    public void setGoods_down_shelf(int goods_down_shelf) {
        this.goods_down_shelf = goods_down_shelf;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getGoods_join_single() {
        return goods_join_single;
    }

    public void setGoods_join_single(int goods_join_single) {
        this.goods_join_single = goods_join_single;
    }
}
