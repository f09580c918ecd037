/*
 * Shows a paged, pull-to-refresh list of expected-commission rows for one onlyId and type, fetched
 * through getYujiOrderList. The constructor stores both values in the arguments so onCreate can
 * restore them. initData builds the adapter chain and sends the first request, and refresh,
 * load-more and becoming visible to the user each call getYujiOrderList again. mCurrentPage,
 * parentRowCountPerPage and list2 are shared between those listeners and the response callback.
 * Page 1 clears list2 and later pages append to it, while a failed request, a non-"000" code or
 * null data step mCurrentPage back.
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
import com.lorritec.baqumall.utils.LLog;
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

/**
 * 预计提成
 */

@SuppressLint("ValidFragment")
public class DownLineForecastFragment extends BaseFragment {

    /**
     * onlyId and type are sent as request parameters; onCreate overwrites both from the arguments.
     */
    private String onlyId;
    private String type="";
    /**
     * Every request in this class sends this fixed sort value; nothing here changes it.
     */
    private String sort ="2";
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    /**
     * list holds only the latest page, while list2 collects every page loaded since the last
     * page-1 response and is what the adapter is given.
     */
    List<YujitichengBean.DataBean> list;
    ExpectedCompletionAdpater adpater;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * 1-based page number: it goes up before a load-more, is reset to 1 on refresh or on becoming
     * visible, and goes down by one on failure while above 1.
     */
    private int mCurrentPage = 1;          
    /**
     * Sent as pageSize on each request and compared with parentRowCountPerPage to decide whether
     * load-more asks the server again.
     */
    private int rowCountPerPage = 10;

    /**
     * Row count of the last page (0 for an empty one). Load-more asks for another page only while
     * this reached the page size; e.g. a page of 7 with size 10 stops paging.
     */
    private int parentRowCountPerPage;
    /**
     * Handed to the recycler as its empty view when a "000" response has null data or no rows.
     */
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;


    List<YujitichengBean.DataBean> list2 = new ArrayList<>();
    @SuppressLint("ValidFragment")
    public DownLineForecastFragment(String onlyId, String type) {
        this.onlyId = onlyId;
        this.type = type;
        LLog.d("onlyId == "+ onlyId);
        Bundle args = new Bundle();
        args.putString("onlyId", onlyId);
        args.putString("type", type);
        setArguments(args);
    }

    public DownLineForecastFragment() {
    }

    /** A fragment that the system makes again (rotation, a restored process) gets its ids back from its arguments. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to have been set, as the two-argument constructor does;
        // getArguments() returns null for a fragment that never had them.
        onlyId = getArguments().getString("onlyId");
        type = getArguments().getString("type");
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_downlin_forecast;
    }

    @Override
    protected void initView(View mContentView) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //加载数据操作
            // The hint can arrive before the view exists, which isVisible() guards. Resetting to
            // page 1 makes the response replace list2 instead of appending to it.
            if (isVisible()) {  //界面是否可见
                mCurrentPage = 1;
                getYujiOrderList();
            }
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // The adapter is made once and kept if initData runs again.
        if (adpater == null) {
            adpater = new ExpectedCompletionAdpater(getContext());
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        //自定义下拉刷新颜色
        recycler.setRefreshProgressStyle(22);
        recycler.setHeaderViewColor(R.color.black , R.color.text_gray ,R.color.color_F2F2F2);
        recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);

        // The recycler is given this wrapper, not adpater itself, so data changes are notified on
        // both in onNext.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adpater);
        recycler.setAdapter(mLRecyclerViewAdapter);

        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);

        // First page-1 request; the refresh and load-more listeners are attached after it is sent.
        getYujiOrderList();

        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page goes up even when no request follows; a later refresh or visibility
                // change sets it back to 1.
                mCurrentPage++;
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
     * Shows the progress dialog and requests page mCurrentPage; onNext or onError dismisses the
     * dialog and updates the list or the paging state.
     */
    public void getYujiOrderList(){
        showProgressDialog();
        Map<String, String> maps = new HashMap<>();

        LLog.d("onlyId22 == "+ onlyId);
        maps.put("onlyId", onlyId);
        maps.put("sort",sort);
        maps.put("type",type);
        maps.put("pageNum", String.valueOf(mCurrentPage));
        maps.put("pageSize", String.valueOf(rowCountPerPage));
        // The call runs on the io scheduler and is delivered on the main thread so views can be
        // touched. bindToLifecycle ends the subscription with the fragment's lifecycle.
        RetrofitUtil.Api().getYujiOrderList(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Observer<YujitichengBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(YujitichengBean yujitichengBean) {
                dismissProgressDialog();
                // Any other code keeps the rows, steps the page back and completes the refresh.
                if ("000".equals(yujitichengBean.getCode())){
                    list = new ArrayList<>();
                    if (yujitichengBean.getData()!=null) {
                        LLog.d("DownLineForecastFragment == 111");
                        list = yujitichengBean.getData();
                        LLog.d("DownLineForecastFragment == " + list.size());
                        if (list.size()>0) {
                            LLog.d("DownLineForecastFragment == 444");
                            // Clearing on page 1 makes a refresh replace the rows instead of
                            // appending duplicates.
                            if (mCurrentPage == 1) {
                                list2.clear();
                            }
                            // With size 10: page 1 with 10 rows calls refreshComplete(10), and
                            // page 2 with 10 rows calls setNoMore(false) so load-more stays open.
                            // A page larger than 10 skips both calls.
                            if (list.size() <= rowCountPerPage) {
                                if (mCurrentPage == 1) {
                                    recycler.refreshComplete(rowCountPerPage);
                                } else {
                                    recycler.setNoMore(false);
                                    }
                                }
                            // Saved before the rows are appended; the next load-more compares it
                            // with rowCountPerPage.
                            parentRowCountPerPage = list.size();
                            list2.addAll(list);
                            adpater.setDataList(list2);
                            adpater.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        }else {
                            LLog.d("DownLineForecastFragment == 222");
                            // Zero stops further load-more. refreshComplete gets the current total
                            // so the rows already shown stay.
                            parentRowCountPerPage = 0;
                            recycler.refreshComplete(list2.size());
                            recycler.setEmptyView(empty_layout);
                        }
                    } else {
                        LLog.d("DownLineForecastFragment == 333");
                        recycler.setEmptyView(empty_layout);
                        if (recycler != null) {
                            // For example, a load-more for page 3 that gets null data moves back
                            // to page 2, so the next load-more asks for page 3 again.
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
                // Network or parse failure: same step-back and refresh completion as a non-"000"
                // code.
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
