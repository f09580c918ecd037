/*
 * Shows a paged list of YujitichengBean rows for the given onlyId and type, loaded from the server
 * ten rows at a time into an LRecyclerView. initData sets up the adapters and the pull-to-refresh
 * and load-more listeners, then fetches page 1. setUserVisibleHint fetches page 1 again each time
 * the fragment becomes visible while shown. getYujiOrderList sends mCurrentPage and
 * rowCountPerPage, and its observer appends each reply to list2, which holds every row loaded so
 * far. The listeners set the page before a request, and the observer steps it back when a request
 * fails.
 */
package com.lorritec.baqumall.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.YujitichengBean;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ExpectedCompletionAdpater;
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

@SuppressLint("ValidFragment")
public class MyExpectedFragment extends BaseFragment {
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    /**
     * sort is sent as "1" on every request. onlyId and type come from the constructor or, after
     * re-creation, from the arguments.
     */
    private String onlyId, sort = "1", type = "";

    /**
     * A 1-based page number sent as pageNum. Load-more raises it, and a refresh or becoming
     * visible resets it to 1.
     */
    private int mCurrentPage = 1;
    private int rowCountPerPage = 10;
    /**
     * Starts at 0, so a load-more that fires before any reply ends paging at once.
     */
    private int parentRowCountPerPage;

    /**
     * Holds every row loaded since the last page-1 reply. Each later page is appended, and this
     * list is what the adapter is given.
     */
    List<YujitichengBean.DataBean> list2 = new ArrayList<>();
    List<YujitichengBean.DataBean> list;
    ExpectedCompletionAdpater adpater;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;


    @SuppressLint("ValidFragment")
    public MyExpectedFragment(String onlyId, String type) {
        this.onlyId = onlyId;
        this.type = type;

        // Copying the values into the arguments lets onCreate restore them when the system
        // re-creates the fragment through the no-argument constructor.
        Bundle args = new Bundle();
        args.putString("onlyId", onlyId);
        args.putString("type", type);
        setArguments(args);
    }

    public MyExpectedFragment() {
    }

    /** A fragment that the system makes again (rotation, a restored process) gets its ids back from its arguments. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlyId = getArguments().getString("onlyId");
        type = getArguments().getString("type");
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_my_expected;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() throws NullPointerException {

        // The adapter is made once and kept across repeated initData calls, but the
        // LRecyclerViewAdapter wrapper is built anew each time.
        if (adpater == null) {
            adpater = new ExpectedCompletionAdpater(getContext());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        recycler.setRefreshProgressStyle(22);
        recycler.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);

        getYujiOrderList();

        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentPage++;

                // parentRowCountPerPage is the size of the last page. A full page (10)
                // allows another request, while a short one (for example 7) means the server has
                // no more rows.
                if (parentRowCountPerPage >= rowCountPerPage) {
                    getYujiOrderList();
                } else {
                    recycler.setNoMore(true);
                }
            }
        });
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getYujiOrderList();

            }
        });

    }

    /**
     * Fragment 切换函数，判断是那个页面可以进行请求数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is false until the view is attached and shown, so the hint alone does not
        // start a request before initData has set up the list.
        if (isVisibleToUser && this.isVisible()) {
            mCurrentPage = 1;
            getYujiOrderList();
        }
    }

    /**
     * Requests page mCurrentPage with rowCountPerPage rows. The call runs on an io thread and its
     * result is handled on the main thread.
     */
    public void getYujiOrderList() {
        // The dialog is dismissed in onNext and onError, whichever the request ends with.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("onlyId", onlyId);
        map.put("sort", sort);
        map.put("type", type);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        RetrofitUtil.Api().getYujiOrderList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Observer<YujitichengBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(YujitichengBean yujitichengBean) {
                dismissProgressDialog();
                // Only code "000" updates the list. Any other code steps the page back like
                // a network error and completes the refresh.
                if ("000".equals(yujitichengBean.getCode())) {
                    list=new ArrayList<>();
                    if(yujitichengBean.getData()!=null){
                        list = yujitichengBean.getData();
                        if (list != null && list.size() > 0) {
                            // A page-1 reply replaces the loaded rows, as after a refresh or the
                            // visible hint. Later pages are appended.
                            if (mCurrentPage == 1) {
                                list2.clear();
                            }
                            if (list.size() < rowCountPerPage) {
                                if (mCurrentPage == 1) {
                                    recycler.refreshComplete(rowCountPerPage);
                                } else {
                                    recycler.setNoMore(false);
                                }
                            } else {
                                recycler.refreshComplete(rowCountPerPage);
                            }
                            // Stored so the next load-more can tell whether this page was full.
                            parentRowCountPerPage = list.size();
                            list2.addAll(list);
                            adpater.setDataList(list2);
                            // Both the inner adapter and the LRecyclerViewAdapter wrapper are
                            // notified of the change.
                            adpater.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        }else {
                            parentRowCountPerPage = 0;
                            recycler.setEmptyView(empty_layout);
                            // An empty page ends paging, shows the empty layout and completes the
                            // refresh with the current row count.
                            recycler.refreshComplete(list2.size());
                        }
                    }else {
                        // A null data field is handled like a failure. The empty view is set and
                        // the page is stepped back, so a failed page 3 leaves mCurrentPage at 2
                        // and the next load-more asks for page 3 again.
                        recycler.setEmptyView(empty_layout);
                        if (recycler!=null){

                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            recycler.refreshComplete(rowCountPerPage);
                        }
                    }

                } else if (recycler != null) {
                    // Stepping back never goes below page 1, so a failed first page stays at 1.
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    recycler.refreshComplete(rowCountPerPage);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A network error steps the page back the same way a bad code does, and it ends
                // the refresh or load-more indicator.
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
