/*
 * Displays a web page passed in through Intent extras inside a WebView, with a status-bar spacer,
 * a title and a back button. onCreate reads the url and img_name extras before initView, which
 * sizes the spacer, shows img_name as the title, configures the WebView and loads url. Links stay
 * inside the same WebView, page JavaScript can open ShoppingInfoActivity through the
 * AndroidWebView bridge, and a progress bar tracks loading until it reaches 100. The hardware back
 * key steps back through the page history before it closes the activity.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;

public class BannerWebActivity extends Activity {

    private ImageView banner_web_back;
    private RelativeLayout banner_web_view_layout;
    private ProgressBar banner_progressBar1;
    private WebView banner_webview1;
    private String url;
    private String img_name;
    private TextView banner_web_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_banner_web);
        // getStringExtra returns null for a missing extra; initView uses both values as they are.
        url = getIntent().getStringExtra("url");
        img_name = getIntent().getStringExtra("img_name");
        initView();
    }

    /**
     * 开启沉浸式
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                Window window = activity.getWindow();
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

    private void initView() {
        banner_web_back = (ImageView) findViewById(R.id.banner_web_back);

        banner_web_view_layout = (RelativeLayout) findViewById(R.id.banner_web_view_layout);
        // The value stays -1 if the platform resource is not found, which as a height equals
        // MATCH_PARENT; the cast below requires a LinearLayout parent.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        //动态改变高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner_web_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight1;
        banner_web_view_layout.setLayoutParams(layoutParams);

        banner_web_title = (TextView) findViewById(R.id.banner_web_title);
        banner_web_title.setText(img_name);

        banner_web_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerWebActivity.this.finish();
            }
        });

        banner_progressBar1 = (ProgressBar) findViewById(R.id.banner_progressBar1);
        banner_webview1 = (WebView) findViewById(R.id.banner_webview1);
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);   // chrome调试
        }

        banner_webview1.setVerticalScrollbarOverlay(true);
        //支持插件
        banner_webview1.getSettings().setPluginState(WebSettings.PluginState.ON);
        //启用js
        banner_webview1.getSettings().setJavaScriptEnabled(true);
        banner_webview1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //  不使用缓存，只从网络获取数据。
        //开启DOM storage API 功能
        banner_webview1.getSettings().setDomStorageEnabled(true);

        // A wide viewport combined with overview mode makes pages that declare a wide layout fit
        // the screen width when they first load.
        banner_webview1.getSettings().setUseWideViewPort(true);//关键点

        banner_webview1.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        banner_webview1.getSettings().setSupportZoom(true);        //支持缩放，默认为true。

        // Pinch zoom comes from the built-in controls, while the following line hides the
        // on-screen zoom buttons.
        banner_webview1.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。
        // 若为false，则该WebView不可缩放

        banner_webview1.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件

        banner_webview1.loadUrl(url);

        banner_webview1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded in this same WebView, and true is returned so the system does
                // not hand it to another app.
                view.loadUrl(url);//如果不需要其他对点击链接事件的处理，返回true，否则返回false
                return true;
            }
        });

        // Pages reach the bridge as window.AndroidWebView, and only methods marked
        // @JavascriptInterface are callable.
        banner_webview1.addJavascriptInterface(new JsInterface(BannerWebActivity.this), "AndroidWebView");// 增加接口方法,让html有权限调用本地android

        banner_webview1.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and otherwise shown with the current value, e.g. 40
                // fills 40 of the default maximum of 100.
                if (newProgress == 100) {
                    banner_progressBar1.setVisibility(View.GONE);
                } else {
                    //加载中
                    banner_progressBar1.setVisibility(View.VISIBLE);
                    banner_progressBar1.setProgress(newProgress);
                }
            }
        });
    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }
        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void showInfoFromJs(String name) {
            // Called from the WebView's bridge thread, not the UI thread; the argument becomes the
            // goodsid extra, and name + "" turns a null argument into the string "null".
            Intent intent = new Intent(BannerWebActivity.this, ShoppingInfoActivity.class);
            intent.putExtra("goodsid", name + "");
            startActivity(intent);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了对应的按钮
            // Back first steps through the WebView's history; with no history the activity
            // finishes, and the event still passes on to super.
            if (banner_webview1.canGoBack()) {//获取是否能后退，返回true，或者false
                banner_webview1.goBack();//后退操作
                return true;
            } else {
                finish();//关闭页面
            }

        }
        return super.onKeyDown(keyCode, event);//调用系统自带的返回键
    }

}
