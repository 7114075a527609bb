/*
 * Holds the same id, name and title fields as HomePinleiData plus two image strings, as a plain
 * bean with no logic linking any field to another.
 */
package com.example.fanrun.model;

public class HomePinleiImgContent {

	private int classify_recomm_id;
	private int classify_sl_id;
	private String sl_name;
	/**
	 * The two image fields are independent strings; the class does not check their format or
	 * require either to be set, so each may be null.
	 */
	private String classify_recomm_images;
	private String classify_top_images;
	private String classify_recomm_title;
	public int getClassify_recomm_id() {
		return classify_recomm_id;
	}
	public void setClassify_recomm_id(int classify_recomm_id) {
		this.classify_recomm_id = classify_recomm_id;
	}
	public int getClassify_sl_id() {
		return classify_sl_id;
	}
	public void setClassify_sl_id(int classify_sl_id) {
		this.classify_sl_id = classify_sl_id;
	}
	public String getSl_name() {
		return sl_name;
	}
	public void setSl_name(String sl_name) {
		this.sl_name = sl_name;
	}
	public String getClassify_recomm_images() {
		return classify_recomm_images;
	}
	public void setClassify_recomm_images(String classify_recomm_images) {
		this.classify_recomm_images = classify_recomm_images;
	}
	public String getClassify_top_images() {
		return classify_top_images;
	}
	public void setClassify_top_images(String classify_top_images) {
		this.classify_top_images = classify_top_images;
	}
	public String getClassify_recomm_title() {
		return classify_recomm_title;
	}
	public void setClassify_recomm_title(String classify_recomm_title) {
		this.classify_recomm_title = classify_recomm_title;
	}
	
	
}
