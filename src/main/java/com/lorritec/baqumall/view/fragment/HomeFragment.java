/*
 * Builds the home screen. It sets up a toolbar whose callbacks open location, scan and search
 * screens or show toasts, a banner filled from a network request, a horizontal flash-sale list, a
 * two-column recommendation grid with load-more, and six shortcut views that open category
 * screens. initView receives the root view and sets up the toolbar first, then the banner, the
 * flash list and the recommendation grid in that order, each using views bound through @BindView.
 * Banner data arrives asynchronously: the request runs on an IO thread and its result is applied
 * on the main thread. getInstance hands out one shared fragment object.
 */
package com.lorritec.baqumall.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.BannerSlide;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.ChoiceCountryActivity;
import com.lorritec.baqumall.view.activity.ClassifyActivity;
import com.lorritec.baqumall.view.activity.FlashActivity;
import com.lorritec.baqumall.view.activity.LookingActivity;
import com.lorritec.baqumall.view.activity.MaterialsActivity;
import com.lorritec.baqumall.view.activity.RichScanActivity;
import com.lorritec.baqumall.view.activity.SearchActivity;
import com.lorritec.baqumall.view.activity.SpellGroupActivity;
import com.lorritec.baqumall.view.adapter.FlashAdapter;
import com.lorritec.baqumall.view.adapter.RecommendationAdapter;
import com.lorritec.baqumall.view.widget.StartSnapHelper;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>首页</p>
 *
 */
public class HomeFragment extends BaseFragment {

    public static final String TAG = "HomeFragment";
    /**
     * Held statically, so the same fragment object and its fields are returned by every
     * getInstance call for as long as the class stays loaded.
     */
    private static HomeFragment instance = null;

    @BindView(R.id.homeBanner)
    BGABanner homeBanner;
    @BindView(R.id.flashRecyclerView)
    RecyclerView flashRecyclerView;
    @BindView(R.id.flashMoreLinear)
    LinearLayout flashMoreLinear;
    @BindView(R.id.recommendationLRecycler)
    LRecyclerView recommendationLRecycler;
    @BindView(R.id.headerScrollView)
    NestedScrollView headerScrollView;
    Unbinder unbinder;

    private List<String> bannerList;
    private List<Integer> flashList;
    private List<Integer> recommendationList;
    private RecommendationAdapter recommendationAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;


