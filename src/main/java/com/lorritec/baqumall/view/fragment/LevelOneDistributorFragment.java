/*
 * Loads first-level distributor data from the server and shows it as five counters above a paged
 * list that supports pull-to-refresh, load-more and a name search. Each load path ends in
 * getFenxiaoshang: the first load in initData, becoming visible, pull-to-refresh, load-more and
 * the search button. getFenxiaoshang sends the shared fields userId, name and mCurrentPage as
 * query parameters. Its reply handler writes the counters, appends rows to list2 and hands that
 * list to the adapter, while a failure moves mCurrentPage back one page when it is above 1. userId
 * is only filled in initData, so a request made before it would send the empty default.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.FenxiaoshangLiebiaoBean;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.DistributorAdpater;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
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

/**
 * Screen listing first-level distributors (request type "1"), with five counters above a paged
 * list of 10 rows per request and a name search. Pages are appended to list2, and list2 is cleared
 * whenever page 1 arrives.
 */
public class LevelOneDistributorFragment extends BaseFragment {
    /**
     * The five counter views are rewritten from the reply's counts on every successful request,
     * whatever page was asked for.
     */
    @BindView(R.id.yesterday)
    TextView yesterday;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.all)
    TextView all;
    /**
     * Set as the list's empty view once a reply comes back with no rows.
     */
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    Unbinder unbinder;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.inquiry)
    TextView inquiry;
    DistributorAdpater distributorAdpater;
    /**
     * Rows of the latest reply only; list2 holds the rows gathered across pages.
     */
    List<FenxiaoshangLiebiaoBean.DataBean.QlMembersListBean> list;
    /**
     * Filled from the member info in initData and sent as userId with every request.
     */
    String userId="";
    /**
     * Only the search button changes this, so refreshes and later pages keep using the last search
     * text.
     */
    String name="";

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Sent as pageNum. Load-more raises it before deciding whether to request, and a failed reply
     * lowers it again when it is above 1.
     */
    private int mCurrentPage = 1;//查询页数
    /**
     * Sent as pageSize, and the size of the last page is compared with it to decide whether
     * load-more may request again.
     */
    private int rowCountPerPage = 10; // 每次请求的数量
    /**
     * Holds the row count of the last page, or 0 after an empty one. Load-more reads it to decide whether another
     * page may exist.
     */
    private int parentRowCountPerPage; // 此次返回的数量
    List<FenxiaoshangLiebiaoBean.DataBean.QlMembersListBean> list2 = new ArrayList<>();

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_level_one_distributor;
    }
    @Override
    protected void initView(View view) {
        hideSoftInput();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible()) {
            getFenxiaoshang();
        }
    }
    @Override
    protected void initData() throws NullPointerException {
        distributorAdpater = new DistributorAdpater(getContext());
        // getMemberInfo() must already return a member here, or this line throws a
        // NullPointerException.
        userId = AppHolder.getInstance().getMemberInfo().getId();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        // This replaces the LinearLayoutManager set just above, so BaseLinearLayoutManager is the
        // one in use.
        recycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        recycler.setRefreshProgressStyle(22);
        recycler.setHeaderViewColor(R.color.red,R.color.text_gray ,R.color.color_F2F2F2);//字体颜色  箭头颜色 背景颜色
        recycler.setFooterViewColor(R.color.red,R.color.text_gray ,R.color.color_F2F2F2);
        // The wrapper and the distributor adapter are both notified after each change to the rows
        // in the reply handler.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(distributorAdpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);
        getFenxiaoshang();
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised even when no request follows, so mCurrentPage stays one past
                // the last loaded page until a refresh or search resets it to 1.
                mCurrentPage++;
                // With 10 rows per page, a last page of 10 rows requests the next page. A last
                // page of 7 rows, or 0 after an empty reply, shows the no-more footer instead.
                if (parentRowCountPerPage >= rowCountPerPage) {
                    getFenxiaoshang();
                } else {
                    recycler.setNoMore(true);
                }
            }
        });
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The qualified name calls the fragment's private onRefresh and not the listener's
                // own method of the same name.
                LevelOneDistributorFragment.this.onRefresh();
            }
        });
    }
    /**
     * Returns early when no view has focus or the focused view has no window token, because
     * hideSoftInputFromWindow needs that token.
     */
    protected void hideSoftInput() {
        View v = getActivity().getCurrentFocus();
        if (v == null || v.getWindowToken() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument asks whether the input method is active at all, not for one
        // particular view.
        boolean isOpen = manager.isActive();
        if (isOpen) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    //    查询一级分销商
    public void getFenxiaoshang(){
        // Every path in onNext and onError dismisses this dialog.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        map.put("name",name);
        // typeo is "1" here and "2" on the second-level screen, and the other parameters are built
        // the same way on both.
        map.put("typeo","1");
        RetrofitUtil.Api().getFenxiaoshang(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<FenxiaoshangLiebiaoBean>bindToLifecycle())
                .subscribe(new Observer<FenxiaoshangLiebiaoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FenxiaoshangLiebiaoBean fenxiaoshangLiebiaoBean) {
                        dismissProgressDialog();
                        // "000" is the only code treated as success; any other code takes the last
                        // branch, which steps the page back when it is above 1.
                        if("000".equals(fenxiaoshangLiebiaoBean.getCode())){
                            list= new ArrayList<>();
                            if (fenxiaoshangLiebiaoBean != null) {

                                yesterday.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountOneDay());
                                today.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountTwoDay());
                                week.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountweekDay());
                                month.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountmonthDay());
                                all.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCount());
                                list = fenxiaoshangLiebiaoBean.getData().getQlMembersList();
                                if(list !=null && list.size() > 0){
                                    // Page 1 replaces the gathered rows, so a refresh or a new
                                    // search starts the list over instead of appending to it.
                                    if (mCurrentPage == 1) {
                                        list2.clear();
                                    }
                                    // Page 1 ends the pull-to-refresh animation, while a later
                                    // page re-enables the load-more footer with setNoMore(false).
                                    if (list.size() <= rowCountPerPage) {
                                        if (mCurrentPage == 1) {
                                            recycler.refreshComplete(rowCountPerPage);
                                        }else {
                                            recycler.setNoMore(false);
                                        }
                                    }

                                    // Row count of this page; an empty reply sets it to 0.
                                    parentRowCountPerPage = list.size();
                                    // Appends the page, so list2 grows by list.size(); for
                                    // example, pages of 10 and 4 rows leave 14 rows.
                                    list2.addAll(list);
                                    distributorAdpater.setDataList(list2);
                                    distributorAdpater.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }else {
                                    // An empty page ends the refresh and switches to the empty
                                    // layout; an empty page 1 also clears the earlier rows.
                                    parentRowCountPerPage = 0;
                                    if (mCurrentPage == 1) {
                                        list2.clear();
                                        distributorAdpater.setDataList(list2);
                                        distributorAdpater.notifyDataSetChanged();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                    // refreshComplete receives the number of rows still shown,
                                    // which is 0 after an empty page 1.
                                    recycler.refreshComplete(list2.size());
                                    recycler.setEmptyView(empty_layout);
                                }
                            }else {
                                recycler.setEmptyView(empty_layout);
                                if (recycler != null) {
                                    if (mCurrentPage > 1) {
                                        mCurrentPage--;
                                    }
                                    recycler.refreshComplete(rowCountPerPage);
                                }
                                Utils.toastError(getContext(),"暂无数据!!!");
                            }
                        } else {
                            // Steps the page back so the counter points at the last page that
                            // loaded; page 1 is never lowered.
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            recycler.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog closes first, and the refresh animation is then stopped so
                        // the list can be pulled or paged again.
                        dismissProgressDialog();
                        // 当发生错误时，将页面数减少1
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

    @OnClick(R.id.inquiry)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inquiry:
                // The trimmed search text stays in name, so later refreshes and load-more pages
                // reuse it until the next search.
                name = searchEdit.getText().toString().trim();
                // Resetting to page 1 makes the reply clear list2 instead of appending to the
                // earlier results.
                mCurrentPage = 1;
                getFenxiaoshang();
                break;
        }
    }
    /**
     * Called only from the pull-to-refresh listener; page 1 makes the reply replace list2.
     */
    private void onRefresh() {
        // 重置查询页
        mCurrentPage = 1;
        // 再次查询
        getFenxiaoshang();

    }
}
