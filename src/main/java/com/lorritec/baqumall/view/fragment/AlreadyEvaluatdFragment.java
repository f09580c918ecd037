/*
 * Shows the signed-in user's reviews as a paged list with pull-to-refresh and load-more, and opens
 * the product page when a row is tapped. getShoucang requests the page in mCurrentPage. Its
 * observer adds each page's rows to list2, which feeds the adapter and is also indexed by the
 * click handler. initData must set userId before the first request. Refresh and becoming visible
 * reset the page to 1. Load-more sends a request only when the last page came back full. A failed
 * request steps the page number back.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.GerenGoodsPingjiaBean;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.adapter.GerenPingjiaAdpater;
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

/**
 * 已评价Fragment
 */
public class AlreadyEvaluatdFragment extends BaseFragment {

    /**
     * Bound by ButterKnife. The listeners set in initView and the response handling in getShoucang
     * all go through this view.
     */
    @BindView(R.id.recyclerView)
    public LRecyclerView mRecyclerView;
    public GerenPingjiaAdpater mAdapter;
    public LRecyclerViewAdapter mViewAdapter;
    public LinearLayoutManager mLayoutManager;
    private int page = 0;
    private BaseActivity mActivity;
    private int mCurrentPage = 1;
    private int rowCountPerPage = 10;
    private int totalPage = -1;
    private boolean isRefresh = false;
    private String type = "goods";

