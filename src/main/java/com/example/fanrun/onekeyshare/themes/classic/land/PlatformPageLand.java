/*
 * Landscape variant of the classic platform-selection page: it requests landscape orientation
 * before the shared PlatformPage setup runs and supplies the landscape adapter for the platform
 * grid.
 */
package com.example.fanrun.onekeyshare.themes.classic.land;

import com.example.fanrun.onekeyshare.OnekeyShareThemeImpl;
import com.example.fanrun.onekeyshare.themes.classic.PlatformPage;
import com.example.fanrun.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏的经典样式的平台选择页 */
public class PlatformPageLand extends PlatformPage {

	/** 构造函数 */
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	/**
	 * Returning the Land adapter is the only other difference from the base page.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platformList) {
		return new PlatformPageAdapterLand(this, platformList);
	}

}
