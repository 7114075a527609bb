/*
 * Describes one brand block with its image fields, link name and a list of HomeSeckillItem
 * entries, all set and read through plain accessors.
 */
package com.example.fanrun.model;

import java.util.List;

public class HomeSeckillContent {

	private String brand_img;

	public String getBrand_img() {
		return brand_img;
	}

	public void setBrand_img(String brand_img) {
		this.brand_img = brand_img;
	}

	private int b_id;
	/**
	 * brand_images_url is separate from brand_img declared above; setting one leaves the other
	 * unchanged.
	 */
	private String brand_images_url;
	private String url_name;
	
	/**
	 * Null until setAreaList runs.
	 */
	private List<HomeSeckillItem> areaList;

	public int getB_id() {
		return b_id;
	}

	public void setB_id(int b_id) {
		this.b_id = b_id;
	}

	public String getBrand_images_url() {
		return brand_images_url;
	}

	public void setBrand_images_url(String brand_images_url) {
		this.brand_images_url = brand_images_url;
	}

	public String getUrl_name() {
		return url_name;
	}

	public void setUrl_name(String url_name) {
		this.url_name = url_name;
	}

	public List<HomeSeckillItem> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<HomeSeckillItem> areaList) {
		this.areaList = areaList;
	}
	
}
