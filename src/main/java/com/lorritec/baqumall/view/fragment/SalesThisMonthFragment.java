/*
 * Sets up a sales-commission list screen inside a fragment. attachLayoutId supplies the layout,
 * and initData wires the LRecyclerView with a vertical linear layout and a SalesCommissionsAdpater
 * wrapped in an LRecyclerViewAdapter, with pull-to-refresh and load-more turned off. getHuilv
 * requests rate entries on an IO thread, handles the reply on the main thread and stores two of
 * them in fields. The subscription is held in a CompositeDisposable, which onDestroy clears so
 * that no reply is handled after the fragment is destroyed.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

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

public class SalesThisMonthFragment extends BaseFragment {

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
    Unbinder unbinder;

    SalesCommissionsAdpater salesCommissionsAdpater;
    List<String> list;
    private  LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Rates parsed from the rate reply. They stay 0 until a reply carries a matching entry, and a
     * failed reply or one whose code is not "000" leaves them unchanged.
     */
    private double USD_Huilv=0;
    private double ADE_huilv=0;
    /**
     * Collects the rate subscription so onDestroy can dispose it in one call. clear, unlike
     * dispose, leaves the container usable for later additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_sales_thismonth;
    }

    @Override
    protected void initView(View view) {
    }


    @Override
    protected void initData() throws NullPointerException {
        //定义一个线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        // Reuses the adapter when initData runs again on the same instance. Only the
        // LRecyclerViewAdapter wrapper is rebuilt each time.
        if (salesCommissionsAdpater == null) {
            salesCommissionsAdpater = new SalesCommissionsAdpater(getContext());
        }
        // The LRecyclerView receives the wrapper, not the inner adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(salesCommissionsAdpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        //禁止下拉刷新
        recycler.setPullRefreshEnabled(false);
        //禁止加载更多
        recycler.setLoadMoreEnabled(false);
        recycler.forceToRefresh();
        recycler.setItemAnimator(new DefaultItemAnimator());
        //设置加载更多监听
        recycler.setOnLoadMoreListener(() -> Utils.toastError(mContext, "加载更多"));
    }




    //网络请求获取汇率
    public void getHuilv() {
        // The request is made with an empty parameter map, so no values are added to it.
        Map<String, String> map = new HashMap<>();
        disposables.add(RetrofitUtil.Api().getHuilv(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(huilvBean -> {
                    // Only a reply whose code is the string "000" is read. Entries are matched by
                    // label: with now_rate_doc set to "7.1" and now_rate_dlm set to "1.9",
                    // USD_Huilv becomes 7.1 and ADE_huilv becomes 1.9. A label that repeats
                    // overwrites the earlier value, and unknown labels are skipped.
                    if ("000".equals(huilvBean.getCode())) {
                        for (int i = 0; i < huilvBean.getData().size(); i++) {
                            if ("now_rate_dlm".equals(huilvBean.getData().get(i).getLabel())) {
                                // A value that is not a number makes Double.valueOf throw. RxJava
                                // routes that to the error handler below, so any entries after it
                                // are not read.
                                ADE_huilv = Double.valueOf(huilvBean.getData().get(i).getValue());
                            } else if ("now_rate_doc".equals(huilvBean.getData().get(i).getLabel())) {
                                USD_Huilv = Double.valueOf(huilvBean.getData().get(i).getValue());
                            }
                        }
                    }
                }, throwable -> {
                    // Failures are only logged, and both rates keep their previous values.
                    LLog.d(throwable.getMessage());
                }));
    }

    @Override
    public void onDestroy() {
        // Disposing before the superclass call ensures no pending reply is delivered after
        // destruction.
        disposables.clear();
        super.onDestroy();
    }
}
