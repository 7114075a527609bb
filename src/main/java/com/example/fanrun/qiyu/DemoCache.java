/*
 * Holds a Context and YSFOptions in static fields shared process-wide.
 */
package com.example.fanrun.qiyu;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

public class DemoCache {

    public static Context context;

    public static YSFOptions ysfOptions;

}
