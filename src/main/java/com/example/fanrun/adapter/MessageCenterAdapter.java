package com.example.fanrun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the message centre's tabs: one page per fragment in the list it is given.
 */
public class MessageCenterAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public MessageCenterAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
