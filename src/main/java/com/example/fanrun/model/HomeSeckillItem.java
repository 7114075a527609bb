/*
 * Pairs one int area_goods_id with its image string, with no checks on either value.
 */
package com.example.fanrun.model;

public class HomeSeckillItem {
 
	private int area_goods_id;
	private String area_goods_img;
	public int getArea_goods_id() {
		return area_goods_id;
	}
	public void setArea_goods_id(int area_goods_id) {
		this.area_goods_id = area_goods_id;
	}
	public String getArea_goods_img() {
		return area_goods_img;
	}
	public void setArea_goods_img(String area_goods_img) {
		this.area_goods_img = area_goods_img;
	}
	
	
}
