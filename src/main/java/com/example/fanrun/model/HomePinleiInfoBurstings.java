/*
 * Holds a goods name, id, price and image address through plain getters and setters. The numbers
 * read 0 and the strings read null until set.
 */
package com.example.fanrun.model;

/**
 * One 爆款 (best seller) of a category page: the goods it shows and opens.
 */
public class HomePinleiInfoBurstings {

	private String goods_name;// 商品名称
	private int goods_id;
	/**
	 * A double, so a price such as 19.9 is stored as the nearest binary value, and sums of prices
	 * printed without formatting can show extra digits.
	 */
	private double goods_money;
	private String goods_imgURL;

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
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
}
