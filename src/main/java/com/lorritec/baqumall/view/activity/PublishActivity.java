/*
 * Shows a "My release" screen with four tabs, each a PublishFragment created from a category id,
 * in a ViewPager linked to a MagicIndicator tab strip. init builds the toolbar and installs a
 * pager adapter, then getdate creates the category list and the fragments, swaps in MyAdapter and
 * calls initMagicUI. Both the indicator titles and the pager pages are read by index from
 * mDataList and fragments, so these two lists must stay the same length and order.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.classfiyBean;
import com.lorritec.baqumall.view.adapter.JasonViewPagerAdapter;
import com.lorritec.baqumall.view.fragment.PublishFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的发布
 */

public class PublishActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Shared by both pager adapters. Entry i is the page for mDataList entry i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private JasonViewPagerAdapter adapter;
    /**
     * Tab labels and category ids, in tab order. Null until getdate runs.
     */
    private List<classfiyBean> mDataList;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void init() {
        // Of the toolbar callbacks, only returnClick acts, by closing the screen. The others are
        // left empty.
        initToolBar(2, String.valueOf(getResources().getText(R.string.My_release)), new ToolBarClickListener() {
            @Override
            public void returnClick() {
                finish();
            }

            @Override
            public void menuClick() {

            }

            @Override
            public void locationClick() {

            }

            @Override
            public void serviceClick() {

            }

            @Override
            public void richScan() {

            }

            @Override
            public void searchClick(EditText editText) {

            }
        });

        // This adapter receives the fragments list while it is still empty. getdate then fills the
        // list and replaces this adapter with MyAdapter.
        adapter = new JasonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        getdate();
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * The switch has no cases, so clicks on these two views have no effect.
     */
    @OnClick({R.id.magic_indicator, R.id.view_pager})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    private void getdate() {
        // The ids "1" to "4" become the arguments of each PublishFragment, and the add order fixes
        // the tab order.
        mDataList = new ArrayList<>();
        classfiyBean bean = new classfiyBean();
        bean.setId("1");
        bean.setName(String.valueOf(getResources().getText(R.string.Title)));
        mDataList.add(bean);
        bean = new classfiyBean();
        bean.setId("2");
        bean.setName(String.valueOf(getResources().getText(R.string.secondhand)));
        mDataList.add(bean);
        bean = new classfiyBean();
        bean.setId("3");
        bean.setName(String.valueOf(getResources().getText(R.string.LCL)));
        mDataList.add(bean);
        bean = new classfiyBean();
        bean.setId("4");
        bean.setName(String.valueOf(getResources().getText(R.string.Life_circle)));
        mDataList.add(bean);
        for (int i = 0; i < mDataList.size(); i++) {
            PublishFragment publishFragment = PublishFragment.newInstance(mDataList.get(i).getId());
            fragments.add(publishFragment);
        }

        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);
        // A limit equal to the tab count (4 here) keeps every fragment's page retained while
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        initMagicUI(magicIndicator);
        viewPager.setCurrentItem(0);
    }

    private void initMagicUI(final MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip. With the four fixed tabs this
        // branch is always taken.
        if (mDataList.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null mDataList, although getdate sets it before initMagicUI
                // runs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(mDataList.get(index).getName());
                // Tapping a title jumps the pager to that tab. index is final so that the listener
                // captures it.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.BLACK);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll, selection and state events, so the indicator line follows
        // both swipes and taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Reads the outer fragments and mDataList by position, so page i shows fragment i with tab
     * name i.
     */
    class MyAdapter extends FragmentStatePagerAdapter {


        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDataList.get(position).getName();
        }
    }

}
