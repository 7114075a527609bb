/*
 * Carries one classify recommendation entry: two int ids, a name and a title, each with a plain
 * getter and setter and no checks.
 */
package com.example.fanrun.model;

public class HomePinleiData {

	/**
	 * Int ids default to 0 and the strings to null until set.
	 */
	private int classify_recomm_id;
	private int classify_sl_id;
	private String sl_name;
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
	public String getClassify_recomm_title() {
		return classify_recomm_title;
	}
	public void setClassify_recomm_title(String classify_recomm_title) {
		this.classify_recomm_title = classify_recomm_title;
	}
	
}
