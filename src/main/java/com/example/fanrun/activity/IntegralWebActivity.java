/*
 * Shows a remote web page for the current user in a full-screen WebView, passing the user id from
 * MyApp as a query parameter. onCreate sets the window flags, inflates the layout and reads the
 * id. It then calls initView, which sizes the status-bar spacer and wires the back button.
 * initView finally calls initData, which configures and loads the WebView. Page scripts can call
 * back through a bridge registered as AndroidWebView, whose one method shows a toast, and a chrome
 * client mirrors load progress in a progress bar.
 */
package com.example.fanrun.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;

public class IntegralWebActivity extends Activity {

	private ImageView integral_web_back;

	private RelativeLayout integral_web_view_layout;

	private WebView integral_webview;

	/**
	 * 进度
	 */
	private ProgressBar integral_progressBar1;
	private int userId;
	private String id;

	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        fullScreen(this);
	        setContentView(R.layout.activity_integral_web);
	        // Must be read before initView, because initData builds the page URL from it.
	        userId =MyApp.instance.getUserId();
	        initView();
	    }

	    private void fullScreen(Activity activity) {
	        if (Build.VERSION.SDK_INT >= 19) {
	            if (Build.VERSION.SDK_INT >= 21) {
	                View decorView = activity.getWindow().getDecorView();
	                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
	                decorView.setSystemUiVisibility(option);
	                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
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
	        integral_web_back = (ImageView) findViewById(R.id.integral_web_back);

	        integral_web_view_layout = (RelativeLayout) findViewById(R.id.integral_web_view_layout);
	        int result = -1;
	        // Reads the platform status bar height. If the lookup returns 0, the spacer height
	        // stays -1.
	        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	        if (resourceId > 0) {
	            result = getResources().getDimensionPixelSize(resourceId);
	        }
	        // The cast requires the spacer's parent in the layout to be a LinearLayout.
	        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) integral_web_view_layout.getLayoutParams(); //取控件当前的布局参数
	        linearParams.height = result;

	        integral_web_view_layout.setLayoutParams(linearParams);

	        integral_webview = (WebView) findViewById(R.id.integral_webview);
	        integral_progressBar1 = (ProgressBar)findViewById(R.id.integral_progressBar1);


	        integral_web_back.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                finish();
	            }
	        });

	       initData();
	    }

	    @SuppressLint("AddJavascriptInterface")
	    private void initData() {
	        integral_webview.setVerticalScrollbarOverlay(true);
	        integral_webview.getSettings().setJavaScriptEnabled(true);
	        // LOAD_NO_CACHE makes each load come from the network rather than from cached copies.
	        integral_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	        // The page receives the current user id as the userid query parameter.
	        String url = "https://www.site.example/choujiang/index.html?userid="+userId;
	        integral_webview.loadUrl(url);
	        integral_webview.getSettings().setDomStorageEnabled(true);
	        integral_webview.getSettings().setUseWideViewPort(true);
	        integral_webview.getSettings().setLoadWithOverviewMode(true);
	        // Pinch zoom comes from the built-in controls, while setDisplayZoomControls(false)
	        // hides the on-screen zoom buttons.
	        integral_webview.getSettings().setSupportZoom(true);
	        integral_webview.getSettings().setBuiltInZoomControls(true);
	        integral_webview.getSettings().setDisplayZoomControls(false);
	        // Page scripts reach the bridge as the global object AndroidWebView, for example
	        // AndroidWebView.showInfoFromJs(text).
	        integral_webview.addJavascriptInterface(new JsInterface(this), "AndroidWebView");

	        integral_webview.setWebChromeClient(new WebChromeClient() {

	            @Override
	            public void onProgressChanged(WebView view, int newProgress) {
	                // Progress runs from 0 to 100. Below 100 the bar is shown and follows the
	                // value, and at 100 it is hidden.
	                if (newProgress == 100) {
	                    integral_progressBar1.setVisibility(View.GONE);
	                } else {
	                    integral_progressBar1.setVisibility(View.VISIBLE);
	                    integral_progressBar1.setProgress(newProgress);
	                }
	            }
	        });
	    }
	    private class JsInterface {

	        private Context mContext;

	        public JsInterface(Context context) {

	            this.mContext = context;
	        }

	        /**
	         * Only methods annotated this way can be called from page scripts on API 17 and later.
	         * This one shows the string the page passes as a short toast.
	         */
	        @JavascriptInterface
	        public void showInfoFromJs(String name) {

	            Toast.makeText(mContext,name,Toast.LENGTH_SHORT).show();
	        }
	    }
	    public void sendInfoToJs(View view) {
	    }


}
