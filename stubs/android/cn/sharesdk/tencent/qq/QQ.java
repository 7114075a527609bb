// Stand-in for the sharing/sign-in SDK's QQ platform (share to QQ, QQ sign-in).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
