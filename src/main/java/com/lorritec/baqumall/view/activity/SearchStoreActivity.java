/*
 * Searches shops by the keyword passed in the intent and lists them page by page, ten per request,
 * each shop with its goods. initData sends the keyword, page, country and user id, and the reply
 * either replaces or extends both the adapter data and list. The goods-click handler looks up list
 * by shop index and goods index. Pull to refresh resets pager to 1 and load-more raises it, and a
 * failed request steps it back. The keyword can't be edited here: tapping the search field closes
 * the screen.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.ShopListBean;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.Flash2Adapter;
import com.lorritec.baqumall.view.adapter.SearchStoreAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchStoreActivity extends BaseActivity {


    @BindView(R.id.toolbarReturn)
    ImageView mToolbarReturn;
    @BindView(R.id.toolbarMenu)
    ImageView mToolbarMenu;
    @BindView(R.id.searchEdit)
    TextView mSearchEdit;
    @BindView(R.id.searchStoreLRecycler)
    LRecyclerView searchStoreLRecycler;
    private String mKeyWord = "";
    private int pager = 1;
    /**
     * Holds the same shops in the same order as the adapter, so click positions can be looked up
     * in it.
     */
    private List<ShopListBean.DataBean> list;
    private SearchStoreAdapter searchGoodsAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_store;
    }

    @Override
    protected void init() {
        mKeyWord = getIntent().getStringExtra("keyWord");
        if (mKeyWord == null) {
            mKeyWord = "";
        } else {
            mSearchEdit.setText(mKeyWord);
        }
        list = new ArrayList<>();
        // The progress dialog is shown once before the first fetch. Pull to refresh and load-more
        // don't show it again.
        showProgressDialog();
        initLrecyclerView();
        initData();
    }

    private void initData() {
        String userId = holder.getMemberInfo().getId();
        Map<String, String> map = new HashMap<>();
        map.put("shopName", mKeyWord);
        map.put("pageNum", pager + "");
        map.put("pageSize", "10");
        map.put("countryId", AppHolder.getCountryId());
        // userId is sent only when it is non-empty.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        addSubscribe(RetrofitUtil.Api().getShopList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only code 000 with at least one shop changes the data. An empty page or any
                    // other code leaves the list and pager as they are.
                    if (TextUtils.equals("000", bean.getCode())) {
                        if (bean.getData().size() > 0) {
                            // Page 1 clears list and replaces the adapter data, and later pages
                            // append to both, which keeps list and the adapter aligned.
                            if (pager == 1) {
                                list.clear();
                                searchGoodsAdapter.setDataList(bean.getData());
                                searchGoodsAdapter.notifyDataSetChanged();
                            } else {
                                searchGoodsAdapter.addAll(bean.getData());
                            }
                            list.addAll(bean.getData());
                        }
                    }
                    dismissProgressDialog();
                    // Always reports 10 as the page size, whatever came back.
                    searchStoreLRecycler.refreshComplete(10);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // A failed load-more steps pager back so the next attempt asks for the same
                    // page.
                    if (pager > 1) {
                        pager--;
                    }
                    dismissProgressDialog();
                    searchStoreLRecycler.refreshComplete(10);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }));
    }

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private void initLrecyclerView() {
        searchStoreLRecycler.setRefreshProgressStyle(23);
        searchStoreLRecycler.setHeaderViewColor(R.color.red, R.color.tv_hintColor, android.R.color.white);
        searchStoreLRecycler.setFooterViewColor(R.color.red, R.color.tv_hintColor, android.R.color.white);
        searchStoreLRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        searchStoreLRecycler.setLayoutManager(linearLayoutManager);
        if (searchGoodsAdapter == null) {
            // Created once. Goods taps carry the shop index and the goods index within that shop's
            // goodsList.
            searchGoodsAdapter = new SearchStoreAdapter(mContext, new Flash2Adapter.OnItemClickListern() {
                @Override
                public void onItemClick(int position, int parentPosition) {
                    // Flash sale is checked first, then group buying, which also passes the group
                    // size and price. Any other goods open by id only.
                    if (list.get(parentPosition).getGoodsList().get(position).getIsFlashSale() == 1) {
                        startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                .putExtra("goodsId", list.get(parentPosition).getGoodsList().get(position).getId())
                                .putExtra("isFlash", true));
                    } else if (list.get(parentPosition).getGoodsList().get(position).getIsGroup() == 1) {
                        startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                .putExtra("goodsId", list.get(parentPosition).getGoodsList().get(position).getId())
                                .putExtra("group", true)
                                .putExtra("groupNum",list.get(parentPosition).getGoodsList().get(position).getActivityPeopleNum())
                                .putExtra("bulkprice",list.get(parentPosition).getGoodsList().get(position).getPrice()));
                    } else {
                        startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                .putExtra("goodsId", list.get(parentPosition).getGoodsList().get(position).getId()));
                    }
                }
            });
        }
        // A tap on the shop itself opens the shop page with its companysId.
        searchGoodsAdapter.setOnItemClickListern(companysId -> startActivity(new Intent(mContext, ShopAcitivty.class).putExtra("companysId", companysId)));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchGoodsAdapter);
        searchStoreLRecycler.setAdapter(mLRecyclerViewAdapter);
        searchStoreLRecycler.setPullRefreshEnabled(true);
        searchStoreLRecycler.setLoadMoreEnabled(true);
        searchStoreLRecycler.setNoMore(false);
        searchStoreLRecycler.setItemAnimator(new DefaultItemAnimator());
        searchStoreLRecycler.setOnRefreshListener(() -> {
            pager = 1;
            initData();
        });
        // Unlike the goods search, load-more here always fetches and doesn't check the last page
        // size.
        searchStoreLRecycler.setOnLoadMoreListener(() -> {
            pager++;
            initData();
        });

    }

    @Override
    protected void initBundleData() {

    }

    @OnClick({R.id.toolbarReturn, R.id.toolbarMenu, R.id.searchEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the keyword field closes this screen, the same as the back button.
            case R.id.searchEdit:
                finish();
                break;
            case R.id.toolbarMenu:
                Utils.showPopupWindow(mToolbarMenu, mContext);
                break;
            case R.id.toolbarReturn:
                finish();
                break;
        }
    }

    protected CompositeDisposable mCompositeDisposable;

    /**
     * Disposes every pending request, so no reply touches views after the activity is destroyed.
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Created on first use. Every request of this screen is added here.
     */
    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    protected void onDestroy() {
        unSubscribe();
        super.onDestroy();

    }
}
