/*
 * Screen that shows a commission forecast as two swipeable tabs. initBundleData reads onlyId and
 * type from the launching intent and builds one fragment per tab from them. It also wires the
 * pager to the tab strip. init picks the toolbar title from the current type and installs a
 * toolbar whose only working action is going back.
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
import com.lorritec.baqumall.view.fragment.DownLineForecastFragment;
import com.lorritec.baqumall.view.fragment.MyExpectedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预期业绩
 */
public class ExpectedCompletionActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels, filled from string resources in initBundleData; the empty strings are only their
     * starting values.
     */
    String myExpectedAccomplishment = "";
    String downlineForecast = "";
    private List<Fragment> list = new ArrayList<>();
    private MyTabViewPageAdapter myTabViewPageAdapter;
    private MyExpectedFragment myExpectedFragment;
    private DownLineForecastFragment downLineForecastFragment;
    private String title;
    private String onlyId;
    /**
     * Starts as an empty string and is replaced by the intent's "type" extra in initBundleData;
     * init reads it to choose the title.
     */
    private String type = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_expected_completion;
    }

    @Override
    protected void init() {

        // A type of "1" takes the title from a string resource and "2" uses fixed text; any other
        // value, including null or the empty start value, leaves title null.
        if ("1".equals(type)) {
            title = (String) getResources().getText(R.string.Expected_commission);
        } else if ("2".equals(type)) {
            title = "消费提成";
        }

        // Only the return action does anything here; it closes the screen.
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
        myExpectedAccomplishment = (String) getResources().getText(R.string.Level1_commission);
        downlineForecast = (String) getResources().getText(R.string.Level2_commission);
        // Both fragments receive the same onlyId and type, so the two tabs are built from
        // identical identifiers.
        onlyId = getIntent().getStringExtra("onlyId");
        type = getIntent().getStringExtra("type");
        myExpectedFragment = new MyExpectedFragment(onlyId, type);
        downLineForecastFragment = new DownLineForecastFragment(onlyId, type);
        list.add(myExpectedFragment);
        list.add(downLineForecastFragment);
        // The label order must match the fragment order in list: index 0 labels myExpectedFragment
        // and index 1 labels downLineForecastFragment.
        String[] data = new String[]{myExpectedAccomplishment, downlineForecast};
        // The last argument 2 matches the two fragments and two labels passed alongside it.
        myTabViewPageAdapter = new MyTabViewPageAdapter(getSupportFragmentManager(), list, data, 2);
        viewpager.setAdapter(myTabViewPageAdapter);
        // Creates one tab per adapter page and keeps the tab selection and the pager position in
        // step.
        tabLayout.setupWithViewPager(viewpager);
    }
}
