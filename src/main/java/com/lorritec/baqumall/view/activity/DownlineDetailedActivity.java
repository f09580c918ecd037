/*
 * Shows one downline member's sales in three tabs (this month, last month and total), each a
 * fragment built with the member id and level taken from the intent. Everything is set up in init,
 * and initBundleData is empty. The toolbar title joins the username label, the member name and the
 * sale label.
 */
package com.lorritec.baqumall.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewStub;
import android.widget.EditText;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.view.adapter.MyTabViewPageAdapter;
import com.lorritec.baqumall.view.fragment.DownlineLastMonthFragment;
import com.lorritec.baqumall.view.fragment.DownlineThisMonthFragment;
import com.lorritec.baqumall.view.fragment.DownlineTotalFragment;

import java.util.ArrayList;
import java.util.List;

public class DownlineDetailedActivity extends BaseActivity {


    @BindView(R.id.viewStubReturn)
    ViewStub viewStubReturn;
    @BindView(R.id.viewStubTitle)
    ViewStub viewStubTitle;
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
    @BindView(R.id.viewStubRightText)
    ViewStub viewStubRightText;
    @BindView(R.id.viewStubSearch1)
    ViewStub viewStubSearch1;
    /**
     * Pages of the view pager in tab order; entry i must match entry i of the title array built in
     * init.
     */
    private List<Fragment> list = new ArrayList<>();
    private DownlineThisMonthFragment downlineThisMonthFragment;
    private DownlineLastMonthFragment expectedLastMonthFragment;
    private DownlineTotalFragment expectedTotalFragment;
    private MyTabViewPageAdapter myTabViewPageAdapter;
    private String name,id,sort;
    private String this_month_statistics, last_month_statistics, total;
    private String sala, username;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_downline_detailed;
    }

    @Override
    protected void init() {
        sala = (String) getResources().getText(R.string.sale);
        username = (String) getResources().getText(R.string.username);
        name = getIntent().getStringExtra("name");
        // The title is label, then name, then label; if the "name" extra is absent, Java string
        // concatenation inserts the text "null".
        initToolBar(1, username+name+sala,new ToolBarClickListener() {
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

        id = getIntent().getStringExtra("id");
        // The "type" extra, which DownlineCommissionActivity sets to "1" or "2", is kept as sort
        // and handed to each fragment along with the member id.
        sort = getIntent().getStringExtra("type");
        LLog.d("ididid 333  == "+id);
        downlineThisMonthFragment = new DownlineThisMonthFragment(id,sort);
        expectedLastMonthFragment = new DownlineLastMonthFragment(id,sort);
        expectedTotalFragment = new DownlineTotalFragment(id,sort);
        // Added in the same order as the titles below: this month, last month, total.
        list.add(downlineThisMonthFragment);
        list.add(expectedLastMonthFragment);
        list.add(expectedTotalFragment);

        this_month_statistics = (String) getResources().getText(R.string.this_month_statistics);
        last_month_statistics = (String) getResources().getText(R.string.last_month_statistics);
        total = (String) getResources().getText(R.string.total3);
        String[] data = {this_month_statistics, last_month_statistics, total};
        myTabViewPageAdapter = new MyTabViewPageAdapter(getSupportFragmentManager(), list, data, 3);
        viewpager.setAdapter(myTabViewPageAdapter);
        // Creates one tab per pager page and keeps tab selection and page swiping in sync.
        tabLayout.setupWithViewPager(viewpager);
    }


    @Override
    protected void initBundleData() {

    }
}
