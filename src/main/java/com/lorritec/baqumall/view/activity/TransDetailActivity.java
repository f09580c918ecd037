/*
 * Shows a member's account log in a paged RecyclerView with pull-to-refresh and load-more; the
 * "type" extra picks trade (1), distribution (2) or withdrawal (3) records. type selects the
 * toolbar title, the adapter mode, the header text and the request's type parameter. Each request
 * sends userId, type, pageNum and pageSize 10. A refresh resets pageNum to 1 and a load-more
 * increments it. The response handler clears transList only for page 1, appends later pages, and
 * steps pageNum back when a later page comes back empty, rejected or failed, so the next load-more
 * asks for the same page again.
 */
package com.lorritec.baqumall.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AdvanceLog;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.TransDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    RelativeLayout empty_view;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;

    private TransDetailAdapter adapter;
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Row count of the most recent non-empty page.
     */
    private int requestPageNum = 0;
    /**
     * Page index reached before the current pull-to-refresh.
     */
    private int lastPageNum = 0;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * One list object accumulates every loaded page and is handed to the adapter each time.
     */
    private List<AdvanceLog.DataBean> transList = new ArrayList<>();//数据集合
    private String userId;
    private int type;//1 交易明细 2 分销明细 3 提现记录

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trans_detail;
    }

    @Override
    protected void init() {
        String title = "";
        // Unknown types, including 0 when the extra is missing, leave the title empty.
        if (type == 1) {
            title = "交易明细";
        } else if (type == 2) {
            title = "分销明细";
        } else if (type == 3) {
            title = "提现记录";
        }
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
        initAdapter();
        initSmartRefreshLayout();
        // userId must be set before getTransList puts it into the request map.
        userId = AppHolder.getInstance().getMemberInfo().getId();
        // Starting at page 1 makes the handler clear the list rather than append to it.
        pageNum = 1;
        getTransList();
    }

    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        RefreshOnListener();
        LoadMoreListener();
    }

    /**
     * 上拉加载更多
     */
    private void LoadMoreListener() {
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // The page number goes up before the request; if page 4 comes back empty or fails, the
            // handler moves pageNum back to 3, so the next pull asks for page 4 again.
            pageNum++;
            getTransList();
        });
    }

    /**
     * 下拉刷新
     */
    private void RefreshOnListener() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Saves the page reached so a failed refresh can restore it. For example, with pages 1
            // to 3 loaded, lastPageNum becomes 3 and pageNum 1; if the request fails, pageNum
            // returns to 3 and the next load-more asks for page 4.
            lastPageNum = pageNum;
            pageNum = 1;
            getTransList();
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same type value that the request sends.
        adapter = new TransDetailAdapter(mContext, type);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void getTransList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // type 0 is sent when the extra was missing.
        map.put("type", "" + type);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LLog.d("" + map);
        RetrofitUtil.Api().advanceLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvanceLog>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroy cancel a request that is still
                        // running.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AdvanceLog advanceLog) {
                        dismissProgressDialog();
                        // Both finish calls run on every response, because the handler does not
                        // record whether a refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (TextUtils.equals(advanceLog.getCode(), "000")) {
                            if (type == 1) {
                                // The header shows the returned money under a label that depends
                                // on type; type 3 hides the header.
                                tv_jifen.setText("我的积分：" + advanceLog.getMoney());
                            } else if (type == 2) {
                                tv_jifen.setText("我的收益：" + advanceLog.getMoney());
                            } else if (type == 3) {
                                tv_jifen.setVisibility(View.GONE);
                            }
                            if (advanceLog.getData() != null) {
                                if (advanceLog.getData().size() > 0) {
                                    // A page-1 response replaces the old rows and any later page
                                    // appends to them.
                                    if (pageNum == 1) {
                                        transList.clear();
                                    }
                                    transList.addAll(advanceLog.getData());
                                    requestPageNum = advanceLog.getData().size();
                                    adapter.setDataList(transList);
                                    if (requestPageNum <= pageSize) {
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty later page steps pageNum back. An empty first page
                                    // replaces the whole list area with empty_view.
                                    if (pageNum > 1) {
                                        pageNum--;
                                    } else {
                                        refreshLayout.setVisibility(View.GONE);
                                        empty_view.setVisibility(View.VISIBLE);
                                    }


                                }
                            } else {
                                // Null data is handled exactly like an empty page.
                                if (pageNum > 1) {
                                    pageNum--;
                                } else {
                                    refreshLayout.setVisibility(View.GONE);
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }


                        } else if (pageNum > 1) {
                            // A rejected response for a later page steps back. On page 1, pageNum
                            // and the rows stay as they were.
                            pageNum--;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Undoes the increment so a retry requests the same page; a failed
                        // refresh restores the page index reached before it.
                        pageNum = pageNum > 1 ? pageNum - 1 : lastPageNum;

                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void initBundleData() {
        // Defaults to 0 when the extra is absent, a value matching none of the three branches.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onDestroy() {
        // After dispose, any disposable added to the container is disposed at once, so callbacks
        // cannot run after destruction.
        compositeDisposable.dispose();
        super.onDestroy();
    }

}
