/*
 * Hosts the user's group-buy screen: a back button, a status-bar spacer, and a TabLayout bound to
 * a ViewPager whose pages come from MyPinTuanAdapter. onCreate applies the transparent status bar,
 * inflates the layout, then calls initView to find the views and connect them. setupWithViewPager
 * builds the tabs from the adapter's pages. The fragment interaction callback has an empty body,
 * so fragment notifications have no effect here.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.fanrun.R;
import com.example.fanrun.adapter.MyPinTuanAdapter;
import com.example.fanrun.fragment.OnFragmentInteractionListener;

//我的拼团界面
public class MyPinTuanActivity extends FragmentActivity implements OnFragmentInteractionListener{

    private ImageView my_pintuan_back;
    private RelativeLayout my_pintuan_view_layout;

    private TabLayout my_pintuan_tablayout;
    private ViewPager my_pintuan_viewpager;

    private MyPinTuanAdapter myPinTuanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_my_pin_tuan);
        initView();

    }

    /**
     * Same status bar handling as the points screen: transparent with layout flags on API 21 and
     * up, translucent flag on 19 and 20, unchanged below.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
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

    private void initView(){
        my_pintuan_back = (ImageView) findViewById(R.id.my_pintuan_back);

        my_pintuan_view_layout = (RelativeLayout) findViewById(R.id.my_pintuan_view_layout);

        //获取statusBar的高度
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0){
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer's parent must be a LinearLayout for this cast. Its height is set to the
        // status bar height, or -1 (MATCH_PARENT) if the dimension is not found.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) my_pintuan_view_layout.getLayoutParams();
        layoutParams.height = result;
        my_pintuan_view_layout.setLayoutParams(layoutParams);

        my_pintuan_tablayout = (TabLayout) findViewById(R.id.my_pintuan_tablayout);
        my_pintuan_viewpager = (ViewPager) findViewById(R.id.my_pintuan_viewpager);

        // Fragment pages use the support fragment manager, which is why this class extends
        // FragmentActivity. The adapter is attached before setupWithViewPager so the tabs are
        // created from its pages.
        myPinTuanAdapter = new MyPinTuanAdapter(getSupportFragmentManager());
        my_pintuan_viewpager.setAdapter(myPinTuanAdapter);
        my_pintuan_tablayout.setupWithViewPager(my_pintuan_viewpager);

        my_pintuan_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPinTuanActivity.this.finish();
            }
        });
    }

    /**
     * Required by OnFragmentInteractionListener; calls from fragments are accepted and ignored.
     */
    @Override
    public void onFragmentInteraction(Fragment fragment) {

    }
}
