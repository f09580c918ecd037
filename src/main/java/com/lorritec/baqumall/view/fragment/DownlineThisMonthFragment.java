/*
 * Shows one user's downline orders as a paged list, with totals above it: an order count, spending
 * in CNY with USD and AED conversions, and commission in CNY. initData sets up the list and starts
 * the first load. Pull-to-refresh, load-more and the tab becoming visible each call getOneLevel,
 * which sends id, sort and the current page to the API and hands the reply back to the adapter.
 * Pages pile up in list2, which is cleared when page 1 arrives. mCurrentPage and
 * parentRowCountPerPage are shared by the listeners and the response handler, and together they
 * decide whether load-more asks for another page.
 */
package com.lorritec.baqumall.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.XiaxianTongjiBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.SalesCommissionsAdpater;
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

@SuppressLint("ValidFragment")
public class DownlineThisMonthFragment extends BaseFragment {

    @BindView(R.id.total_cny)
    TextView totalCny;
    @BindView(R.id.total_usd)
    TextView totalUsd;
    @BindView(R.id.total_ade)
    TextView totalAde;
    @BindView(R.id.sales_commission_cny)
    TextView salesCommissionCny;
    @BindView(R.id.sales_commission_usd)
    TextView salesCommissionUsd;
    @BindView(R.id.sales_commission_ade)
    TextView salesCommissionAde;
    @BindView(R.id.xiaoliang)
    TextView xiaoliang;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set in initData before the first request. The handler multiplies the CNY spending by these
     * rates to get the USD and AED totals.
     */
    private BigDecimal USD_Huilv, ADE_huilv;
    /**
     * Sent as the userId and sort request parameters. onCreate restores them from the arguments.
     */
    String id = "";
    String sort = "";
    SalesCommissionsAdpater salesCommissionsAdpater;
    private List<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> levelOneList;
    List<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> list;

    /**
     * A 1-based page number. Load-more raises it and refresh resets it to 1. Each failure path
     * lowers it again (never below 1), so the next load-more asks for the same page again.
     */
    private int mCurrentPage = 1;

    private int rowCountPerPage = 20;

    /**
     * Size of the last non-empty page received, or 0 after an empty one. Load-more compares it
     * with rowCountPerPage: a page of 20 rows allows another request, while a page of 13 rows sets
     * no-more.
     */
    private int parentRowCountPerPage = 0;

    /**
     * Stores the values in the fields and also in the arguments bundle, so a copy rebuilt through
     * the no-arg constructor can read them back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public DownlineThisMonthFragment(String id, String sort) {
        this.id = id;
        this.sort = sort;
        LLog.d("sortsortsort this == " + sort);
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("sort", sort);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment. id and sort then come only from the arguments
     * read in onCreate.
     */
    public DownlineThisMonthFragment() {
    }

