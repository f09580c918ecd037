/*
 * Shows a commission list through SalesCommissionsAdpater in a recycler view with pull-refresh and
 * load-more both turned off. It can fetch label/value rate pairs through getHuilv and keep two of
 * them in fields. Each getHuilv subscription goes into one CompositeDisposable, which onDestroy
 * clears so that no pending reply reaches a destroyed fragment.
 */
package com.lorritec.baqumall.view.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.SalesCommissionsAdpater;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesLastMonthFragment extends BaseFragment {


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
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    List<String> list;
    SalesCommissionsAdpater salesCommissionsAdpater;
    /**
     * Both rates stay 0.0 until a getHuilv response with code "000" carries the matching labels.
     */
    private double USD_Huilv = 0.0;
    private double ADE_huilv = 0.0;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_sales_lastmonth;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() throws NullPointerException {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);

        // The null check keeps the existing adapter if initData runs again, and only the wrapping
        // LRecyclerViewAdapter is recreated.
        if (salesCommissionsAdpater == null) {
            salesCommissionsAdpater = new SalesCommissionsAdpater(getContext());
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(salesCommissionsAdpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setPullRefreshEnabled(false);
        recycler.setLoadMoreEnabled(false);
        recycler.forceToRefresh();
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setOnLoadMoreListener(() -> {
            Utils.toastError(mContext, "加载更多");
        });
    }

    /**
     * Sends an empty parameter map. On code "000" it scans every entry: "now_rate_dlm" sets
     * ADE_huilv and "now_rate_doc" sets USD_Huilv, other labels are ignored, and a repeated label
     * overwrites the earlier value. Double.valueOf throws on a non-numeric value, and that
     * exception ends up in the error consumer, which only logs.
     */
    @SuppressLint("CheckResult")
    public void getHuilv() {
        Map<String, String> map = new HashMap<>();
        disposables.add(RetrofitUtil.Api()
                .getHuilv(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(huilvBean -> {
                    if ("000".equals(huilvBean.getCode())) {
                        for (int i = 0; i < huilvBean.getData().size(); i++) {
                            if ("now_rate_dlm".equals(huilvBean.getData().get(i).getLabel())) {
                                ADE_huilv = Double.valueOf(huilvBean.getData().get(i).getValue());
                            } else if ("now_rate_doc".equals(huilvBean.getData().get(i).getLabel())) USD_Huilv = Double.valueOf(huilvBean.getData().get(i).getValue());
                        }
                    }
                }, throwable -> LLog.d(throwable.getMessage())));
    }

    @Override
    public void onDestroy() {
        // clear() disposes every pending request but leaves the container usable, so callbacks
        // stop before the views go away.
        disposables.clear();
        super.onDestroy();
    }

}