    /**
     * Creates the fragment on the first call only; later calls return that same object.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        // Each callback handles one toolbar action; returnClick does nothing, and menuClick and
        // serviceClick only show a toast.
        initToolBar(4, "平台客服", new ToolBarClickListener() {
            @Override
            public void returnClick() {

            }

            @Override
            public void menuClick() {
                Utils.toastError(mContext, "点击了menu");
            }

            @Override
            public void locationClick() {
                startActivity(new Intent(mContext, ChoiceCountryActivity.class));
            }

            @Override
            public void serviceClick() {
                Utils.toastError(mContext, "点击了服务");
            }

            @Override
                public void richScan() {
                    startActivity(new Intent(mContext, RichScanActivity.class));
                }

            @Override
            public void searchClick(EditText edit) {
                // The keyboard is hidden using the search field's window token before
                // SearchActivity opens; getActivity() must return the attached activity here.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        }, rootView);
        // These run after the toolbar and rely on the @BindView fields already being set.
        initBanner();
        initFlashBanner();
        initRecommendation();
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    /**
     * The Disposable returned by subscribe is not kept; the annotation silences the lint warning
     * about ignoring it.
     */
    @SuppressLint("CheckResult")
    private void initBanner() {
        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams ps = homeBanner.getLayoutParams();
        // Height is half the display width, a 2:1 frame: a 1080 px wide display gives a 540 px
        // tall banner, and integer division drops the remainder, so 1081 px also gives 540.
        ps.height = width / 2;
        ps.width = width;
        homeBanner.setLayoutParams(ps);

        // A fresh list is made on each call; the success handler appends one image URL per
        // returned item to it.
        bannerList = new ArrayList<>();
        // subscribeOn moves the request to an IO thread; observeOn delivers both the result and
        // any error on the main thread, where the banner views can be changed.
        RetrofitUtil.Api().getBannerSlide(1, AppHolder.getCountryId()).subscribeOn(Schedulers.io())
                // 主线程处理UI更新
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerSlide -> {
                    // A response not marked successful is ignored, and the banner gets no data.
                    if (bannerSlide.isSuccess()) {
                        List<BannerSlide.DataBean> dataBeanList = bannerSlide.getData();
                        for (BannerSlide.DataBean data : dataBeanList) {
                            bannerList.add(data.getImageUrl());
                        }
                        homeBanner.setAutoPlayAble(true);
                        // Each page loads its URL with Glide, showing banner_img while loading and
                        // on failure, cropped to fill the page, with no fade-in.
                        homeBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) ->
                                Glide.with(getContext())
                                        .load(model)
                                        .placeholder(R.drawable.banner_img)
                                        .error(R.drawable.banner_img)
                                        .centerCrop()
                                        .dontAnimate()
                                        .into(itemView));
                        // The null second argument supplies no captions for the pages.
                        homeBanner.setData(bannerList, null);
                        homeBanner.setDelegate((banner, itemView, img, position) -> Utils.toastError(mContext, "banner图"));
                    }
                }, throwable -> {
                    // On a failed request the progress dialog is dismissed and the error is
                    // logged; the banner is left without an adapter or data.
                    dismissProgressDialog();
                    Log.e(TAG, "getBannerSlide failed", throwable);
                });
    }

    private void initFlashBanner() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        flashRecyclerView.setLayoutManager(linearLayoutManager);
        // The snap helper is attached to the list to decide where a fling comes to rest.
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(flashRecyclerView);
        FlashAdapter flashAdapter = new FlashAdapter(mContext);
        flashRecyclerView.setAdapter(flashAdapter);
    }

    private void initRecommendation() {
        // Two columns, so recommendation items lay out in pairs despite the variable name.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        recommendationLRecycler.setLayoutManager(linearLayoutManager);

        recommendationLRecycler.setRefreshProgressStyle(23);
        recommendationLRecycler.setHeaderViewColor(R.color.red, R.color.tv_hintColor, android.R.color.white);
        recommendationLRecycler.setFooterViewColor(R.color.red, R.color.tv_hintColor, android.R.color.white);

        recommendationList = new ArrayList<>();
        recommendationList.add(1);
        recommendationList.add(1);
        recommendationList.add(1);
        recommendationList.add(1);
        recommendationList.add(1);
        recommendationList.add(1);
        recommendationList.add(1);
        recommendationList.add(1);
        recommendationAdapter = new RecommendationAdapter(mContext);
        // The adapter is wrapped in LRecyclerViewAdapter, which LRecyclerView uses to add its
        // header and footer rows around the items.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recommendationAdapter);
        recommendationLRecycler.setAdapter(mLRecyclerViewAdapter);
        recommendationLRecycler.setItemAnimator(new DefaultItemAnimator());
        recommendationLRecycler.setHasFixedSize(true);
        // Pull-to-refresh is off and load-more is on, so reaching the bottom is the only list
        // gesture with a handler.
        recommendationLRecycler.setPullRefreshEnabled(false);
        recommendationLRecycler.setLoadMoreEnabled(true);
        recommendationLRecycler.forceToRefresh();

        // Reaching the end shows a toast only; no further items are loaded.
        recommendationLRecycler.setOnLoadMoreListener(() -> {
            Utils.toastError(mContext, "加载更多");
        });
    }



    /**
     * Shows a toast labelled 首页 when called.
     */
    public void onDoubleClick() {
        Utils.toastError(mContext, "首页");
    }

    /**
     * One handler serves six ids; the switch picks the target screen by the clicked view's id, and
     * any other id does nothing.
     */
    @OnClick({R.id.buyTv, R.id.flashMoreLinear, R.id.groupTv,
            R.id.mallTv, R.id.materialsTv, R.id.supermarketTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buyTv:
                //代购
                startActivity(new Intent(mContext, LookingActivity.class));
                break;
            case R.id.supermarketTv:
                //超市
                Intent superMarketTvIntent =  new Intent(mContext, ClassifyActivity.class);
                // The supermarket and mall entries both open ClassifyActivity with flag 3, so that
                // activity receives identical extras from either one.
                superMarketTvIntent.putExtra("flag", 3);
                startActivity(superMarketTvIntent);
                break;
            case R.id.mallTv:
                //商场
                Intent mallTvIntent =  new Intent(mContext, ClassifyActivity.class);
                mallTvIntent.putExtra("flag", 3);
                startActivity(mallTvIntent);
                break;
            case R.id.groupTv:
                //拼团
                startActivity(new Intent(mContext, SpellGroupActivity.class));
                break;
            case R.id.materialsTv:
                //原材料
                Intent materialsTvIntent =  new Intent(mContext, MaterialsActivity.class);
                // MaterialsActivity receives flag 4 under the same "flag" key.
                materialsTvIntent.putExtra("flag", 4);
                startActivity(materialsTvIntent);
                break;
            case R.id.flashMoreLinear:
                //限时抢购
                startActivity(new Intent(mContext, FlashActivity.class));
                break;
        }
    }
}