    /**
     * Rows from the most recent response only. Each call to onNext replaces it.
     */
    private List<GerenGoodsPingjiaBean.DataBean> list;
    /**
     * All rows loaded so far, across pages. Page 1 clears it. The adapter shows it, and tap
     * positions index into it, so it has to stay in step with what is on screen.
     */
    private List<GerenGoodsPingjiaBean.DataBean> list2 = new ArrayList<>();
    private double ADE_huilv;
    private String userId;
    /**
     * Row count of the last page received. Load-more reads it to decide whether another page can
     * exist.
     */
    private int parentRowCountPerPage;
    private double USD_Huilv;
    @BindView(R.id.empty_layout)
    public View empty_layout;

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_already_evaluatd;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is only true once the fragment is added and its view is shown. This keeps
        // the reload from running before initView has bound mRecyclerView.
        if (isVisibleToUser && isVisible()) {
            mCurrentPage = 1;
            // Turns load-more back on, since an earlier empty or short page may have switched it
            // off with setNoMore(true).
            mRecyclerView.setNoMore(false);
            getShoucang();
        }
    }

    @Override
    protected void initView(View view) {
        empty_layout.setVisibility(View.GONE);
        mAdapter = new GerenPingjiaAdpater(mContext,"1");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // This second call replaces the LinearLayoutManager set just above, so the list uses
        // BaseLinearLayoutManager.
        mRecyclerView.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2); //设置颜色
        mRecyclerView.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        mViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mViewAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the check, even when no request is sent. For
                // example, with rowCountPerPage 10, a last page of 10 rows fetches page 2, while a
                // last page of 7 rows only calls setNoMore(true).
                mCurrentPage++;
                if (parentRowCountPerPage >= rowCountPerPage) {
                    getShoucang();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });



        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onNext clear list2 and replace the rows instead of
                // appending.
                mCurrentPage = 1;
                getShoucang();
            }
        });

        mViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list2, which holds the same rows the adapter shows. The flags
                // are compared as strings, so a null flag would throw here.
                boolean isNotPintuan = list2.get(position).getIsPintuan().equals("0");
                // Only a row with both flags equal to "0" counts as a plain product, and it sends
                // just goodsId. The single & still evaluates both sides.
                if (list2.get(position).getIsQianggou().equals("0") & isNotPintuan ) {

                    Intent intent=new Intent(getActivity(), GoodsInfoActivity.class);
                    //向intent中添加希望接收数据的Activity中的键值对
                    intent.putExtra("goodsId", list2.get(position).getGoodsId());
                    //调用Activity的startActivity方法并把intent对象传入
                    startActivity(intent);
                } else if (list2.get(position).getIsPintuan().equals("1")){
                    String zhekoujia = String.valueOf(list2.get(position).getDealPrice());//最后的价格（已折扣）
                    String activityPrice =String.valueOf(Double.valueOf(list2.get(position).getActivityPrice()));
                    String countryBili = String.valueOf(list2.get(position).getCountryBili());
                    // The group price is dealPrice × activityPrice × countryBili, multiplied in
                    // BigDecimal and then put through Utils.get4Double. For example, 100 × 0.8 ×
                    // 1.5 = 120.0. A value that is not numeric throws NumberFormatException.
                    double bulkprice = Double.valueOf(Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili))));

                    Intent intent=new Intent(getActivity(), GoodsInfoActivity.class);
                    //向intent中添加希望接收数据的Activity中的键值对
                    intent.putExtra("goodsId", list2.get(position).getGoodsId());
                    intent.putExtra("group", true);
                    intent.putExtra("groupNum", list2.get(position).getActivityPeopleNum());
                    intent.putExtra("bulkprice",bulkprice);
                    //调用Activity的startActivity方法并把intent对象传入
                    startActivity(intent);
                } else if (list2.get(position).getIsQianggou().equals("1")){
                    Intent intent=new Intent(getActivity(), GoodsInfoActivity.class);
                    //向intent中添加希望接收数据的Activity中的键值对
                    intent.putExtra("goodsId", list2.get(position).getGoodsId());
                    intent.putExtra("isFlash", true);
                    //调用Activity的startActivity方法并把intent对象传入
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void initData() throws NullPointerException {
        // Throws if no member info is held. userId has to be set here because every request in
        // getShoucang sends it.
        userId = AppHolder.getInstance().getMemberInfo().getId();
        getShoucang();
    }

    /**
     * Loads the page in mCurrentPage, with rowCountPerPage rows per page, and merges it into list2
     * on the main thread.
     */
    public void getShoucang() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", "1");
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));

        map.put("countryId", AppHolder.getCountryId());
        RetrofitUtil.Api().getMyPingjia(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<GerenGoodsPingjiaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GerenGoodsPingjiaBean gerenGoodsPingjiaBean) {

                        String code = gerenGoodsPingjiaBean
                                .getCode();
                        // Only code "000" changes the list. Any other code keeps the rows, steps
                        // the page back and ends the refresh indicator.
                        if ("000".equals(code)) {
                            list = new ArrayList<>();
                            if (gerenGoodsPingjiaBean != null) {
                                if (gerenGoodsPingjiaBean.getData() != null) {
                                    list = gerenGoodsPingjiaBean.getData();
                                    if(list.size() > 0){
                                        // Page 1 starts from an empty list, so a refresh never
                                        // duplicates rows.
                                        if (mCurrentPage == 1) {
                                            list2.clear();
                                        }
                                        // For a page of up to 10 rows, page 1 ends the refresh
                                        // animation and later pages keep load-more enabled. A
                                        // response with more than rowCountPerPage rows skips both
                                        // calls.
                                        if (list.size() <= rowCountPerPage) {
                                            if (mCurrentPage == 1) {
                                                mRecyclerView.refreshComplete(rowCountPerPage);
                                            } else {
                                                mRecyclerView.setNoMore(false);
                                            }
                                        }
                                        // load-more compares this value with rowCountPerPage to
                                        // decide whether to request another page.
                                        parentRowCountPerPage = list.size();
                                        list2.addAll(list);
                                        mAdapter.setDataList(list2);
                                        mAdapter.notifyDataSetChanged();
                                        mViewAdapter.notifyDataSetChanged();
                                    }else{
                                        // An empty page 1 clears the list. An empty later page
                                        // keeps the rows already shown.
                                        if (mCurrentPage == 1) {
                                            list2.clear();
                                            mAdapter.setDataList(list2);
                                            mAdapter.notifyDataSetChanged();
                                            mViewAdapter.notifyDataSetChanged();
                                        }
                                        // Setting this to 0 makes the next load-more call
                                        // setNoMore(true) instead of sending a request.
                                        parentRowCountPerPage = 0;
                                        mRecyclerView.refreshComplete(list2.size());
                                        mRecyclerView.setEmptyView(empty_layout);
                                    }
                                }
                            } else {
                                mRecyclerView.setEmptyView(empty_layout);
                                if (mRecyclerView != null) {
                                    // Steps back the page that just failed, so the next load-more
                                    // asks for it again. Page 1 never goes below 1.
                                    if (mCurrentPage > 1) mCurrentPage--;
                                    mRecyclerView.refreshComplete(rowCountPerPage);
                                }
                            }
                        } else if (mRecyclerView != null) {
                            // For example, if page 3 returns a code other than "000", mCurrentPage
                            // goes back to 2 and the next load-more retries page 3. The rows
                            // already shown stay.
                            if (mCurrentPage > 1) mCurrentPage--;
                            mRecyclerView.refreshComplete(rowCountPerPage);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRecyclerView != null) {
                            // A network or parse failure is handled the same way as a bad code:
                            // the page is stepped back and the refresh ends.
                            if (mCurrentPage > 1) mCurrentPage--;
                            mRecyclerView.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


}
