/*
 * Shows paged downline statistics for one user: a date range chosen with a picker, three total and
 * three commission amounts, a count, and a list with pull-to-refresh and load-more. The id and
 * sort values come in through the constructor's arguments and are read back in onCreate. initData
 * builds the list and its listeners and asks for page 1. getOneLevel sends id, sort, both dates,
 * the page number and the page size, and handles the reply on the main thread. The state shared by
 * the listeners and the reply handler is mCurrentPage, parentRowCountPerPage and list2, so each
 * load-more decision depends on the last successful reply.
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
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.XiaxianTongjiBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.TimePicker.TimePickerView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc  下线统计
 */

@SuppressLint("ValidFragment")
public class DownlineTotalFragment extends BaseFragment {
    /**
     * Set by DownlineTotalFragment_ViewBinding from the layout and set to null again by its
     * unbind; the recycler != null checks in the reply handlers guard against that case.
     */
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.inquiry)
    TextView inquiry;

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
    TextView xiaoliang;//销量
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    /**
     * One picker serves both date fields. Each click replaces its listener, so a picked date goes
     * only to the field clicked last.
     */
    private TimePickerView pvTime;
    /**
     * list holds only the rows of the latest reply. list2 collects every page shown and is the
     * list given to the adapter.
     */
    List<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> list;
    List<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> list2 = new ArrayList<>();
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SalesCommissionsAdpater salesCommissionsAdpater;
    /**
     * Read once in initData and used to turn the two amounts into the "$" and "ADE" figures.
     */
    private BigDecimal USD_Huilv,ADE_huilv;

    /**
     * Both stay empty until a date is picked and are sent as they are, so an unpicked bound goes
     * to the server as an empty string.
     */
    private String startData = "" , endData = "" ;
    private String id = "";
    private String sort = "";

    /**
     * Page numbers start at 1 and are sent as pageNum. parentRowCountPerPage holds the size of the
     * last page (0 for an empty one). Load-more asks for another page only if that page was full:
     * 20 rows fetches page 2, and 13 rows stops.
     */
    private int mCurrentPage = 1;
    /**
     * Sent as pageSize and also the row count a page must reach before load-more asks for the next
     * one.
     */
    private int rowCountPerPage = 20;
    private int parentRowCountPerPage = 0;
    private List<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> levelOneList;

    @SuppressLint("ValidFragment")
    public DownlineTotalFragment(String id, String sort) {
        this.id = id;
        this.sort = sort;
        LLog.d("sortsortsort toal == " + sort);
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("sort", sort);
        setArguments(args);
    }

    public DownlineTotalFragment() {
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
        return R.layout.fragment_downline_total;
    }

    @Override
    protected void initView(View view) {
        // Only the date picker is made here; the list and the first request are set up in
        // initData.
        initTime();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() keeps the reload from running before the view exists; otherwise each time
        // the page becomes visible it restarts from page 1.
        if (isVisibleToUser && isVisible()) {
            mCurrentPage = 1;
            //网络请求
            getOneLevel();
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);

        // The rates are taken only here, so a rate that changes later is not used until initData
        // runs again.
        USD_Huilv = AppHolder.getInstance().getDollarRateB();
        ADE_huilv = AppHolder.getInstance().getAedRateB();

            if (salesCommissionsAdpater == null) {
                salesCommissionsAdpater = new SalesCommissionsAdpater(getContext());
            }
            // The wrapping adapter and salesCommissionsAdpater are both notified after each data
            // change in onNext.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(salesCommissionsAdpater);

            mLRecyclerViewAdapter = new LRecyclerViewAdapter(salesCommissionsAdpater);
            recycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
            //设置头部加载样式
            recycler.setRefreshProgressStyle(22);
            //设置头部和底部的颜色
            recycler.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
            recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);

            recycler.setAdapter(mLRecyclerViewAdapter);
            recycler.setItemAnimator(new DefaultItemAnimator());
            recycler.setHasFixedSize(true);
        //网络请求
        getOneLevel();
            //设置下拉刷新的监听
            recycler.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Going back to page 1 makes onNext clear list2 before adding rows, so a
                    // refresh replaces the rows instead of appending to them.
                    mCurrentPage = 1;
                    //网络请求
                    getOneLevel();
                }
            });
            recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // parentRowCountPerPage changes only when a reply has a row list. onError
                    // leaves it alone, so if a full page 1 is followed by a failed page 2, the
                    // page goes back to 1 and the next load-more asks for page 2 again.
                    if (parentRowCountPerPage >= rowCountPerPage) {
                        mCurrentPage++;
                        //网络请求
                        getOneLevel();
                    } else {
                        // Marks the list as having no more pages without sending a request.
                        recycler.setNoMore(true);
                        return;
                    }
                }
            });
    }

    /**
     * 弹框时间选择
     */
    public void initTime() {
        // Day-level picker that opens on today's date and does not wrap past the ends of its
        // wheels.
        pvTime = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setTitle("请选择日期");
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
    }


    @OnClick({R.id.start_time, R.id.end_time, R.id.inquiry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                pvTime.show();
                // The listener is set after show() but before any date can be picked, so the
                // choice lands in the start field.
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startTime.setText(getTime(date));
                        startData = getTime(date);

                    }
                });
                break;
            case R.id.end_time:
                pvTime.show();
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endTime.setText(getTime(date));
                        endData = getTime(date);
                    }
                });
                break;
            // The query starts again from page one.
            case R.id.inquiry:
                LLog.d("startData = " + startData + endData);
                mCurrentPage = 1;
                // Picking a date sends nothing by itself. getOneLevel reads startData and endData
                // on every call, so the new range takes effect on this click or on the next
                // refresh or load-more.
                getOneLevel();
                break;
        }
    }

    public static String getTime(Date date) {
        // Uses a new formatter on each call and the device's default time zone; the output is
        // zero-padded year-month-day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //下线统计
    public void getOneLevel() {
        // The dialog is closed in onNext and in onError; onComplete does not touch it.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        map.put("type", "0");
        map.put("startTime", startData);
        map.put("endTime", endData);
        map.put("sort",sort);
        // pageNum counts from 1 and pageSize is always rowCountPerPage.
        map.put("pageNum",String.valueOf(mCurrentPage));
        map.put("pageSize",String.valueOf(rowCountPerPage));

        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so they can update the views directly.
        RetrofitUtil.Api().getXiaxianTongjiList(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Observer<XiaxianTongjiBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(XiaxianTongjiBean xiaxianTongjiBean) {
                dismissProgressDialog();
                // Only code "000" counts as success. Any other code closes the progress dialog,
                // steps the page back and stops the loading indicator.
                if ("000".equals(xiaxianTongjiBean.getCode())) {
                    //数据渲染
                    list = new ArrayList<>();
                        if (xiaxianTongjiBean != null) {
                            // The count is shown exactly as the server sends it.
                            xiaoliang.setText(xiaxianTongjiBean.getData().getOrderNumber());
                            //总交易额
                            if (xiaxianTongjiBean.getData().getXiaofeiPrice() != null) {
                                // The amount arrives as a string. The "¥" figure parses it as a
                                // double, while the "$" and "ADE" figures multiply a BigDecimal of
                                // the same string by the rates; for example, "100" at a rate of
                                // 0.14 gives 14.00 before get4Double formats it. A null amount
                                // leaves the previous text on screen.
                                totalCny.setText("¥" + Utils.get3Double(Double.parseDouble(xiaxianTongjiBean.getData().getXiaofeiPrice())));
                                totalUsd.setText("$" + Utils.get4Double(new BigDecimal(xiaxianTongjiBean.getData().getXiaofeiPrice()).multiply(USD_Huilv)));
                                totalAde.setText("ADE" + Utils.get4Double(new BigDecimal(xiaxianTongjiBean.getData().getXiaofeiPrice()).multiply(ADE_huilv)));
                            }
                            //销售提成
                            if (xiaxianTongjiBean.getData().getTicheng() != null) {
                                // Same conversion as the total above, applied to the commission
                                // string.
                                salesCommissionCny.setText("¥" + Utils.get3Double(Double.parseDouble(xiaxianTongjiBean.getData().getTicheng())));
                                salesCommissionUsd.setText("$" + Utils.get4Double(new BigDecimal(xiaxianTongjiBean.getData().getTicheng()).multiply(USD_Huilv)));
                                salesCommissionAde.setText("ADE" + Utils.get4Double(new BigDecimal(xiaxianTongjiBean.getData().getTicheng()).multiply(ADE_huilv)));
                            }
                            //订单信息处理
                            if (xiaxianTongjiBean.getData().getQlOrderxinxi() != null) {
                                list = xiaxianTongjiBean.getData().getQlOrderxinxi();
                                if (list != null && list.size() > 0) {
                                    // A page-1 reply, whether from a refresh, a query or a
                                    // visibility change, drops the earlier pages before the new
                                    // rows are added.
                                    if (mCurrentPage == 1) {
                                        list2.clear();
                                    }
                                    // A page-1 reply ends the pull-down indicator. Later pages
                                    // only call setNoMore(false), so load-more can still fire
                                    // after them.
                                    if (list.size() <= rowCountPerPage) {
                                        if (mCurrentPage == 1) {
                                            recycler.refreshComplete(rowCountPerPage);
                                        } else {
                                            recycler.setNoMore(false);
                                        }
                                    }

                                    // With 20 rows the next load-more asks for the next page; with
                                    // fewer, it stops.
                                    parentRowCountPerPage = list.size();
                                    // The same list2 object is given to the adapter again, and
                                    // both adapters are told to redraw.
                                    list2.addAll(list);
                                    salesCommissionsAdpater.setDataList(list2);
                                    salesCommissionsAdpater.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    // With zero rows the next load-more stops at once. Here the
                                    // page number is not stepped back.
                                    parentRowCountPerPage = 0;
                                    // An empty page stops the refresh indicator using the rows
                                    // already shown, which page 1 clears first.
                                    if (mCurrentPage == 1) {
                                        list2.clear();
                                        salesCommissionsAdpater.setDataList(list2);
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                    recycler.refreshComplete(list2.size());
                                    recycler.setEmptyView(empty_layout);
                                }
                            } else {
                                // A null row list, unlike an empty one, steps the page back and
                                // shows a toast, and it leaves parentRowCountPerPage at its
                                // earlier value.
                                recycler.setEmptyView(empty_layout);
                                if (mCurrentPage == 1) {
                                    list2.clear();
                                    salesCommissionsAdpater.setDataList(list2);
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                                if (recycler != null) {
                                    // Stepping back makes the next load-more ask for the same page
                                    // again instead of skipping it.
                                    if (mCurrentPage > 1) {
                                        //如果当前没数据，在点下一页，保持页码
                                        mCurrentPage--;
                                    }
                                    recycler.refreshComplete(rowCountPerPage);
                                }
                                Utils.toastError(getContext(),"暂无数据!!!");
                            }
                        }
                } else if (recycler != null) {
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    recycler.refreshComplete(rowCountPerPage);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Treated like a failing code: the dialog closes, the page steps back and the
                // indicator stops, while the rows and totals already shown stay as they are.
                dismissProgressDialog();
                if (recycler != null) {
                    if (mCurrentPage > 1) {
                        //如果当前没数据，在点下一页，保持页码
                        mCurrentPage--;
                    }
                    recycler.refreshComplete(rowCountPerPage);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
