/*
 * Groups the three parts named in the commented key list below: two typed lists and one image
 * string, each null until its setter runs.
 */
package com.example.fanrun.model;

import java.util.List;

public class HomePinleiInfoData {

	// "burstings": [],
	// "selections": [],
	// "images": "",
	private List<HomePinleiInfoBurstings> burstings;
	private List<HomePinleiInfoSelections> selections;
	private String images;

	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public List<HomePinleiInfoBurstings> getBurstings() {
		return burstings;
	}

	public void setBurstings(List<HomePinleiInfoBurstings> burstings) {
		this.burstings = burstings;
	}

	public List<HomePinleiInfoSelections> getSelections() {
		return selections;
	}

	public void setSelections(List<HomePinleiInfoSelections> selections) {
		this.selections = selections;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	
}
