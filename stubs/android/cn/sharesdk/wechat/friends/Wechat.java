// Stand-in for the sharing/sign-in SDK's WeChat platform (share to a WeChat friend, WeChat
// sign-in).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
