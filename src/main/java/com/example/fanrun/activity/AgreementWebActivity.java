/*
 * Shows the user agreement page bundled with the app in a WebView, under a transparent status bar.
 * onCreate adjusts the window before inflating the layout. initView then sizes a spacer to the
 * status bar height, makes the back button finish the screen, and starts the page load while a
 * progress bar follows it.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.fanrun.R;

/**
 * The user agreement, opened beside the agreement box of the sign-up screens. The page ships with
 * the app.
 */
public class AgreementWebActivity extends Activity {

    private ImageView agreement_web_back;
    private RelativeLayout agreement_web_view_layout;
    private WebView agreement_webview;
    private ProgressBar agreement_progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_agreement_web);
        initView();
    }

    /**
     * On API 21 and up, content is laid out behind a transparent status bar. On API 19 and 20 only
     * the translucent status flag is set, and below 19 the window is left as it is.
     */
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
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        agreement_web_back = (ImageView) findViewById(R.id.agreement_web_back);
        agreement_web_view_layout = (RelativeLayout) findViewById(R.id.agreement_web_view_layout);
        // The spacer takes the platform's status_bar_height dimension so the content below starts
        // under the status bar. If that resource is not found, the height stays at -1.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // This cast holds only while the spacer's parent in activity_agreement_web is a
        // LinearLayout. Any other parent type throws ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) agreement_web_view_layout.getLayoutParams();
        linearParams.height = result;
        agreement_web_view_layout.setLayoutParams(linearParams);

        agreement_webview = (WebView) findViewById(R.id.agreement_webview);
        agreement_progressBar = (ProgressBar) findViewById(R.id.agreement_progressBar);

        agreement_web_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        agreement_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. The bar is hidden at 100 and shown again with the
                // current value whenever a later load reports less.
                if (newProgress == 100) {
                    agreement_progressBar.setVisibility(View.GONE);
                } else {
                    agreement_progressBar.setVisibility(View.VISIBLE);
                    agreement_progressBar.setProgress(newProgress);
                }
            }
        });
        agreement_webview.loadUrl("file:///android_asset/agreement.html");
    }
}
