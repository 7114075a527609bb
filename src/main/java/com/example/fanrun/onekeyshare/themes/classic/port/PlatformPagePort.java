/*
 * Portrait variant of the classic platform-selection page: it requests portrait orientation before
 * the shared PlatformPage setup runs and supplies the portrait adapter for the platform grid.
 */
package com.example.fanrun.onekeyshare.themes.classic.port;

import com.example.fanrun.onekeyshare.OnekeyShareThemeImpl;
import com.example.fanrun.onekeyshare.themes.classic.PlatformPage;
import com.example.fanrun.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 竖屏的经典样式的平台选择页 */
public class PlatformPagePort extends PlatformPage {

	/** 构造函数 */
	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	/**
	 * Returning the Port adapter is the only other difference from the base page.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platformList) {
		return new PlatformPageAdapterPort(this, platformList);
	}

}
