/*
 * Landscape grid for the classic share theme's platform page: passes the page and its cells
 * straight to the base adapter and differs from it only by reporting six columns.
 */
package com.example.fanrun.onekeyshare.themes.classic.land;

import com.example.fanrun.onekeyshare.themes.classic.PlatformPage;
import com.example.fanrun.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏的平台格子: six cells in a row. */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	public int getNumColumns() {
		return 6;
	}
}
