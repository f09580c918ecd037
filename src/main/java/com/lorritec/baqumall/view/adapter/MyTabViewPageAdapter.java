/*
 * Supplies a FragmentPagerAdapter with pages from list and tab titles from titles, both looked up
 * by the same position.
 */
package com.lorritec.baqumall.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages with the tab titles matched to them by index; count is the number of tabs.
 */
public class MyTabViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    private String[] titles;
    /**
     * getCount returns this value as given, not list.size(), so list and titles each need at least
     * count entries or getItem and getPageTitle throw for the last positions.
     */
    private int count;

    public MyTabViewPageAdapter(FragmentManager fm, List<Fragment> list, String[] titles, int count) {
        super(fm);
        this.list = list;
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
