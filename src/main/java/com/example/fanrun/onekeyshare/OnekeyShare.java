package com.example.fanrun.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享: collects what to share (title, text, links, image, comment, site) and shows the share
 * panel of the chosen theme; choosing a platform there shares to it. With setPlatform the panel is
 * skipped and the content goes straight to that platform. The callback hears how the share ended.
 */
public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private final ArrayList<CustomerLogo> customerLogos = new ArrayList<>();
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private PlatformActionListener callback;
    private String platform;
    private boolean dialogMode;
    private boolean disableSSO;

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        params.put("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        params.put("venueDescription", venueDescription);
    }

    /** Shares straight to this platform (a platform NAME) without the panel. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    /** true: the panel is a dialog in the middle of the screen; false: a sheet at the bottom. */
    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    /** 关闭sso授权: the platform authorizes without its own client app. */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** An extra button in the panel, after the platforms. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        CustomerLogo customerLogo = new CustomerLogo();
        customerLogo.logo = logo;
        customerLogo.label = label;
        customerLogo.listener = listener;
        customerLogos.add(customerLogo);
    }

    public void show(Context context) {
        OnekeyShareThemeImpl impl = theme.getImpl();
        impl.shareParamsMap = new HashMap<>(params);
        impl.customerLogos = new ArrayList<>(customerLogos);
        impl.callback = callback;
        impl.dialogMode = dialogMode;
        impl.disableSSO = disableSSO;
        if (platform != null) {
            impl.share(ShareSDK.getPlatform(platform));
        } else {
            impl.show(context);
        }
    }
}
