package com.example.fanrun;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.example.fanrun.fragment.HomeFragment;
import com.example.fanrun.fragment.MeFragment;
import com.example.fanrun.fragment.OnFragmentInteractionListener;
import com.example.fanrun.fragment.ShopingFragment;

/**
 * The screen every entry opens: a bottom tab bar (首页, 购物车, 我的) over a container that shows
 * HomeFragment, ShopingFragment or MeFragment. Each fragment is added the first time its tab is
 * picked and then only shown or hidden. A cart broadcast with data "refresh" (sent by
 * PinTuanInfoActivity after adding to the cart) rebuilds the cart tab.
 */
public class MainActivity extends FragmentActivity implements OnFragmentInteractionListener, HomeFragment.OnFragmentInteractionListener {

    private RadioGroup main_tab_group;
    private HomeFragment homeFragment;
    private ShopingFragment shopingFragment;
    private MeFragment meFragment;
    private Fragment currentFragment;
    private LocalBroadcastManager localBroadcastManager;

    private BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh".equals(intent.getStringExtra("data")) && shopingFragment != null) {
                // Detach and attach again rebuild the cart view, so it reloads the cart.
                getSupportFragmentManager().beginTransaction()
                        .detach(shopingFragment)
                        .attach(shopingFragment)
                        .commitAllowingStateLoss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HomeFragment sizes its own status bar spacer, so the tabs draw under the bar.
        fullScreen(this);
        setContentView(R.layout.activity_main);
        initView();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(cartReceiver, new IntentFilter("android.intent.action.CART_BROADCAST"));
    }

    //全透明的状态栏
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
        main_tab_group = (RadioGroup) findViewById(R.id.main_tab_group);
        FragmentManager fm = getSupportFragmentManager();
        homeFragment = (HomeFragment) fm.findFragmentByTag(HomeFragment.class.getName());
        shopingFragment = (ShopingFragment) fm.findFragmentByTag(ShopingFragment.class.getName());
        meFragment = (MeFragment) fm.findFragmentByTag(MeFragment.class.getName());
        FragmentTransaction restoreTransaction = fm.beginTransaction();
        for (Fragment restored : new Fragment[]{homeFragment, shopingFragment, meFragment}) {
            if (restored != null) {
                restoreTransaction.hide(restored);
            }
        }
        restoreTransaction.commit();
        main_tab_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_tab_home://首页
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                        }
                        showFragment(homeFragment);
                        break;
                    case R.id.main_tab_shopping://购物车
                        if (shopingFragment == null) {
                            shopingFragment = new ShopingFragment();
                        }
                        showFragment(shopingFragment);
                        break;
                    case R.id.main_tab_me://我的
                        if (meFragment == null) {
                            meFragment = new MeFragment();
                        }
                        showFragment(meFragment);
                        break;
                    default:
                        break;
                }
            }
        });
        main_tab_group.check(R.id.main_tab_home);
    }

    private void showFragment(Fragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_fragment_layout, fragment, fragment.getClass().getName());
        }
        transaction.commit();
        currentFragment = fragment;
    }

    /**
     * Results of requests the fragments started through this activity are handed on to every
     * fragment. MeFragment opens MyCouponActivity with getActivity().startActivityForResult(intent, 1);
     * a general coupon chosen there (result 100) is used on any goods, so the home tab is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 100) {
            main_tab_group.check(R.id.main_tab_home);
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(cartReceiver);
    }

    /**
     * Required by both listeners; the fragments pass nothing the host acts on.
     */
    @Override
    public void onFragmentInteraction(Fragment fragment) {

    }
}
