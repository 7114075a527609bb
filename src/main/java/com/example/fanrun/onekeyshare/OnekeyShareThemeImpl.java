package com.example.fanrun.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;

import com.example.fanrun.onekeyshare.themes.classic.land.PlatformPageLand;
import com.example.fanrun.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * The classic share panel for one share: shows the platform page that fits the screen
 * (landscape or portrait) and shares the content to the platform chosen there.
 */
public class OnekeyShareThemeImpl {

    HashMap<String, Object> shareParamsMap;
    ArrayList<CustomerLogo> customerLogos;
    PlatformActionListener callback;
    boolean dialogMode;
    boolean disableSSO;

    void show(Context context) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            new PlatformPageLand(this).show(context);
        } else {
            new PlatformPagePort(this).show(context);
        }
    }

    public ArrayList<CustomerLogo> getCustomerLogos() {
        return customerLogos;
    }

    public boolean isDialogMode() {
        return dialogMode;
    }

    /** Shares the content to the platform, which reports to the callback. */
    public void share(Platform platform) {
        platform.SSOSetting(disableSSO);
        platform.setPlatformActionListener(callback);
        platform.share(new Platform.ShareParams(shareParamsMap));
    }
}
