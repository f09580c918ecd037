/*
 * Shows a paged list of goods rows fetched by getShoucang with type "goods", ten rows per request,
 * and lets the user open or act on each row. Pull-to-refresh resets mCurrentPage to 1 and reloads.
 * Load-more advances the page and fetches only while the previous page came back full. Every
 * response is merged into list2, which backs the adapter and is indexed by position in both click
 * listeners. The button inside a row calls setColltion, which reloads from page 1 when the server
 * answers "000". initData reads userId, makes the first request and registers a local broadcast
 * receiver, which onDestroy unregisters.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.GoodsShoucangBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.adapter.GoodsShoucangAdpater;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends BaseFragment {

    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    @BindView(R.id.recyclerView)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    public View mEmpty;
    public LRecyclerViewAdapter mViewAdapter;
    public GoodsShoucangAdpater mAdapter;
    private BaseActivity mActivity;
    public LinearLayoutManager mLayoutManager;
    private String userId;
    private int page = 0;
    private int totalPage = -1;
    private boolean isRefresh = false;
    private String type = "goods";
    /**
     * Holds the page from the most recent response; it is replaced with a new list on every "000"
     * response.
     */
    private List<GoodsShoucangBean.DataBean> list;
    /**
     * Rows shown on screen, built up across pages. It is cleared only when a page-1 response
     * arrives, so a refresh replaces the list and load-more appends to it.
     */
    private List<GoodsShoucangBean.DataBean> list2 = new ArrayList<>();
    /**
     * One-based page number sent as pageNum. Load-more increments it, refresh and a successful
     * setColltion reset it to 1, and a failed request decrements it again.
     */
    private int mCurrentPage = 1;
    /**
     * Sent as pageSize, and also the threshold that decides whether a page counts as full.
     */
    private int rowCountPerPage = 10;
    /**
     * Size of the last page received (0 for an empty one). Load-more fetches again only if that
     * page was full: 10 of 10 fetches page 2, 7 of 10 sets no-more.
     */
    private int parentRowCountPerPage;
    private double ADE_huilv;
    private double USD_Huilv;


    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new GoodsShoucangAdpater(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        mRecyclerView.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        mViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mViewAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // Reads list2 at the clicked position, then picks one of three GoodsInfoActivity launches
        // from the row's is_group and is_flash_sale flags.
        mViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // True when is_group is "0".
                boolean GroupOn = list2.get(position).getIs_group().equals("0");
                //普通商品
                if (list2.get(position).getIs_flash_sale().equals("0") & GroupOn) {
                    Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
                    intent.putExtra("goodsId", list2.get(position).getId());
                    startActivity(intent);
                } else if (list2.get(position).getIs_group().equals("1")) { //拼团
                    // The group price is PRICE × activityPrice × countryBili, multiplied as
                    // BigDecimals built from the values' string forms and then passed through
                    // Utils.get4Double. For example, 10 × 0.8 × 1 gives 8.0.
                    String zhekoujia = String.valueOf(list2.get(position).getPRICE());
                    // activityPrice goes through Double.valueOf first, so a non-numeric value
                    // throws NumberFormatException here, before any activity starts.
                    String activityPrice = String.valueOf(Double.valueOf(list2.get(position).getActivityPrice()));
                    String countryBili = String.valueOf(list2.get(position).getCountryBili());
                    BigDecimal db1 = new BigDecimal(zhekoujia);
                    BigDecimal db2 = new BigDecimal(activityPrice);
                    BigDecimal db3 = new BigDecimal(countryBili);
                    double bulkprice = Double.valueOf(Utils.get4Double(db1.multiply(db2).multiply(db3)));
                    Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
                    intent.putExtra("goodsId", list2.get(position).getId());
                    intent.putExtra("group", true);
                    // groupNum is passed as an int, so activityPeopleNum must parse as an integer.
                    intent.putExtra("groupNum", Integer.valueOf(list2.get(position).getActivityPeopleNum()));

                    intent.putExtra("bulkprice", bulkprice);
                    startActivity(intent);
                } else if (list2.get(position).getIs_flash_sale().equals("1")) {//秒杀
                    Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
                    intent.putExtra("goodsId", list2.get(position).getId());
                    intent.putExtra("isFlash", true);
                    startActivity(intent);
                }
            }
        });
        // The row's own button passes that row's id to setColltion. A successful reply then
        // reloads the whole list from page 1.
        mAdapter.setOnItemClickListener(new GoodsShoucangAdpater.OnItemClickListener() {
            @Override
            public void onBtnClick(int position) {
                setColltion(userId, list2.get(position).getId());
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page advances before the check. For example, after a full first page of 10
                // rows this requests page 2. If that request fails, the error path steps back to
                // 1.
                mCurrentPage++;
                if (parentRowCountPerPage >= rowCountPerPage) {
                    getShoucang();
                } else {
                    mRecyclerView.setNoMore(true);
                }
                LLog.d("parentRowCountPerPage == " + parentRowCountPerPage);
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next response clear list2 before adding rows, instead
                // of appending to stale data.
                mCurrentPage = 1;
                getShoucang();
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {
        // userId is read once and reused by every getShoucang and setColltion call.
        userId = AppHolder.getInstance().getMemberInfo().getId();
        getShoucang();

        // Listens only for the action added to intentFilter. The same receiver instance is
        // unregistered in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.xfhy.casualweather.LOCAL_BROADCAST");
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // The null check skips unregistering when registration never took place.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }

    /**
     * Reacts only to intents whose action matches the one registered in initData.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.xfhy.casualweather.LOCAL_BROADCAST")) {
                intent.getBooleanExtra("query_city", false);
            }
        }
    }

    /**
     * Requests page mCurrentPage of size rowCountPerPage. The call runs on the io scheduler and
     * delivers on the main thread. compose(bindToLifecycle()) ties the subscription to the
     * fragment's lifecycle.
     */
    public void getShoucang() {
        // The dialog is dismissed in onNext or onError, whichever arrives.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("userId", userId);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        map.put("countryId", AppHolder.getCountryId());
        RetrofitUtil.Api()
                .getShoucang(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<GoodsShoucangBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodsShoucangBean goodsShoucangBean) {
                        dismissProgressDialog();
                        // Any code other than "000" leaves list2 as it was, steps the page counter
                        // back and ends the refresh indicator.
                        if ("000".equals(goodsShoucangBean.getCode())) {
                            list = new ArrayList<>();
                            if (goodsShoucangBean != null) {
                                // With no data field, only a page-1 response clears list2. The
                                // recycler view is then told the refresh is done with list2's
                                // size, and the empty view is attached.
                                if (goodsShoucangBean.getData() == null) {
                                    if (mCurrentPage == 1) {
                                        list2.clear();
                                    }
                                    mAdapter.setDataList(list2);
                                    mAdapter.notifyDataSetChanged();
                                    mViewAdapter.notifyDataSetChanged();
                                    mRecyclerView.refreshComplete(list2.size());
                                    mRecyclerView.setEmptyView(mEmpty);
                                } else {
                                    list = goodsShoucangBean.getData();
                                    if (list.size() > 0) {
                                        // Clearing before addAll is what makes a page-1 response
                                        // replace the list rather than append to it.
                                        if (mCurrentPage == 1) {
                                            list2.clear();
                                            mRecyclerView.refreshComplete(rowCountPerPage);
                                        }
                                        // Any non-empty page of at most 10 rows ends the refresh
                                        // indicator on page 1. On later pages it resets the
                                        // no-more flag to false. For example, page 2 with 10 rows
                                        // calls setNoMore(false).
                                        if (list.size() <= rowCountPerPage) {
                                            if (mCurrentPage == 1)
                                                mRecyclerView.refreshComplete(rowCountPerPage);
                                            else
                                                mRecyclerView.setNoMore(false);
                                        }
                                        // Recorded before the rows are appended, and read by the
                                        // load-more listener on the next scroll to the end.
                                        parentRowCountPerPage = list.size();
                                        list2.addAll(list);
                                        mAdapter.setDataList(list2);
                                        mAdapter.notifyDataSetChanged();
                                        mViewAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty page sets this to 0, so the next load-more call
                                        // switches to setNoMore(true) without making a request.
                                        parentRowCountPerPage = 0;
                                        if (mCurrentPage == 1) {
                                            list.clear();
                                            list2.clear();
                                        }
                                        mAdapter.setDataList(list2);
                                        mAdapter.notifyDataSetChanged();
                                        mViewAdapter.notifyDataSetChanged();
                                        mRecyclerView.refreshComplete(list2.size());
                                        mRecyclerView.setEmptyView(mEmpty);
                                    }
                                }
                            } else {
                                if (mCurrentPage == 1) {
                                    list2.clear();
                                }
                                mAdapter.setDataList(list2);
                                mAdapter.notifyDataSetChanged();
                                mViewAdapter.notifyDataSetChanged();
                                mRecyclerView.setEmptyView(mEmpty);
                                if (mRecyclerView != null) {
                                    if (mCurrentPage > 1)
                                        mCurrentPage--;
                                    mRecyclerView.refreshComplete(rowCountPerPage);
                                }
                            }
                        } else if (mRecyclerView != null) {
                            if (mCurrentPage > 1)
                                mCurrentPage--;
                            mRecyclerView.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        if (mRecyclerView != null) {
                            // Stepping back makes the next load-more request the same page again.
                            // For example, a failed page 3 drops to 2, and the next load-more asks
                            // for 3 again. Page 1 is never decremented.
                            if (mCurrentPage > 1)
                                mCurrentPage--;
                            mRecyclerView.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts the row's id as shopId, along with type "2" and IsShopGood "goods". A "000" reply
     * shows a toast, re-enables load-more and reloads from page 1, so the changed row set is
     * fetched fresh. Any other code only shows a toast, and a network error is only logged.
     */
    public void setColltion(String userId, String id) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", id);
        map.put("type", "2");
        map.put("IsShopGood", "goods");
        map.put("countryId", AppHolder.getCountryId());
        RetrofitUtil.Api()
                .putShopColltion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(huilvBean -> {
                    if ("000".equals(huilvBean.getCode())) {
                        Utils.toastError(mContext, "取消成功！！");
                        // Clears a no-more state left by an earlier short page, so load-more works
                        // again on the reloaded list.
                        mRecyclerView.setNoMore(false);
                        mCurrentPage = 1;
                        getShoucang();
                    } else {
                        Utils.toastError(mContext, "取消失败！！");
                    }
                }, throwable -> LLog.d(throwable.getMessage()));
    }
}
