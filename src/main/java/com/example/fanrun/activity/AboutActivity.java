/*
 * Fills the shared info page with the app's name and installed version name, looked up again each
 * time the text is built.
 */
package com.example.fanrun.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.fanrun.R;

/**
 * 关于: the app's name and its installed version.
 */
public class AboutActivity extends InfoPageActivity {

    @Override
    protected String pageTitle() {
        return "关于";
    }

    @Override
    protected String pageText() {
        // Stays empty if the lookup fails, so the line ends after 版本.
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return getString(R.string.app_name) + "\n版本 " + version;
    }
}
