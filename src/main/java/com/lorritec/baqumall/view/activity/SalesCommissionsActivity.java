/*
 * Sales commission screen with three tabs (this month, last month and total), each backed by its
 * own fragment. init creates the fragments and calls getHuilv on each. It then hands the fragment
 * list, and a title array in the same order, to MyTabViewPageAdapter, and TabLayout takes its tabs
 * from the pager. reduceMarginsInTabs can reset the side margins of every tab view.
 */
package com.lorritec.baqumall.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.view.adapter.MyTabViewPageAdapter;
import com.lorritec.baqumall.view.fragment.SalesLastMonthFragment;
import com.lorritec.baqumall.view.fragment.SalesThisMonthFragment;
import com.lorritec.baqumall.view.fragment.SalesTotalFragment;

import java.util.ArrayList;
import java.util.List;

public class SalesCommissionsActivity extends BaseActivity {
    @BindView(R.id.viewStubReturn)
    ViewStub viewStubReturn;
    @BindView(R.id.viewStubMenu)
    ViewStub viewStubMenu;
    @BindView(R.id.viewStubSearch)
    ViewStub viewStubSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewStubTitle)
    ViewStub viewStubTitle;

    //声明一个list 装tab对应的fragment
    private List<Fragment> list=new ArrayList<Fragment>();
    private SalesLastMonthFragment salesLastMonthFragment;
    private SalesThisMonthFragment salesThisMonthFragment;
    private SalesTotalFragment salesTotalFragment;
    String this_month_statistics,last_month_statistics,total;
    private MyTabViewPageAdapter myTabViewPageAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sales_commissions;
    }

    @Override
    protected void init() {
        salesLastMonthFragment = new SalesLastMonthFragment();
        salesThisMonthFragment = new SalesThisMonthFragment();
        salesTotalFragment = new SalesTotalFragment();

        salesLastMonthFragment.getHuilv();
        salesThisMonthFragment.getHuilv();
        salesTotalFragment.getHuilv();

        // List order sets the page order and must match the titles array s below, index for index:
        // 0 is this month, 1 is last month and 2 is the total.
        list.add(salesThisMonthFragment);
        list.add(salesLastMonthFragment);
        list.add(salesTotalFragment);
        //tab的Text集合 动态获取
       this_month_statistics=(String) getResources().getText(R.string.this_month_statistics);
       last_month_statistics=(String) getResources().getText(R.string.last_month_statistics);
       total=(String) getResources().getText(R.string.total3);

        String s[] = {this_month_statistics, last_month_statistics, total};
        //tab对应的fragment列表和标题
        myTabViewPageAdapter = new MyTabViewPageAdapter(getSupportFragmentManager(), list, s,3);
        viewpager.setAdapter(myTabViewPageAdapter);
        // Called after setAdapter, so the tabs are built from the adapter's titles right away.
        tabLayout.setupWithViewPager(viewpager);
    }
    public void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {
        // The first child of a TabLayout is the strip that holds one view per tab. If that child
        // is not a ViewGroup, nothing changes.
        View tabStrip = tabLayout.getChildAt(0);

        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            int childCount = ((ViewGroup) tabStrip).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabStripGroup.getChildAt(i);
                // Only tabs whose layout params carry margins are changed. Both their left and
                // right margins are set to marginOffset, so 4 px on each side gives 8 px between
                // neighbouring tabs.
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = marginOffset;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = marginOffset;
                }
            }

            // requestLayout makes the new margins take effect, because editing layout params in
            // place does not trigger a layout pass.
            tabLayout.requestLayout();
        }
    }
    @Override
    protected void initBundleData() {

    }
}
