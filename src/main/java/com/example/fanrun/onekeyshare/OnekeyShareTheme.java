package com.example.fanrun.onekeyshare;

/** The look of the share panel; the app has the classic one. */
public enum OnekeyShareTheme {
    CLASSIC;

    OnekeyShareThemeImpl getImpl() {
        return new OnekeyShareThemeImpl();
    }
}
