// Stand-in for the sharing/sign-in SDK's ShareSDK: the registry of share platforms (WeChat,
// WeChat Moments, QQ), one instance of each, looked up by name.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final Platform[] platforms = {new Wechat(), new WechatMoments(), new QQ()};

    public static Platform[] getPlatformList() {
        return platforms.clone();
    }

    /** The platform of that name, or null. */
    public static Platform getPlatform(String name) {
        for (Platform platform : platforms) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
