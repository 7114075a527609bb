package com.example.fanrun.onekeyshare;

import cn.sharesdk.framework.Platform;

/** 编辑分享内容的回调接口 */
public interface ShareContentCustomizeCallback {
	/**
	 * 用于设置分享内容的回调接口。
	 * 
	 * @param platform 将要分享到的平台
	 * @param params 分享内容容器
	 */
	void onShare(Platform platform, Platform.ShareParams params);
}
