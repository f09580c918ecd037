/*
 * Shows the user's favourites in two tabs, favourite products and favourite stores, each backed by
 * its own fragment in a view pager. Tab taps move the pager through onTabSelected, and page swipes
 * update the tabs through a TabLayoutOnPageChangeListener. A one-time global layout callback then
 * adjusts the tab indicator line after the first layout pass.
 */
package com.lorritec.baqumall.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.adapter.AppBarViewPagerAdapter;
import com.lorritec.baqumall.view.fragment.RecommendFragment;
import com.lorritec.baqumall.view.fragment.StoreFragment;
import com.lorritec.baqumall.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Set once the indicator line has been adjusted, so later layout passes skip that step.
     */
    private boolean drawFinsh = false;
    private List<Fragment> mFragmentList;
    private List<String> mTitles;
    private AppBarViewPagerAdapter mPagerAdapter;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void init() {
        initToolBar(1, String.valueOf(getResources().getText(R.string.My_favorite)), new ToolBarClickListener() {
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
            public void searchClick(EditText edit) {

            }
        });
        mFragmentList = new ArrayList<>();

        mTitles = new ArrayList<>();
        // Titles are added in the same order as the fragments below, so tab i and page i describe
        // the same content.
        mTitles.add((String) getResources().getText(R.string.Favorite_Product));
        mTitles.add((String) getResources().getText(R.string.Favorite_store));

        RecommendFragment recommendFragment = new RecommendFragment();
        mFragmentList.add(recommendFragment);
        StoreFragment storeFragment = new StoreFragment();
        mFragmentList.add(storeFragment);

        mPagerAdapter = new AppBarViewPagerAdapter(getSupportFragmentManager(),this,mFragmentList,mTitles);
        mViewPager.setAdapter(mPagerAdapter);
        //tabLayout与viewPager进行关联
        mTabLayout.setupWithViewPager(mViewPager);
        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mPagerAdapter.getTabView(i));
            }
            // Each tab is tagged with its index as a string.
            tab.setTag(""+i);
        }

        //为TabLayout边框添加监听器
        mTabLayout.addOnTabSelectedListener(this);
        //为ViewPager添加监听器(如果指定设置，可不用)
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        // This listener keeps the selected tab in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(listener);

        //设置指定选中
        mViewPager.setCurrentItem(0);
        mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        isTabSelected(tab,true);
        // Keeps the pager on the tapped tab's page.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        isTabSelected(tab,false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    private void isTabSelected(TabLayout.Tab tab, boolean isSelect) {
    }
    @Override
    public void onGlobalLayout() {
        // The global layout listener stays registered and fires on every layout pass, so this flag
        // limits the 20/20 indicator adjustment to the first pass, when the tabs have been
        // measured.
        if (!drawFinsh){
            Utils.setTabLayoutBottomLine(mTabLayout,20, 20);
        }
        drawFinsh = true;
    }

}
