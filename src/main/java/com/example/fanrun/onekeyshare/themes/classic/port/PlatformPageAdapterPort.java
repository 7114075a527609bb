/*
 * Portrait grid for the classic share theme's platform page: passes the page and its cells
 * straight to the base adapter and differs from it only by reporting four columns.
 */
package com.example.fanrun.onekeyshare.themes.classic.port;

import com.example.fanrun.onekeyshare.themes.classic.PlatformPage;
import com.example.fanrun.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 竖屏的平台格子: four cells in a row. */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	public int getNumColumns() {
		return 4;
	}
}
