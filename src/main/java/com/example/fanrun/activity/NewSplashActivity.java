/*
 * Splash screen that plays an animated image through Glide and, once loading succeeds or fails,
 * waits sleepTime ms and then routes the user. If the version stored in MyApp differs from the
 * installed versionCode, message 1 opens OpenActivity. Otherwise message 0 opens
 * AdvertisementActivity when storage read permission is granted and the ad image exists on
 * external storage, and MainActivity in every other case. Delayed messages go through one Handler,
 * whose pending messages are dropped in onDestroy so no navigation fires after the screen is gone.
 */
package com.example.fanrun.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.example.fanrun.MainActivity;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;

import java.io.File;

public class NewSplashActivity extends AppCompatActivity {

    private static final int CAMERA = 2;
    private ImageView splash_img;
    private AnimationDrawable frameAnim;
    /**
     * Delay in milliseconds between Glide finishing and navigation; with 1000, the route runs one
     * second after the image loads or fails.
     */
    private int sleepTime = 1000;
    private long time = System.currentTimeMillis();
    private AMapLocationClient mapLocationClient;
    private AMapLocationClientOption mapLocationClientOption;

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Created in a field initializer while the activity is constructed, so it posts to the main
     * thread; what 0 is the normal launch and what 1 is the version-change launch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                // The ad file is only checked when read permission is granted; without it the user
                // goes straight to MainActivity.
                if (iscar()) {
                    // Absolute path under the external storage root; only its existence is tested
                    // here.
                    String path = Environment.getExternalStorageDirectory().getPath() + "/KongLiaoAdImg/kongliao_app_advertisement_img.jpg";
                    if(new File(path).exists()){
                        //开始加载张贴页
                        startActivity(new Intent(NewSplashActivity.this, AdvertisementActivity.class));
                        // Zero resources disable the transition animation, and finish removes the
                        // splash so Back does not return to it.
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        //开始加载主页面
                        startActivity(new Intent(NewSplashActivity.this, MainActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    startActivity(new Intent(NewSplashActivity.this, MainActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }
            } else if (msg.what == 1) {
                // Taken when the stored and installed versions differ, for example stored 3 and
                // installed 4.
                startActivity(new Intent(NewSplashActivity.this, OpenActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }

        }
    };

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is currently granted; it does not request the
     * permission.
     */
    private boolean iscar() {
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(NewSplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_splash);

        splash_img = (ImageView) findViewById(R.id.splash_img);


        // Navigation is scheduled from both onResourceReady and onException.
        // Returning false in both lets Glide handle the result on the target as usual.
        Glide.with(this).load(R.drawable.splash_gif).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<Integer, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Same routing rule as onResourceReady, written as a ternary, so a failed load
                // still leaves the splash.
                handler.sendEmptyMessageDelayed(MyApp.instance.getVersion() != getVersion() ? 1 : 0, sleepTime);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (MyApp.instance.getVersion() != getVersion()) {
                    handler.sendEmptyMessageDelayed(1, sleepTime);
                } else {
                    handler.sendEmptyMessageDelayed(0, sleepTime);
                }
                return false;
            }
        }).into(new GlideDrawableImageViewTarget(splash_img, 1));

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending delayed message, so a screen closed early never starts the next
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * On API 21 and above, draws behind a transparent status bar; on API 19–20, uses a translucent
     * status bar; below 19 it does nothing.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Reads the installed package's versionCode; the GET_CONFIGURATIONS flag does not affect that
     * field.
     */
    private int getVersion() {
        PackageInfo packInfo = null;
        try {
            PackageManager pm = getPackageManager();
            packInfo = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to 0 when the package lookup fails; against a nonzero stored version, this
        // routes to OpenActivity.
        return packInfo == null ? 0 : packInfo.versionCode;
    }


}
