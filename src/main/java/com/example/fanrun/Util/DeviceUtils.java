package com.example.fanrun.Util;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class DeviceUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
