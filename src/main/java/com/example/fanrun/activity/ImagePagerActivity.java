/*
 * Shows a list of picture URLs from the starting intent in a ViewPager, one full-screen page each,
 * with a "current/total" counter. onCreate must fill urls and index before initView, because the
 * adapter and the counter both read them. initView sizes a spacer to the status bar height, since
 * the window draws under the bar. It then attaches the adapter and picks the start page. The
 * adapter builds one ImageView per page and loads it with Picasso; tapping any page finishes the
 * activity.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.squareup.picasso.Picasso;

/**
 * 图片查看器: the pictures of "image_urls" full-screen, one a page, starting at "image_index".
 * A tap on a picture closes the viewer.
 */
public class ImagePagerActivity extends Activity {
    private RelativeLayout image_pager_view_layout;
    private ViewPager image_pager;
    private TextView image_pager_indicator;
    private String[] urls;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayExtra("image_urls");
        // A missing extra becomes an empty array, so getCount and the counter work with length 0
        // instead of throwing.
        if (urls == null) {
            urls = new String[0];
        }
        index = getIntent().getIntExtra("image_index", 0);
        initView();
    }

    private void fullScreen(Activity activity) {
        // Below API 19 the window is left as is. On 19–20 only the translucent-status flag is set.
        // From 21 the layout extends under the status bar and the bar is painted transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when this flag is set.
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
        image_pager_view_layout = (RelativeLayout) findViewById(R.id.image_pager_view_layout);
        // If the system dimension is not found this stays -1, which as a layout height is the
        // value of MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_pager_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        image_pager_view_layout.setLayoutParams(params);

        image_pager = (ViewPager) findViewById(R.id.image_pager);
        image_pager_indicator = (TextView) findViewById(R.id.image_pager_indicator);
        image_pager.setAdapter(new ImagePagerAdapter());
        image_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, so the third of five pictures reads "3/5".
                image_pager_indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        // An out-of-range start is reset, e.g. index 7 with 3 URLs opens page 0.
        if (index < 0 || index >= urls.length) {
            index = 0;
        }
        image_pager.setCurrentItem(index);
        // Set directly because the listener may not fire for the initial page. With no URLs this
        // reads "0/0".
        image_pager_indicator.setText((urls.length == 0 ? 0 : index + 1) + "/" + urls.length);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object of each page is the ImageView returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(ImagePagerActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Picasso.with(ImagePagerActivity.this).load(urls[position]).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // The page must be added to the container here; the pager only shows views placed
            // there.
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Mirrors the addView in instantiateItem.
            container.removeView((View) object);
        }
    }
}
