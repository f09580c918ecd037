/*
 * Serves a fixed list of fragments as pager pages, titled from a parallel list, and builds a
 * centred text view for a tab from the same title. Titles are read by page position, so the list
 * needs at least as many entries as there are fragments.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Fragment pages with titles, and a plain text view for each tab.
 */
public class AppBarViewPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    public AppBarViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list alone, not the titles.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Builds a new view on each call, styled only by centring, for a caller to set as a custom tab
     * view.
     */
    public View getTabView(int position) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(titles.get(position));
        return textView;
    }
}
