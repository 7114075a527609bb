/*
 * Holds one brand square entry: three int fields, an image string, a URL string and a link name,
 * with plain accessors declared in a different order from the fields.
 */
package com.example.fanrun.model;

public class HuiquHeaderImglistContent {

	private int brand_square_id;
	private int brand_square_brand_id;
	/**
	 * brand_square_type accepts any int; no allowed values are checked here, and it defaults to 0.
	 */
	private int brand_square_type;
	private String brand_square_images;
	private String url_name;
	
	/**
	 * brand_images_url is set and read separately from brand_square_images; neither accessor
	 * touches the other.
	 */
	private String brand_images_url;

	public String getBrand_square_images() {
		return brand_square_images;
	}

	public void setBrand_square_images(String brand_square_images) {
		this.brand_square_images = brand_square_images;
	}

	public int getBrand_square_type() {
		return brand_square_type;
	}

	public void setBrand_square_type(int brand_square_type) {
		this.brand_square_type = brand_square_type;
	}

	public int getBrand_square_brand_id() {
		return brand_square_brand_id;
	}

	public void setBrand_square_brand_id(int brand_square_brand_id) {
		this.brand_square_brand_id = brand_square_brand_id;
	}

	public int getBrand_square_id() {
		return brand_square_id;
	}

	public void setBrand_square_id(int brand_square_id) {
		this.brand_square_id = brand_square_id;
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

}
