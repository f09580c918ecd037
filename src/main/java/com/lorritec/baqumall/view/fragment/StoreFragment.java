/*
 * Shows the user's paged list of collected shops and lets the user remove a shop from that
 * collection. getShoucang loads the rows with type "shop" and merges them into list2, which backs
 * both the item adapter and the click handlers. Pull-to-refresh, the fragment becoming visible and
 * a successful removal all reset mCurrentPage to 1 and reload. Load-more requests another page
 * only while the last page came back full. userId is read in initData before the first request,
 * and a local broadcast receiver is registered there and unregistered in onDestroy.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.BaseModel;
import com.lorritec.baqumall.model.StoreShoucangBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.lorritec.baqumall.view.adapter.StoreShoucangAdpater;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreFragment extends BaseFragment {

    @BindView(R.id.empty_layout)
    public  View mEmpty;
    @BindView(R.id.recyclerView)
    public LRecyclerView mRecyclerView;
    public LinearLayoutManager mLayoutManager;
    public StoreShoucangAdpater mAdapter;
    private BaseActivity mActivity;

    private int page = 0;
    private int totalPage = -1;
    private boolean isRefresh = false;
    /**
     * Page number sent as pageNum. It starts at 1 and is stepped back by one after a failed load
     * beyond page 1, so retrying asks for the same page again.
     */
    private int mCurrentPage = 1;
    private int rowCountPerPage = 10;
    /**
     * Size of the last non-empty page received, or 0 after an empty one; load-more compares it
     * with rowCountPerPage to decide whether another page can exist.
     */
    private int parentRowCountPerPage;
    private double USD_Huilv;
    private double ADE_huilv;
    public LRecyclerViewAdapter mViewAdapter;
    private String userId;
    private String type="shop";
    /**
     * Accumulated rows of every page loaded since the last page-1 load. Click positions index
     * straight into it, so it must stay the same list that is handed to mAdapter.
     */
    private List<StoreShoucangBean.DataBean> list2=new ArrayList<>();
    /**
     * Rows of the most recent response only.
     */
    private List<StoreShoucangBean.DataBean> list;
    public static final String LOCAL_BROADCAST = "com.xfhy.casualweather.LOCAL_BROADCAST";
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;

    @Override
    protected int attachLayoutId() {

        return R.layout.fragment_collection_store;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment is already shown. Before the view is attached isVisible()
        // is false, and the first load then comes from initData instead.
        if (isVisibleToUser) {
            if (this.isVisible()) {
                //进行数据请求
                mCurrentPage = 1;
                getShoucang();
            }
        }

    }


    @Override
    protected void initView(View view) {

        //设置布局管理器
        mLayoutManager = new LinearLayoutManager(mActivity);
        mAdapter = new StoreShoucangAdpater(getContext());
        //包装一层LRecyclerViewAdapter
        mViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mViewAdapter);
        mRecyclerView.forceToRefresh();
        //设置上拉加载更多
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used directly into list2, the list the adapter displays.
                Intent intent=new Intent(getContext(), ShopAcitivty.class);
                intent.putExtra("companysId",list2.get(position).getShopId());
                mContext.startActivity(intent);
            }
        });


        mAdapter.setItemClickListern(new StoreShoucangAdpater.onItemClickListern() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onBtnClick(int position) {
                // Removes this shop from the collection; the list is reloaded from page 1 only if
                // the server accepts.
                setColltion(userId,list2.get(position).getShopId());
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentPage++;

                // Fetches the next page only if the previous page was full. Example: with
                // rowCountPerPage 10, a first page of 10 rows leads to a request for page 2, while
                // a page of 7 rows marks the list as ended without a request.
                if (parentRowCountPerPage >= rowCountPerPage) {
                    getShoucang();
                } else {
                    mRecyclerView.setNoMore(true);
                }

            }
        });
        //设置下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage =1;

                getShoucang();

            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {

        // Must run before getShoucang, which sends userId with the request.
        userId = AppHolder.getInstance().getMemberInfo().getId();
        getShoucang();
        localBroadcastManager=LocalBroadcastManager.getInstance(getContext());
        localReceiver=new LocalReceiver();
        intentFilter=new IntentFilter();
        intentFilter.addAction(LOCAL_BROADCAST);
        localBroadcastManager.registerReceiver(localReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        // Both fields are set only in initData, so this check skips unregistering when that never
        // ran.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }

    /**
     * Requests page mCurrentPage of rowCountPerPage collected shops for userId and the current
     * country, then handles the result on the main thread. A page-1 response replaces list2 and
     * later pages append to it; a response with no rows keeps list2 and shows mEmpty. Non-"000"
     * codes and errors step mCurrentPage back. The subscription is bound to the fragment
     * lifecycle.
     */
    public void getShoucang() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("userId", userId);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        map.put("countryId", AppHolder.getCountryId());

        RetrofitUtil.Api().getStoreShoucang(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<StoreShoucangBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StoreShoucangBean storeShoucangBean) {

                        dismissProgressDialog();
                        // Putting the literal first keeps a null code from throwing.
                        if ("000".equals(storeShoucangBean.getCode())) {
                            list = new ArrayList<>();
                            if (storeShoucangBean != null) {
                                if (storeShoucangBean.getData() != null) {
                                    list = storeShoucangBean.getData();
                                    if (list.size() > 0) {

                                        // A page-1 response starts a fresh list, so rows from
                                        // earlier loads are dropped before appending.
                                        if (mCurrentPage == 1) {
                                            list2.clear();
                                            mRecyclerView.refreshComplete(rowCountPerPage);
                                        }

                                        if (list.size() <= rowCountPerPage) {

                                            if (mCurrentPage == 1) {
                                                mRecyclerView.refreshComplete(rowCountPerPage);
                                            } else {
                                                mRecyclerView.setNoMore(false);
                                            }
                                        }

                                        // Recorded for the load-more check. For example, 10 of 10
                                        // rows allows another page, while 4 of 10 stops paging.
                                        parentRowCountPerPage = list.size();
                                        list2.addAll(list);
                                        // Both the inner adapter and its LRecyclerViewAdapter
                                        // wrapper are notified, so the wrapper's item positions
                                        // follow the data.
                                        mAdapter.setDataList(list2);
                                        mAdapter.notifyDataSetChanged();
                                        mViewAdapter.notifyDataSetChanged();
                                    }else{
                                        // An empty page sets the paging measure to 0, so the next
                                        // load-more ends the list.
                                        parentRowCountPerPage = 0;
                                        if (mCurrentPage == 1) {
                                            list2.clear();
                                        }
                                        mAdapter.setDataList(list2);
                                        mAdapter.notifyDataSetChanged();
                                        mViewAdapter.notifyDataSetChanged();
                                        mRecyclerView.refreshComplete(list2.size());
                                        mRecyclerView.setEmptyView(mEmpty);
                                    }

                                }else{
                                    if (mCurrentPage == 1) {
                                        list2.clear();
                                    }
                                    mAdapter.setDataList(list2);
                                    mAdapter.notifyDataSetChanged();
                                    mViewAdapter.notifyDataSetChanged();
                                    mRecyclerView.refreshComplete(list2.size());
                                    mRecyclerView.setEmptyView(mEmpty);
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
                                    if (mCurrentPage > 1) {
                                        mCurrentPage--;
                                    }
                                    mRecyclerView.refreshComplete(rowCountPerPage);
                                }
                            }

                        } else {
                            // A rejected response beyond page 1 steps back. For example, a failure
                            // on page 3 leaves mCurrentPage at 2, so the next load-more asks for
                            // page 3 again.
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            mRecyclerView.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        dismissProgressDialog();
                        // The rollback and the end of the refresh indicator happen only while the
                        // list view is bound.
                        if (mRecyclerView != null) {
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            mRecyclerView.refreshComplete(rowCountPerPage);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a collection request for the shop id with type "2" and IsShopGood "shop". On a "000"
     * code it shows a toast, re-enables load-more and reloads from page 1; any other code shows a
     * different toast. Errors are only logged.
     */
    public void setColltion(String userId,String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", id);
        map.put("type", "2");
        map.put("IsShopGood", "shop");
        map.put("countryId", AppHolder.getCountryId());

        RetrofitUtil.Api().putShopColltion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {
                        if ("000".equals(baseModel.getCode())) {
                            Utils.toastError(mContext, "取消成功！");
                            // Clears any earlier no-more state, so paging works again after the
                            // reload.
                            mRecyclerView.setNoMore(false);
                            mCurrentPage=1;
                            getShoucang();
                        }else{
                            Utils.toastError(mContext,"取消失败！");
                        }
                    }
                }, throwable -> {
                    LLog.d(throwable.getMessage());
                });


    }

    /**
     * Registered for LOCAL_BROADCAST on the local broadcast manager. On that action it reads the
     * boolean extra "query_city", which defaults to false when absent.
     */
    private class LocalReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LOCAL_BROADCAST)) {
                boolean query_city=intent.getBooleanExtra("query_city",false);
            }
        }
    }
}
