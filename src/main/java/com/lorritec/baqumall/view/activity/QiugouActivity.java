/*
 * Shows a ViewPager of QiuGouShowFragment pages in one of four modes chosen by the integer "flag"
 * extra (default 1), and opens QiuGouPublishActivity in the same mode. init sets the toolbar title
 * and publish button text for the mode. initBundleData runs on every onResume and builds the pager
 * and its tab indicator. Modes 1 and 2 use categories from firstGoods(0), mode 3 uses countries
 * from getCountry, and mode 4 shows one page with the tabs hidden. Network subscriptions are held
 * in mDisposables and cleared in onPause, so responses arriving after a pause are dropped.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.CountryData;
import com.lorritec.baqumall.model.QiuGouFirstCat;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.SimpleViewPagerAdapter;
import com.lorritec.baqumall.view.fragment.QiuGouShowFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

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

public class QiugouActivity extends BaseActivity {

    @BindView(R.id.view_magic)
    MagicIndicator viewMagic;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.qiugou_publish)
    Button mBtnQiuGou;

    private SimpleViewPagerAdapter mAdapter;
    /**
     * Server lists behind the tabs. Each is replaced on every successful load and read by the
     * navigator adapter for the tab count and the titles.
     */
    private List<QiuGouFirstCat.DataBean> mClassifyDataList;
    private List<CountryData.DataBean> mCountryDataList;
    /**
     * Final and only ever cleared, never disposed, so it still accepts new subscriptions after
     * each pause.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qiugou;
    }

    @Override
    protected void init() {
        // A flag outside 1 to 4 matches no case, leaving the toolbar title and button text unset;
        // initBundleData builds no pages for such a value either.
        int flag = getIntent().getIntExtra("flag", 1);
        switch (flag) {
            case 1:
                initQiuGouTBar(getResources().getString(R.string.Title));
                mBtnQiuGou.setText(getResources().getString(R.string.publish1));
                break;
            case 2:
                initQiuGouTBar(getResources().getString(R.string.secondhand));
                mBtnQiuGou.setText(getResources().getString(R.string.publish3));
                break;
            case 3:
                initQiuGouTBar(getResources().getString(R.string.LCL));
                mBtnQiuGou.setText(getResources().getString(R.string.publish));
                break;
            case 4:
                initQiuGouTBar(getResources().getString(R.string.Life_circle));
                mBtnQiuGou.setText(getResources().getString(R.string.publish4));
                break;
        }

    }

    /**
     * Only the back arrow does anything; every other toolbar callback is left empty.
     */
    private void initQiuGouTBar(String title) {
        initToolBar(2, title, new ToolBarClickListener() {
            @Override
            public void returnClick() {
                onBackPressed();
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

    @SuppressLint("CheckResult")
    @Override
    protected void initBundleData() {
        int flag = getIntent().getIntExtra("flag", 1);

        // Modes 1 and 2 send the same category request; the flag is handed to the adapter along
        // with the category ids.
        if (flag == 1 || flag == 2) {
            mDisposables.add(RetrofitUtil.Api().firstGoods(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mClassifyData -> {
                        // An unsuccessful response leaves the pager as it was, and a failed
                        // request is only printed in the error callback.
                        if (mClassifyData.isSuccess()){
                            mClassifyDataList = mClassifyData.getData();

                            List<Fragment> fragments = new ArrayList<>();
                            List<String> catIdList = new ArrayList<>();
                            // fragments and catIdList grow in step, so page i pairs with the id of
                            // item i. With three categories the adapter gets three fragments and
                            // the ids of items 0, 1 and 2.
                            for (int i = 0; i < mClassifyDataList.size(); i++) {
                                fragments.add(QiuGouShowFragment.newInstance());
                                catIdList.add(mClassifyData.getData().get(i).getId());
                            }

                            mAdapter = new SimpleViewPagerAdapter(getSupportFragmentManager(), fragments, flag, catIdList);
                            viewpager.setAdapter(mAdapter);


                            viewMagic.setBackgroundColor(Color.WHITE);
                            // Inside the lambda, this is the activity, which serves as the Context
                            // for the navigator.
                            CommonNavigator commonNavigator = new CommonNavigator(this);
                            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                @Override
                                public int getCount() {
                                    return mClassifyDataList.size();
                                }

                                @Override
                                public IPagerTitleView getTitleView(Context context, final int index) {
                                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                                    simplePagerTitleView.setNormalColor(Color.BLACK);
                                    simplePagerTitleView.setSelectedColor(Color.BLACK);

                                    // Titles use the Chinese name only when the stored language
                                    // equals "zh"; any other value, null included, falls back to
                                    // the English name.
                                    if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                                        simplePagerTitleView.setText(mClassifyDataList.get(index).getName());
                                    } else {
                                        simplePagerTitleView.setText(mClassifyDataList.get(index).getEnName());
                                    }
                                    // index is captured per title, so tapping the third tab calls
                                    // setCurrentItem(2).
                                    simplePagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                                    return simplePagerTitleView;
                                }

                                @Override
                                public IPagerIndicator getIndicator(Context context) {
                                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                                    linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                                    linePagerIndicator.setColors(Color.BLACK);
                                    return linePagerIndicator;
                                }
                            });
                            viewMagic.setNavigator(commonNavigator);
                            // Relays the pager's scroll and selection events to the indicator, so
                            // the highlighted tab follows swipes as well as taps.
                            ViewPagerHelper.bind(viewMagic, viewpager);
                        }
                    }, throwable -> throwable.printStackTrace()));
        }

        // Countries serve as tabs here. Pages pair with items as above, with country ids in place
        // of category ids and getNameEng for titles that are not Chinese.
        if (flag == 3) {
            mDisposables.add(RetrofitUtil.Api().getCountry()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(countryData -> {
                        if (countryData.isSuccess()){
                            mCountryDataList = countryData.getData();

                            List<Fragment> fragments = new ArrayList<>();
                            List<String> catIdList = new ArrayList<>();

                            for (int i = 0; i < mCountryDataList.size(); i++) {
                                fragments.add(QiuGouShowFragment.newInstance());
                                catIdList.add(mCountryDataList.get(i).getId());
                            }

                            mAdapter = new SimpleViewPagerAdapter(getSupportFragmentManager(), fragments, flag, catIdList);
                            viewpager.setAdapter(mAdapter);

                            viewMagic.setBackgroundColor(Color.WHITE);
                            CommonNavigator commonNavigator = new CommonNavigator(this);
                            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                @Override
                                public int getCount() {
                                    return mCountryDataList.size();
                                }

                                @Override
                                public IPagerTitleView getTitleView(Context context, final int index) {
                                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                                    simplePagerTitleView.setNormalColor(Color.BLACK);
                                    simplePagerTitleView.setSelectedColor(Color.BLACK);

                                    if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                                        simplePagerTitleView.setText(mCountryDataList.get(index).getName());
                                    } else {
                                        simplePagerTitleView.setText(mCountryDataList.get(index).getNameEng());
                                    }
                                    simplePagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                                    return simplePagerTitleView;
                                }

                                @Override
                                public IPagerIndicator getIndicator(Context context) {
                                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                                    linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                                    linePagerIndicator.setColors(Color.BLACK);
                                    return linePagerIndicator;
                                }
                            });
                            viewMagic.setNavigator(commonNavigator);
                            ViewPagerHelper.bind(viewMagic, viewpager);
                        }
                    }, throwable -> throwable.printStackTrace()));
        }

        // Needs no request: one page, a null id list, and the indicator hidden with GONE, so it
        // takes no layout space.
        if (flag == 4) {
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(QiuGouShowFragment.newInstance());
            mAdapter = new SimpleViewPagerAdapter(getSupportFragmentManager(), fragments, flag, null);
            viewpager.setAdapter(mAdapter);
            viewMagic.setVisibility(View.GONE);
            ViewPagerHelper.bind(viewMagic, viewpager);
        }
    }

    @OnClick(R.id.qiugou_publish)
    public void onClick(Button btn) {
        // Reads the flag from the intent again with the same default of 1, so the publish screen
        // opens in the mode this screen shows.
        int flag = getIntent().getIntExtra("flag", 1);
        nextActivity(flag);
    }

    private void nextActivity(int flag) {
        Intent i = new Intent(QiugouActivity.this, QiuGouPublishActivity.class);
        i.putExtra("flag", flag);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBundleData();
    }

    @Override
    protected void onPause() {
        // clear disposes the pending requests before the pause completes, so no callback touches
        // the pager while paused; the next onResume sends the requests again.
        mDisposables.clear();
        super.onPause();
    }
}
