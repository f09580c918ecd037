/*
 * Sets up a two-page ViewPager of JinChuFragment, one per sType value, and links it to the
 * TabLayout. initData has nothing to load because each fragment fetches its own orders.
 */
package com.lorritec.baqumall.member.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.fragment.JinChuFragment;
import com.lorritec.baqumall.view.adapter.ItemTitlePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 交易: the member's rice orders in two pages, entering (sType "0", the 种米 orders) and leaving
 * (sType "1", the 收米 orders), each a JinChuFragment.
 */
public class JinChuOrderActivity extends BaseActivity2 {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jin_chu_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("交易记录");
        List<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the titles array below: index 0 is "进场" and index 1 is "出场".
        fragments.add(JinChuFragment.newInstance("0"));
        fragments.add(JinChuFragment.newInstance("1"));
        viewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragments, new String[]{"进场", "出场"}));
        // setupWithViewPager takes the tab labels from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }
}
