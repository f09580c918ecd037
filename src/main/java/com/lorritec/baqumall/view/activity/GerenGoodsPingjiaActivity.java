/*
 * Product review screen with two tabs, not yet reviewed and already reviewed, each backed by its
 * own fragment in a ViewPager. init loads the title and tab labels from string resources, builds
 * the fragments and titles in matching order, gives both to the pager adapter, and links the
 * TabLayout with the pager so that either one moves the other. Each tab gets a custom view from
 * the adapter and its index as a string tag. After a layout pass, the tab bottom line is set once,
 * guarded by drawFinsh.
 */
package com.lorritec.baqumall.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.lorritec.baqumall.view.fragment.AlreadyEvaluatdFragment;
import com.lorritec.baqumall.view.fragment.NotEvaluatedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心--我的--商品评价Activity
 */
public class GerenGoodsPingjiaActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private String title = "";
    private String yipingjia = "";
    private String weipingjia = "";

    private List<Fragment> mFragmentList;
    private List<String> mTitles;
    private AppBarViewPagerAdapter mPagerAdapter;
    /**
     * Stays false until the first onGlobalLayout call has set the tab bottom line.
     */
    private boolean drawFinsh = false;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_geren_goods_pingjia;
    }

    @Override
    protected void init() {
        title = (String) getResources().getText(R.string.Product_review);
        initToolBar(1, title, new ToolBarClickListener() {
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
        yipingjia = (String) getResources().getText(R.string.Already_evaluatd);
        weipingjia = (String) getResources().getText(R.string.not_evaluated);
        mFragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Titles and fragments are added in the same order, so index 0 is the not-reviewed page
        // and index 1 the already-reviewed page in both lists.
        mTitles.add(weipingjia);
        mTitles.add(yipingjia);
        NotEvaluatedFragment storeFragment = new NotEvaluatedFragment();
        mFragmentList.add(storeFragment);
        AlreadyEvaluatdFragment recommendFragment = new AlreadyEvaluatdFragment();
        mFragmentList.add(recommendFragment);

        mPagerAdapter = new AppBarViewPagerAdapter(getSupportFragmentManager(), this, mFragmentList, mTitles);
        mViewPager.setAdapter(mPagerAdapter);
        // Builds the tabs from the pager's adapter, so the loop below finds them already present.
        mTabLayout.setupWithViewPager(mViewPager);

        int tabCount = mTabLayout.getTabCount();//获取 Tab 的数量
        for (int i = 0; i < tabCount; i++) {

            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            if (null != tab) {
                tab.setCustomView(mPagerAdapter.getTabView(i));
            }
            // The tag is the tab's index as a string, "0" for the first tab and "1" for the
            // second.
            tab.setTag("" + i);//作为tab的标记
        }
        mTabLayout.addOnTabSelectedListener(this);
        // Page swipes move the selected tab, while onTabSelected moves the pager, keeping the two
        // in step both ways.
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        mViewPager.addOnPageChangeListener(listener);
        mViewPager.setCurrentItem(0);
        // Deferring to a layout callback lets setTabLayoutBottomLine run only after the tabs have
        // been laid out.
        mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);//用于设置tablayout的底部分割线
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        isTabSelected(tab, true);
        // Selecting a tab shows the pager page at the same index.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        isTabSelected(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    private void isTabSelected(TabLayout.Tab tab, boolean b) {

    }
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onGlobalLayout() {
        // onGlobalLayout fires on every layout pass while the listener stays registered; the flag
        // limits the bottom-line call to the first pass.
        if(!drawFinsh){
            Utils.setTabLayoutBottomLine(mTabLayout,20,20);
        }
        drawFinsh = true;
    }
}
