/*
 * Lists the user's purchases still to review from getMyPingjia with type "0", ten per page, in an
 * LRecyclerView with pull-to-refresh and load-more. list2 holds the shown rows: page 1 replaces
 * them, later pages append, and the adapter gets list2 again after each response. The size of the
 * last page decides whether load-more asks for another, and a failed request steps the page number
 * back.
 */
package com.lorritec.baqumall.view.fragment;

import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.GerenGoodsPingjiaBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.GerenWeipingjiaAdpater;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未评价Fragment: the bought goods still to review (getMyPingjia type "0"), page by page like
 * AlreadyEvaluatdFragment; each row's button opens GerenQupingjiaActivity.
 */
public class NotEvaluatedFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    View empty_layout;
    private GerenWeipingjiaAdpater mAdapter;
    private LRecyclerViewAdapter mViewAdapter;
    /**
     * 1-based page number sent as pageNum.
     */
    private int mCurrentPage = 1;
    private int rowCountPerPage = 10;
    /**
     * Row count of the last successful page; a page shorter than rowCountPerPage marks the end.
     */
    private int parentRowCountPerPage;
    private List<GerenGoodsPingjiaBean.DataBean> list2 = new ArrayList<>();

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_already_evaluatd;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view exists, so this only reloads when the tab comes back
        // into view; the first load comes from initData. Going back to page 1 and clearing the
        // no-more flag starts the list over.
        if (isVisibleToUser && isVisible()) {
            mCurrentPage = 1;
            mRecyclerView.setNoMore(false);
            getPingjia();
        }
    }

    @Override
    protected void initView(View view) {
        empty_layout.setVisibility(View.GONE);
        mAdapter = new GerenWeipingjiaAdpater(mContext, "0");
        // getHuilv is called once on the new adapter, before any data is set.
        mAdapter.getHuilv();
        mRecyclerView.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        mViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mViewAdapter);
        mRecyclerView.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            // Example: a last page of 10 rows asks for page 2; a page of 7 means the list is done,
            // so no request is made and the footer shows no more.
            if (parentRowCountPerPage >= rowCountPerPage) {
                getPingjia();
            } else {
                mRecyclerView.setNoMore(true);
            }
        });
        mRecyclerView.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            getPingjia();
        });
    }

    @Override
    protected void initData() throws NullPointerException {
        getPingjia();
    }

    private void getPingjia() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppHolder.getInstance().getMemberInfo().getId());
        map.put("type", "0");
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        map.put("countryId", AppHolder.getCountryId());
        RetrofitUtil.Api().getMyPingjia(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((GerenGoodsPingjiaBean bean) -> {
                    if (!"000".equals(bean.getCode())) {
                        // A code other than "000" undoes the page step so the next load-more asks
                        // for the same page; page 1 is never stepped below 1.
                        if (mCurrentPage > 1) mCurrentPage--;
                        mRecyclerView.refreshComplete(rowCountPerPage);
                        return;
                    }
                    // A null data list counts as an empty page, so parentRowCountPerPage becomes 0
                    // and load-more stops.
                    List<GerenGoodsPingjiaBean.DataBean> list = bean.getData() == null ? new ArrayList<>() : bean.getData();
                    if (mCurrentPage == 1) {
                        list2.clear();
                    }
                    parentRowCountPerPage = list.size();
                    list2.addAll(list);
                    mAdapter.setDataList(list2);
                    mViewAdapter.notifyDataSetChanged();
                    // In this method refreshComplete is given the page size in every branch,
                    // ending the refresh or load-more spinner.
                    mRecyclerView.refreshComplete(rowCountPerPage);
                    // The empty layout is attached only when no rows are held at all.
                    if (list2.isEmpty()) {
                        mRecyclerView.setEmptyView(empty_layout);
                    }
                }, throwable -> {
                    LLog.d(throwable.getMessage());
                    if (mCurrentPage > 1) mCurrentPage--;
                    mRecyclerView.refreshComplete(rowCountPerPage);
                });
    }
}
