/*
 * Base for a plain text page: subclasses supply the title and body through two abstract methods.
 * onCreate lets the window draw under the status bar and inflates the shared layout. It sizes a
 * spacer to the status bar height, fills the two texts and makes the back button finish the
 * activity.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;

/**
 * A page of text under a title with a back button: the rules and about pages, each giving its
 * title and text.
 */
public abstract class InfoPageActivity extends Activity {

    /**
     * Read once, during initView, after the layout is inflated.
     */
    protected abstract String pageTitle();

    protected abstract String pageText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_info_page);
        initView();
    }

    private void fullScreen(Activity activity) {
        // 19 and 21 are KITKAT and LOLLIPOP. Below 19 the window keeps its normal status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        RelativeLayout info_page_view_layout = (RelativeLayout) findViewById(R.id.info_page_view_layout);
        int statusBarHeight = -1;
        // When the resource is absent the height stays -1, the value of MATCH_PARENT.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Requires the spacer's parent in activity_info_page to be a LinearLayout, or the cast
        // throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) info_page_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        info_page_view_layout.setLayoutParams(params);

        ImageView info_page_back = (ImageView) findViewById(R.id.info_page_back);
        TextView info_page_title = (TextView) findViewById(R.id.info_page_title);
        TextView info_page_text = (TextView) findViewById(R.id.info_page_text);
        // Subclass methods are called here, inside onCreate, so they must not depend on state set
        // up later.
        info_page_title.setText(pageTitle());
        info_page_text.setText(pageText());
        info_page_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
