/*
 * Shows a paged list of advance-log entries of type "4" for the signed-in member, with
 * pull-to-refresh and load-more on an LRecyclerView. Each request sends the current page number
 * and a page size of 20. Each response is appended to an accumulated list that is handed to the
 * adapter. The first page clears that list before appending. A failed request or a non-"000" code
 * steps the page counter back so the next load-more asks for the same page again. The size of the
 * last non-empty page decides whether load-more sends another request or marks the list as
 * finished.
 */
package com.lorritec.baqumall.view.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AdvanceLog;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ShouyiAdpater;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShouyiActivity extends BaseActivity{

    @BindView(R.id.recycler)
    LRecyclerView recycler;
    /**
     * Built around adapter and set on the recycler; after each data change both it and adapter are
     * notified.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Holds only the latest page from the server and is replaced on every successful response.
     */
    private List<AdvanceLog.DataBean> transList;
    /**
     * All rows loaded so far across pages; this is the list the adapter shows.
     */
    private List<AdvanceLog.DataBean> transList2 = new ArrayList<>();
    ShouyiAdpater adapter;
    /**
     * mCurrentPage is 1-based and sent as pageNum; rowCountPerPage is sent as pageSize.
     */
    private int mCurrentPage = 1, rowCountPerPage = 20;
    /**
     * Size of the last non-empty page. Load-more sends a request only when it is at least
     * rowCountPerPage: after a page of 20 rows page 2 is fetched, and after a page of 7 rows the
     * list is marked as having no more.
     */
    private int parentRowCountPerPage = 0;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_downline_commission;
    }

    @Override
    protected void init() {
        initToolBar(2, "收益分润", new ToolBarClickListener() {
            @Override
            public void returnClick() {//返回
            ShouyiActivity.this.finish();
            }

            @Override
            public void menuClick() {//菜单

            }

            @Override
            public void locationClick() {//定位

            }

            @Override
            public void serviceClick() {//客服

            }

            @Override
            public void richScan() {//扫一扫

            }

            @Override
            public void searchClick(EditText edit) {//搜索

            }
        });

    }

    @Override
    protected void initBundleData() {
        if (adapter == null) {
            adapter = new ShouyiAdpater(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setLayoutManager(new BaseLinearLayoutManager(this));
        recycler.setRefreshProgressStyle(22);
        recycler.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);
        // Loads page 1 once the list is set up; the refresh and load-more listeners are attached
        // afterwards.
        getOneLevel();

        // Resetting to page 1 makes the response handler clear the accumulated rows, so a refresh
        // replaces the list instead of extending it.
        recycler.setOnRefreshListener(() -> {
           mCurrentPage = 1;
           getOneLevel();
        });
        recycler.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            if (parentRowCountPerPage >= rowCountPerPage) {//判断当前数据数量是否请求的最小数量，小于最小数量无需加载
                getOneLevel();
            } else {
                recycler.setNoMore(true);
            }
        });

    }

    /**
     * Builds the query from the member id, the fixed type "4" and the current paging values, then
     * handles the reply on the main thread.
     */
    public void getOneLevel() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", holder.getMemberInfo().getId());
        map.put("type", "4");
        map.put("pageNum", mCurrentPage + "");
        map.put("pageSize", rowCountPerPage + "");
        LLog.d("" + map);
        // The call runs on the io scheduler and results arrive on the main thread, so the handlers
        // below can touch views directly.
        RetrofitUtil.Api().advanceLog(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AdvanceLog>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AdvanceLog advanceLog) {
                dismissProgressDialog();
                // Only code "000" updates the list; any other code steps the page back and
                // completes the refresh indicator.
                if ("000".equals(advanceLog.getCode())) {
                    transList = new ArrayList<AdvanceLog.DataBean>();
                    if (advanceLog.getData() != null) {
                        // An empty ArrayList is created first and kept only when getData() returns
                        // null; otherwise it is replaced by the returned page.
                        transList = advanceLog.getData();
                            if (transList != null && transList.size() > 0) {
                                // On page 1 the old rows are dropped before appending, so a
                                // refresh shows only fresh data.
                                if (mCurrentPage == 1) {
                                    transList2.clear();
                                }
                                    // A page of up to 20 rows on page 1 ends the refresh
                                    // indicator; on a later page it calls setNoMore(false). A page
                                    // longer than rowCountPerPage takes neither branch.
                                    if (transList.size() <= rowCountPerPage) {
                                        if (mCurrentPage == 1) {
                                            recycler.refreshComplete(rowCountPerPage);
                                        } else {
                                            recycler.setNoMore(false);
                                        }
                                    }

                                // Recorded for the next load-more check.
                                parentRowCountPerPage =transList .size();
                                transList2.addAll(transList);
                                adapter.setDataList(transList2);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page shows empty_layout and ends the indicator with the
                                // count already loaded.
                                recycler.setEmptyView(empty_layout);
                                recycler.refreshComplete(transList2.size());
                            }
                    } else {
                        // Null data shows the empty view and steps a later page back so it can be
                        // requested again.
                        recycler.setEmptyView(empty_layout);
                        if (recycler != null) {
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            recycler.refreshComplete(rowCountPerPage);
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
                dismissProgressDialog();
                if (recycler != null) {
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    recycler.refreshComplete(rowCountPerPage);
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });

    }
}