    /** A fragment that the system makes again (rotation, a restored process) gets its ids back from its arguments. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
        sort = getArguments().getString("sort");
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_downline_thismonth;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can fire before the view is bound, so isVisible() keeps the load from
        // touching unbound views. Each time the tab becomes visible, it reloads from page 1.
        if (isVisibleToUser && isVisible()) {
            mCurrentPage = 1;
            getOneLevel();
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);

        // Both rates must be present before any reply is handled, because the handler multiplies
        // by them.
        USD_Huilv = AppHolder.getInstance().getDollarRateB();
        ADE_huilv = AppHolder.getInstance().getAedRateB();

        // An existing inner adapter is reused, but the LRecyclerViewAdapter wrapper is created
        // anew on each call.
        if (salesCommissionsAdpater == null) {
            salesCommissionsAdpater = new SalesCommissionsAdpater(getContext());
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(salesCommissionsAdpater);
        recycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        recycler.setRefreshProgressStyle(22);
        recycler.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);
        // Loads page 1 before the refresh and load-more listeners are attached.
        getOneLevel();
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getOneLevel();
            }
        });

        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ++mCurrentPage;
                // Only request another page when the previous one came back full
                if (parentRowCountPerPage >= rowCountPerPage) {
                    getOneLevel();
                } else {
                    recycler.setNoMore(true);
                }
            }
        });

    }

    /**
     * Shows the progress dialog and builds the query, with type "1" and empty start and end times.
     * The request runs on an IO thread and is observed on the main thread. bindToLifecycle stops
     * callbacks once the fragment's lifecycle ends. Each callback path dismisses the dialog.
     */
    public void getOneLevel() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        map.put("type", "1");
        map.put("startTime", "");
        map.put("endTime", "");
        map.put("sort", sort);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));

        RetrofitUtil.Api().getXiaxianTongjiList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Observer<XiaxianTongjiBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(XiaxianTongjiBean xiaxianTongjiBean) {
                dismissProgressDialog();
                // Only code "000" counts as success. Any other code leaves the rows as they were.
                if (!"000".equals(xiaxianTongjiBean.getCode())) {
                    // A reply that is not a success steps the page back and ends the refresh
                    // spinner, so the next load-more asks for the same page again.
                    if (recycler != null) {
                        if (mCurrentPage > 1) {
                            --mCurrentPage;
                        }
                        recycler.refreshComplete(rowCountPerPage);
                    }
                    return;
                }
                if ("000".equals(xiaxianTongjiBean.getCode())) {
                    list = new ArrayList<>();
                    if (xiaxianTongjiBean != null) {
                        // The order count is shown as the text the API returned.
                        xiaoliang.setText(xiaxianTongjiBean.getData().getOrderNumber());
                        if (xiaxianTongjiBean.getData().getXiaofeiPrice() != null) {
                            // The spending string is parsed once as a double for the ¥ text and
                            // once as a BigDecimal for each conversion. For example, "100" at a
                            // dollar rate of 0.14 gives 14 before get4Double formats it.
                            totalCny.setText("¥" + Utils.get3Double(Double.parseDouble(xiaxianTongjiBean.getData().getXiaofeiPrice())));
                            totalUsd.setText("$" + Utils.get4Double((new BigDecimal(xiaxianTongjiBean.getData().getXiaofeiPrice()).multiply(USD_Huilv))));
                            totalAde.setText("AED" + Utils.get4Double((new BigDecimal(xiaxianTongjiBean.getData().getXiaofeiPrice()).multiply(ADE_huilv))));
                        }
                        if (xiaxianTongjiBean.getData().getTicheng() != null) {
                            salesCommissionCny.setText("¥" + Utils.get3Double(Double.parseDouble(xiaxianTongjiBean.getData().getTicheng())));
                        }
                        // A null order list shows the empty layout and steps back the page, the
                        // same as a failure.
                        if (xiaxianTongjiBean.getData().getQlOrderxinxi() == null) {
                            recycler.setEmptyView(empty_layout);
                            if (recycler != null) {
                                if (mCurrentPage > 1) {
                                    --mCurrentPage;
                                }
                                recycler.refreshComplete(rowCountPerPage);
                            }
                        } else if (xiaxianTongjiBean.getData().getQlOrderxinxi() != null) {
                            list = xiaxianTongjiBean.getData().getQlOrderxinxi();
                            if (list != null && list.size() > 0) {
                                // Page 1 clears the accumulated rows, so a refresh replaces them
                                // instead of adding to them.
                                if (mCurrentPage == 1) {
                                    list2.clear();
                                }
                                // On page 1 this ends the pull-to-refresh. On later pages
                                // setNoMore(false) ends the load-more footer and leaves further
                                // loading allowed.
                                if (list.size() <= rowCountPerPage) {
                                    if (mCurrentPage == 1) {
                                        recycler.refreshComplete(rowCountPerPage);
                                    } else {
                                        recycler.setNoMore(false);
                                    }
                                }
                                // The size is recorded before the rows are added, so the next
                                // load-more can test whether this page was full.
                                parentRowCountPerPage = list.size();
                                list2.addAll(list);

                                // The inner adapter receives the whole accumulated list, not just
                                // this page. Both it and the wrapper are then notified.
                                salesCommissionsAdpater.setDataList(list2);
                                salesCommissionsAdpater.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page sets the count to 0, so the next load-more sets
                                // no-more instead of sending another request.
                                parentRowCountPerPage = 0;
                                recycler.refreshComplete(list2.size());
                                recycler.setEmptyView(empty_layout);
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing error is handled like a reply that is not a success: the
                // page steps back and the spinner stops.
                dismissProgressDialog();
                if (recycler != null) {
                    if (mCurrentPage > 1) {
                        --mCurrentPage;
                    }
                    recycler.refreshComplete(rowCountPerPage);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Rows from every page loaded since the last page 1. This is an instance field, so it exists
     * before any callback runs, even though it is declared last.
     */
    List<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> list2 = new ArrayList<>();


}
