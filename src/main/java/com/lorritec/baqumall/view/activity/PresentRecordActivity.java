/*
 * Shows the signed-in user's withdrawal records as a paged list with pull-to-refresh and
 * load-more. init reads the "type" extra and sets up the title bar, and initBundleData takes the
 * user id, wraps TransDetailAdapter in an LRecyclerViewAdapter, loads page 1 and attaches the
 * refresh and load-more listeners, both of which call getTransList. getTransList and those
 * listeners share mCurrentPage, parentRowCountPerPage and transList2. A response can move the page
 * counter back, and a short page stops further loading. getHuilv loads from a second endpoint into
 * its own accumulated list using the same paging fields.
 */
package com.lorritec.baqumall.view.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.AdvanceLog;
import com.lorritec.baqumall.model.TixianjiluBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.PresentRecordAdpater;
import com.lorritec.baqumall.view.adapter.TransDetailAdapter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.utils.ContextUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 */
public class PresentRecordActivity extends BaseActivity {

    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    private String title, userid;
    private int type;
    private TransDetailAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * A 1-based page number. It is raised before a load-more request and stepped back when that
     * request fails. For example, if page 3 fails, the counter returns to 2 and the next load-more
     * asks for page 3 again.
     */
    private int mCurrentPage = 1;//当前请求的页数
    private int rowCountPerPage = 10;//每页的个数
    /**
     * Size of the last non-empty page received. Load-more sends a request only while this is at
     * least rowCountPerPage. For example, 10 rows allows another request, and 7 rows ends loading.
     */
    private int parentRowCountPerPage;
    /**
     * Only transList2 starts with a list. It accumulates every page shown, while transList is
     * replaced by each response's page.
     */
    private List<AdvanceLog.DataBean> transList, transList2 = new ArrayList<>();
    List<TixianjiluBean.DataBean> list;
    List<TixianjiluBean.DataBean> list2 = new ArrayList<TixianjiluBean.DataBean>();
    PresentRecordAdpater presentRecordAdpater;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_present_record;
    }

    @Override
    protected void init() {
        // Defaults to 0 when the extra is missing. The value goes to the adapter and is also sent
        // as the "type" request field.
        type = getIntent().getIntExtra("type", 0);
        title = (String) getResources().getText(R.string.withdrawal_record);
        btnLeft.setVisibility(View.VISIBLE);
        barTitle.setVisibility(View.VISIBLE);
        barTitle.setText(title);
        btnRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initBundleData() {
        // Must be set before getTransList runs below, because the request map reads userid.
        userid = holder.getMemberInfo().getId();
        adapter = new TransDetailAdapter(mContext, type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setLayoutManager(new BaseLinearLayoutManager(ContextUtil.getContext()));
        //设置头部加载样式
        recycler.setRefreshProgressStyle(22);
        recycler.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        // The adapter is wrapped for LRecyclerView, so data changes are notified to both the inner
        // adapter and this wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);
        // First request uses mCurrentPage 1, so the response starts a fresh list.
        getTransList();
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the check. Each load-more therefore asks for the
                // page after the last one requested.
                mCurrentPage += 1;
                if (parentRowCountPerPage >= rowCountPerPage) {
                    getTransList();
                } else {
                    // The last page was shorter than rowCountPerPage, so the server has no further
                    // rows and the footer switches to its no-more state.
                    recycler.setNoMore(true);
                }

            }
        });
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onNext clear transList2, so a refresh replaces the rows
                // instead of appending duplicates.
                mCurrentPage = 1;
                getTransList();
            }
        });

    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        // Only btn_left has an action. A click on btn_right, although made visible in init, falls
        // to default and does nothing.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Requests page mCurrentPage of size rowCountPerPage. Only a "000" response code changes the
     * list. Any other code leaves the rows as they are, steps the page back and ends the refresh.
     */
    private void getTransList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("type", "" + type);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        LLog.d("" + map.toString());
        RetrofitUtil.Api().advanceLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AdvanceLog>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<AdvanceLog>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AdvanceLog advanceLog) {
                        dismissProgressDialog();
                        String code = advanceLog.getCode();
                        if ("000".equals(code)) {
                            transList = new ArrayList<>();
                            if (advanceLog.getData() != null) {
                                transList = advanceLog.getData();
                                if (transList != null && transList.size() > 0) {
                                    // Page 1 replaces everything, so earlier pages are dropped
                                    // before the new rows are added.
                                    if (mCurrentPage == 1) {
                                        transList2.clear();
                                    }
                                    // A page of at most 10 rows ends the pull-to-refresh when it
                                    // is page 1 and keeps load-more enabled otherwise. A page
                                    // longer than rowCountPerPage skips both calls.
                                    if (transList.size() <= rowCountPerPage) {
                                        if (mCurrentPage == 1) {
                                            recycler.refreshComplete(rowCountPerPage);
                                        } else {
                                            recycler.setNoMore(false);
                                        }
                                    }
                                    // Read by the next load-more. For example, a page of 4 rows
                                    // sets this to 4, so the next scroll to the bottom calls
                                    // setNoMore(true).
                                    parentRowCountPerPage = transList.size();

                                    // Pages are appended in arrival order, and the adapter is
                                    // handed the accumulated list each time.
                                    transList2.addAll(transList);
                                    adapter.setDataList(transList2);
                                    adapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty page with code "000" leaves mCurrentPage and
                                    // parentRowCountPerPage unchanged. The refresh ends with the
                                    // count of rows already shown.
                                    recycler.setEmptyView(empty_layout);
                                    recycler.refreshComplete(transList2.size());

                                }

                            } else {
                                // Null data is handled like a failure: the empty view is shown and
                                // the page counter is stepped back, so the same page is requested
                                // next time.
                                recycler.setEmptyView(empty_layout);
                                if (recycler != null) {
                                    if (mCurrentPage > 1) {
                                        mCurrentPage--;
                                    }
                                    recycler.refreshComplete(rowCountPerPage);
                                }
                            }


                        } else {
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            recycler.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // A network or parse error steps the page back the same way as a non-"000"
                        // code, so a later load-more retries that page.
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

    /**
     * Loads withdrawal records from tixianRecord with the same userId and paging fields but no
     * type, and shows a progress dialog first. Pages accumulate in list2 under the same rules as
     * getTransList, except that null data also toasts the server's message.
     */
    public void getHuilv() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));

        RetrofitUtil.Api().tixianRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TixianjiluBean>bindToLifecycle())
                .subscribe(new Observer<TixianjiluBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TixianjiluBean tixianjiluBean) {
                        dismissProgressDialog();
                        String code = tixianjiluBean.getCode();
                        if ("000".equals(code)) {
                            list = new ArrayList<TixianjiluBean.DataBean>();
                            if (tixianjiluBean.getData() != null) {
                                list = tixianjiluBean.getData();
                                if (list != null && list.size() > 0) {
                                    // As in getTransList, page 1 clears earlier rows before the
                                    // new page is added.
                                    if (mCurrentPage == 1) {
                                        list2.clear();
                                    }
                                    if (list.size() <= rowCountPerPage) {
                                        if (mCurrentPage == 1) {
                                            recycler.refreshComplete(rowCountPerPage);
                                        } else {
                                            recycler.setNoMore(false);
                                        }
                                    }
                                    parentRowCountPerPage = list.size();

                                    list2.addAll(list);
                                    presentRecordAdpater.setDataList(list2);
                                    presentRecordAdpater.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    recycler.setEmptyView(empty_layout);
                                    recycler.refreshComplete(list2.size());

                                }

                            } else {
                                recycler.setEmptyView(empty_layout);
                                // Null data with code "000" shows the message returned in the
                                // response before the page is stepped back.
                                Utils.toastError(ContextUtil.getContext(), tixianjiluBean.getMessage());
                                if (recycler != null) {
                                    if (mCurrentPage > 1) {
                                        mCurrentPage--;
                                    }
                                    recycler.refreshComplete(rowCountPerPage);
                                }
                            }


                        } else {
                            // Other codes step the page back and end the refresh without showing
                            // the server message.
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

                    }
                });
    }

}
