package com.example.fanrun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.fanrun.fragment.AllPinFragment;
import com.example.fanrun.fragment.FailPinFragment;
import com.example.fanrun.fragment.SuccessPinFragment;
import com.example.fanrun.fragment.WittingPinFragment;

/**
 * The four tabs of 我的拼团: every group order, then those waiting, succeeded and failed
 * (group_type 1, 2 and 3). The titles label the TabLayout set up with the pager.
 */
public class MyPinTuanAdapter extends FragmentPagerAdapter {
    private String[] titles = {"全部", "待成团", "拼团成功", "拼团失败"};

    public MyPinTuanAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new WittingPinFragment();
            case 2:
                return new SuccessPinFragment();
            case 3:
                return new FailPinFragment();
            default:
                return new AllPinFragment();
        }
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
