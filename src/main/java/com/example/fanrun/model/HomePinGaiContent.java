/*
 * Wraps a single list of HomePinGaiList entries, null until setList runs and returned by
 * reference.
 */
package com.example.fanrun.model;

import java.util.List;

public class HomePinGaiContent {

	private List<HomePinGaiList> list;

	public List<HomePinGaiList> getList() {
		return list;
	}

	public void setList(List<HomePinGaiList> list) {
		this.list = list;
	}
	
}
