/*
 * Describes one colour and size option for a product through six independent fields with plain
 * accessors.
 */
package com.example.fanrun.model;

public class HomePinleiInfoColorSizes {

	private int color_id;//id
    /**
     * color_goods_id is an int that the class does not check against any product; it defaults to
     * 0.
     */
    private int color_goods_id;//商品id
    private String color_img;//颜色
    private String color_name;//颜色名称
    private String goods_size;//尺码
    /**
     * goods_moneys is a double held per option, separate from any product-level price, and stored
     * exactly as set.
     */
    private double goods_moneys;//金额
    
	public int getColor_id() {
		return color_id;
	}
	public void setColor_id(int color_id) {
		this.color_id = color_id;
	}
	public int getColor_goods_id() {
		return color_goods_id;
	}
	public void setColor_goods_id(int color_goods_id) {
		this.color_goods_id = color_goods_id;
	}
	public String getColor_img() {
		return color_img;
	}
	public void setColor_img(String color_img) {
		this.color_img = color_img;
	}
	public String getColor_name() {
		return color_name;
	}
	public void setColor_name(String color_name) {
		this.color_name = color_name;
	}
	public String getGoods_size() {
		return goods_size;
	}
	public void setGoods_size(String goods_size) {
		this.goods_size = goods_size;
	}
	public double getGoods_moneys() {
		return goods_moneys;
	}
	public void setGoods_moneys(double goods_moneys) {
		this.goods_moneys = goods_moneys;
	}
	
}
