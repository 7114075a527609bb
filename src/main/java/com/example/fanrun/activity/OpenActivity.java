/*
 * Runs a four-page guide carousel of splash images with a row of dot indicators that follow the
 * selected page. Page index 2 shows a skip image and page index 3 shows an open button. Both
 * controls store the app's version code through MyApp.instance.setVersion, start MainActivity and
 * finish this activity, and the back key also finishes it.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.fanrun.MainActivity;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.adapter.OpenAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpenActivity extends Activity {
    private OpenAdapter adapter = null;
    private List<View> views = new ArrayList<View>();
    private List<View> dots = new ArrayList<View>();
    ViewPager pager;
    Button btnOpen;
    LinearLayout indicatorContainer;
    private int currentPosition;
    ImageView splash_jump_btn;
    /**
     * Drives both the page count and the dot count, so the pager and the indicator row always have
     * the same number of entries.
     */
    private static final int[] pics = {R.mipmap.splash1, R.mipmap.splash2,
            R.mipmap.splash3, R.mipmap.splash4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status and navigation bars become translucent, so the splash
        // pages can draw beneath them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_open);
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        pager = (ViewPager) findViewById(R.id.pager_open);
        btnOpen = (Button) findViewById(R.id.btn_open);
        splash_jump_btn= (ImageView) findViewById(R.id.splash_jump_btn);
        indicatorContainer = (LinearLayout) findViewById(R.id.indicator_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView iv;
        // 初始化ViewPager的页面
        for (int i = 0; i < pics.length; i++) {
            // Each page is inflated from the same item layout and differs only in the image
            // resource set from pics.
            View view= LayoutInflater.from(OpenActivity.this).inflate(
                    R.layout.splash_open_layout, null);
             iv=(ImageView)view.findViewById(R.id.splash_open_img);
            iv.setImageResource(pics[i]);
            views.add(view);
        }
        // 初始化引导图标
        indicatorContainer.removeAllViews();
        // Dots are 32 by 32 pixels with 8-pixel side margins, since LayoutParams take raw pixels;
        // only the first dot starts focused, to match the pager's initial page 0.
        for (int i = 0; i < pics.length; i++) {
            ImageView v = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(32,
                    32);
            lp.leftMargin = 8;
            lp.rightMargin = 8;
            v.setLayoutParams(lp);
            dots.add(v);
            if (i == 0) {
                v.setBackgroundResource(R.drawable.dot_focused);
            } else {
                v.setBackgroundResource(R.drawable.dot_normal);
            }
            indicatorContainer.addView(v);
        }
        // viewpager适配器
        adapter = new OpenAdapter(views);
        pager.setAdapter(adapter);
        // viewpager的页面切换事件
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previously focused dot so that only two backgrounds change per page
            // switch; moving from page 0 to page 1 sets dot 0 to normal, dot 1 to focused, and
            // oldPosition to 1.
            int oldPosition = 0;

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                dots.get(oldPosition).setBackgroundResource(
                        R.drawable.dot_normal);
                dots.get(position).setBackgroundResource(R.drawable.dot_focused);
                oldPosition = position;
                // Page indices start at zero, so the skip image shows only on the third page and
                // the open button only on the fourth and last page.
                if (position == 2) {
                    splash_jump_btn.setVisibility(View.VISIBLE);
                } else {
                    splash_jump_btn.setVisibility(View.GONE);
                }
                if (position == 3) {
                    btnOpen.setVisibility(View.VISIBLE);
                } else {
                    btnOpen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 跳过按钮
        splash_jump_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current version code, or 0 when the package info could not be read,
                // before leaving the guide.
                MyApp.instance.setVersion(getVersion());
                Intent intent = new Intent(OpenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // 立即开启按钮
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the skip image's steps exactly, so both exits leave the same stored
                // version.
                MyApp.instance.setVersion(getVersion());
                Intent intent = new Intent(OpenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
    //获取当前版本号
    private int getVersion(){
        // Falls back to 0 when getPackageInfo throws NameNotFoundException and info is still null.
        int versionCode=0;
        PackageInfo info=null;
        try {
            PackageManager pm=getPackageManager();
            //getPackageName()返回你的包名
            info=pm.getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_CONFIGURATIONS
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  info==null?versionCode:info.versionCode;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and returning false leaves the event unconsumed, so
        // the default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

}
