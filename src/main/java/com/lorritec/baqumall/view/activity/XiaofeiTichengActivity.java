/*
 * Shows first-level and second-level commission fragments as two pages of a ViewPager linked to a
 * TabLayout. initBundleData loads the tab titles from string resources and builds both fragments
 * with the "onlyId" extra plus a level string, "1" or "2". It then attaches the adapter and tabs
 * and opens the page given by the "item" extra. init only sets up the toolbar title and back
 * handling.
 */
package com.lorritec.baqumall.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.view.adapter.MyTabViewPageAdapter;
import com.lorritec.baqumall.view.fragment.OneClassMemberFragment;
import com.lorritec.baqumall.view.fragment.TwoClassMemberFragment;

import java.util.ArrayList;
import java.util.List;

public class XiaofeiTichengActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Despite their names, these hold the level-1 and level-2 tab titles that initBundleData
     * loads.
     */
    String myExpectedAccomplishment = "";
    String downlineForecast = "";
    /**
     * Fragments in tab order: index 0 is level 1 and index 1 is level 2.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_expected_completion;
    }

    @Override
    protected void init() {
        String title = "消费提成";
        initToolBar(2, title, new ToolBarClickListener() {
            @Override
            public void returnClick() {
                XiaofeiTichengActivity.this.finish();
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
    }

    @Override
    protected void initBundleData() {
        myExpectedAccomplishment = (String) getResources().getText(R.string.Level1_commission);
        downlineForecast = (String) getResources().getText(R.string.Level2_commission);

        String onlyId = getIntent().getStringExtra("onlyId");

        // The default 0 opens the first tab; ViewPager clamps out-of-range values to a valid page.
        int item = getIntent().getIntExtra("item", 0);


        OneClassMemberFragment oneClassMemberFragment = new OneClassMemberFragment(onlyId, "1");//1级收益
        TwoClassMemberFragment twoClassMemberFragment = new TwoClassMemberFragment(onlyId, "2");//2级收益

        list.add(oneClassMemberFragment);
        list.add(twoClassMemberFragment);

        // Titles follow the fragment order, so tab i is labelled for fragment i.
        String[] data = new String[]{myExpectedAccomplishment, downlineForecast};
        MyTabViewPageAdapter myTabViewPageAdapter = new MyTabViewPageAdapter(getSupportFragmentManager(), list, data, 2);
        viewpager.setAdapter(myTabViewPageAdapter);
        // Must run after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewpager);

        // Selecting after the tabs are linked makes the matching tab appear selected.
        viewpager.setCurrentItem(item);


    }
}
