/*
 * Holds one list of HotEventsContent under bigImgOne, null until set and returned by reference.
 */
package com.example.fanrun.model;

import java.util.List;

public class HotEventsdata {

	private List<HotEventsContent> bigImgOne;

	public List<HotEventsContent> getBigImgOne() {
		return bigImgOne;
	}

	public void setBigImgOne(List<HotEventsContent> bigImgOne) {
		this.bigImgOne = bigImgOne;
	}
	
}
