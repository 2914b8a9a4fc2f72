/*
 * Backs a ViewPager with a fixed list of fragments given by the caller. Page position indexes
 * straight into that list, and the page count is its size.
 */
package com.torvenix.sdk.adapter.cashflow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvenix.sdk.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Description: 页面切换适配器
 */

public class BmViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public BmViewPagerAdapter(FragmentManager fm,List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
