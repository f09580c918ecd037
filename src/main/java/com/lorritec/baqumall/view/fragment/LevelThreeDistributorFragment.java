/*
 * Sets up an LRecyclerView around a DistributorAdpater with pull-to-refresh and load-more both
 * switched off. Unlike the two other distributor screens, it sends no request and hands no rows to
 * the adapter.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.adapter.DistributorAdpater;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class LevelThreeDistributorFragment extends BaseFragment {

    @BindView(R.id.recycler)
    LRecyclerView recycler;
    DistributorAdpater distributorAdpater;
    List<String> list;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_level_three_distributor;
    }
    @Override
    protected void initView(View view) {
    }
    @Override
    protected void initData() throws NullPointerException {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("11");
        }
        // The adapter is created only once, so running initData again on the same instance reuses
        // it.
        if (distributorAdpater == null) {
            distributorAdpater = new DistributorAdpater(getContext());
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(distributorAdpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        // Both switches are off, so this list shows neither the pull-to-refresh header nor the
        // load-more footer.
        recycler.setPullRefreshEnabled(false);
        recycler.setLoadMoreEnabled(false);
        recycler.forceToRefresh();
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setOnLoadMoreListener(() -> Utils.toastError(mContext, "加载更多"));

    }
}
