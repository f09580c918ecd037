/*
 * Loads second-level distributor data (typeo "2") as five counters above a paged, searchable list
 * with 20 rows per request. Each load path ends in getFenxiaoshang, which sends userId, name and
 * mCurrentPage: initData, becoming visible, pull-to-refresh, load-more and the search button. On
 * success it fills the counters, appends rows to list2 and passes that list to the adapter.
 * Becoming visible, refreshing and searching all reset to page 1, so each replaces the list, while
 * load-more only requests again when the previous page was full. Each request's Disposable goes
 * into a CompositeDisposable that onDestroyView clears.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.FenxiaoshangLiebiaoBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.DistributorAdpater;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelTwoDistributorFragment extends BaseFragment {
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.inquiry)
    TextView inquiry;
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
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    DistributorAdpater distributorAdpater;
    List<FenxiaoshangLiebiaoBean.DataBean.QlMembersListBean> list;
    /**
     * Filled from the member info in initData and sent as userId with every request.
     */
    String userId="";
    /**
     * Only the search button changes this, so refreshes and later pages reuse the last search
     * text.
     */
    String name="";
    /**
     * All rows loaded so far, in page order. Cleared whenever page 1 arrives.
     */
    List<FenxiaoshangLiebiaoBean.DataBean.QlMembersListBean> list2 = new ArrayList<>();

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Sent as pageNum; load-more raises it, and becoming visible, refresh and search reset it to
     * 1.
     */
    private int mCurrentPage = 1;//查询页数
    /**
     * Sent as pageSize. With 20, a last page of 20 rows lets load-more request the next page,
     * while a page of 13 rows shows the no-more footer.
     */
    private int rowCountPerPage = 20; // 每次请求的数量
    /**
     * Row count of the last page (0 for an empty one). Load-more compares it with rowCountPerPage.
     */
    private int parentRowCountPerPage; // 此次返回的数量
    /**
     * Holds the Disposable of each request so onDestroyView can cancel replies that are still
     * pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_level_two_distributor;
    }
    @Override
    protected void initView(View view) {
        hideSoftInput();
        // The soft input mode is set on the activity's window, so it applies to the whole window
        // and not only to this fragment.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//进入界面时隐藏软键盘
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible with its view attached, the list restarts at page
        // 1, so the reply replaces list2.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible()) {
            mCurrentPage = 1;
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
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(distributorAdpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);
        getFenxiaoshang();
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised even when no request follows, and it stays raised until a
                // refresh, visibility change or search resets it.
                mCurrentPage++;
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
                // Page 1 makes the reply clear list2 before adding rows, so a pull always rebuilds
                // the list from the start.
                mCurrentPage = 1;
                getFenxiaoshang();
            }
        });
    }
    protected void hideSoftInput() {
        View v = getActivity().getCurrentFocus();
        if (v == null || v.getWindowToken() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = manager.isActive();
        if (isOpen) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    //    查询二级分销商
    public void getFenxiaoshang(){
        // Every path in the success and error consumers dismisses this dialog.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        map.put("name",name);
        // typeo is "2" here and "1" on the first-level screen, which also asks for 10 rows per
        // page instead of 20.
        map.put("typeo","2");
        // subscribe returns a Disposable that is added to disposables. With two Consumers, success
        // and error are the only callbacks handled.
        disposables.add(RetrofitUtil.Api().getFenxiaoshang(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FenxiaoshangLiebiaoBean>() {
                    @Override
                    public void accept(FenxiaoshangLiebiaoBean fenxiaoshangLiebiaoBean) throws Exception {
                        // "000" is the only code treated as success; any other code dismisses the
                        // dialog and ends the refresh animation.
                        if("000".equals(fenxiaoshangLiebiaoBean.getCode())) {
                            dismissProgressDialog();
                            list= new ArrayList<>();
                            if (fenxiaoshangLiebiaoBean != null) {
                                // The counters are rewritten from every successful reply, whatever
                                // page was requested.
                                yesterday.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountOneDay());
                                today.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountTwoDay());
                                week.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountweekDay());
                                month.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountmonthDay());
                                all.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCount());

                                yesterday.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountOneDay());
                                today.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountTwoDay());
                                week.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountweekDay());
                                month.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCountmonthDay());
                                all.setText(fenxiaoshangLiebiaoBean.getData().getOneVipCount());
                                list = fenxiaoshangLiebiaoBean.getData().getQlMembersList();
                                if(list !=null && list.size() > 0){
                                    // Page 1 replaces the gathered rows, so a refresh or new
                                    // search starts over instead of appending.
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

                                    // Kept for the next load-more: 20 rows allows another request,
                                    // and fewer rows stops paging.
                                    parentRowCountPerPage = list.size();
                                    // Appends the page, so list2 grows by list.size(); for
                                    // example, pages of 20 and 5 rows leave 25 rows.
                                    list2.addAll(list);
                                    distributorAdpater.setDataList(list2);
                                    distributorAdpater.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }else {
                                    // An empty page stops further load-more requests, and only an
                                    // empty page 1 also wipes the rows already shown.
                                    parentRowCountPerPage = 0;
                                    if (mCurrentPage == 1) {
                                        list2.clear();
                                        distributorAdpater.setDataList(list2);
                                        distributorAdpater.notifyDataSetChanged();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                    recycler.setEmptyView(empty_layout);
                                    // refreshComplete receives the number of rows still shown,
                                    // which is 0 after an empty page 1.
                                    recycler.refreshComplete(list2.size());
                                }
                            }else {
                                recycler.setEmptyView(empty_layout);
                                if (recycler != null) {
                                    if (mCurrentPage > 1) {
                                        mCurrentPage--;
                                    }
                                    recycler.refreshComplete(rowCountPerPage);
                                }
                            }
                        } else {
                            dismissProgressDialog();
                            // Ends the refresh animation so the list accepts another pull.
                            recycler.refreshComplete(rowCountPerPage);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs the error message, then closes the dialog and stops the refresh
                        // animation so another pull can start.
                        LLog.d(throwable.getMessage());
                        dismissProgressDialog();
                        recycler.refreshComplete(rowCountPerPage);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear() disposes every held request and leaves the container usable, so requests made
        // after the view is recreated can be added again.
        disposables.clear();
        super.onDestroyView();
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
}
