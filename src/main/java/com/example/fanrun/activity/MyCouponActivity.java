/*
 * Shows the user's coupons in two swipeable tabs. initView sizes a spacer to the status bar height
 * and then attaches MyCouponAdapter to the ViewPager. setupWithViewPager builds one tab per page
 * from the adapter's titles, so swiping and tapping tabs stay in step.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.fanrun.R;
import com.example.fanrun.fragment.CouponAllFragment;
import com.example.fanrun.fragment.CouponUseFragment;
import com.example.fanrun.fragment.OnFragmentInteractionListener;

//我的优惠券界面
public class MyCouponActivity extends FragmentActivity implements OnFragmentInteractionListener {

    private ImageView my_coupon_back;
    private RelativeLayout my_coupon_view_layout;

    private TabLayout my_coupon_tablayout;
    private ViewPager my_coupon_viewpager;

    private MyCouponAdapter myCouponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_my_coupon);
        initView();
    }

    /**
     * Same window setup as the other screens: a transparent status bar from API 21, a translucent
     * one on API 19 and 20, and no change below that.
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

    private void initView() {
        my_coupon_back = (ImageView) findViewById(R.id.my_coupon_back);

        my_coupon_view_layout = (RelativeLayout) findViewById(R.id.my_coupon_view_layout);

        //获取statusBar的高度
        int result = -1;
        // If the dimen is missing, result stays -1, which LayoutParams treats as MATCH_PARENT.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast needs the spacer's parent in activity_my_coupon to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) my_coupon_view_layout.getLayoutParams();
        layoutParams.height = result;
        my_coupon_view_layout.setLayoutParams(layoutParams);

        my_coupon_tablayout = (TabLayout) findViewById(R.id.my_coupon_tablayout);
        my_coupon_viewpager = (ViewPager) findViewById(R.id.my_coupon_viewpager);

        // The adapter works with the support FragmentManager, which is why this activity extends
        // FragmentActivity rather than Activity.
        myCouponAdapter = new MyCouponAdapter(getSupportFragmentManager());
        my_coupon_viewpager.setAdapter(myCouponAdapter);
        my_coupon_tablayout.setupWithViewPager(my_coupon_viewpager);

        my_coupon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to the previous screen, and the pager's fragments go with this
                // activity.
                MyCouponActivity.this.finish();
            }
        });
    }

    /**
     * The coupon fragments can report through this listener, but every call is ignored.
     */
    @Override
    public void onFragmentInteraction(Fragment fragment) {

    }

    /**
     * The two tabs: CouponAllFragment (my_coupon coupon_type 1) and CouponUseFragment (coupon_type 2).
     */
    public class MyCouponAdapter extends FragmentPagerAdapter {
        /**
         * The number of titles sets the number of pages, and titles[position] is each tab's label.
         */
        private String[] titles = {"全部", "可使用"};

        public MyCouponAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 1 gets the usable-coupons fragment; page 0, and any other index, gets the full
            // list.
            if (position == 1) {
                // FragmentPagerAdapter calls getItem only when the FragmentManager does not
                // already hold the fragment for that position, so returning a new instance here
                // does not rebuild a page that already exists.
                return new CouponUseFragment();
            }
            return new CouponAllFragment();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
