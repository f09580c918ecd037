/*
 * Shows the distributor screen as two tabs, one for level-one and one for level-two distributors,
 * each backed by its own fragment in a view pager. init sets up the toolbar with a back button.
 * initBundleData creates the fragments, their tab titles and the pager adapter, then links the
 * tabs to the pager.
 */
package com.lorritec.baqumall.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.view.adapter.MyTabViewPageAdapter;
import com.lorritec.baqumall.view.fragment.LevelOneDistributorFragment;
import com.lorritec.baqumall.view.fragment.LevelTwoDistributorFragment;

import java.util.ArrayList;
import java.util.List;

public class DistributorActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The fragment order here must match the order of mTitles in initBundleData, because index i
     * of each becomes page i and its tab label.
     */
    private List<Fragment> list = new ArrayList<>();
    private MyTabViewPageAdapter myTabViewPageAdapter;
    LevelOneDistributorFragment levelOne;
    LevelTwoDistributorFragment levelOTwo;
    String lv_one,lv_two,title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_distributor;
    }

    @Override
    protected void init() {
        title = (String) getResources().getText(R.string.distributor1);
        // Only the return callback acts, closing the screen, and the other toolbar callbacks are
        // empty.
        initToolBar(2, title, new ToolBarClickListener() {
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
    }

    @Override
    protected void initBundleData() {
        levelOne = new LevelOneDistributorFragment();
        levelOTwo = new LevelTwoDistributorFragment();
        list.add(levelOne);
        list.add(levelOTwo);
        lv_one = (String) getResources().getText(R.string.Level1_Distributor);
        lv_two = (String) getResources().getText(R.string.Level2_Distributor);
        // The titles follow the same order as the fragments added to list above.
        String[] mTitles = {lv_one,lv_two};
        myTabViewPageAdapter = new MyTabViewPageAdapter(getSupportFragmentManager(),list,mTitles,2);
        viewpager.setAdapter(myTabViewPageAdapter);
        // setupWithViewPager creates one tab per adapter page and keeps the tab selection and the
        // current page in step in both directions.
        tabLayout.setupWithViewPager(viewpager);
    }
}
