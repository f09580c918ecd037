/*
 * Shows a sales-commission screen over a chosen date range. initView builds a day-precision date
 * picker, and initData first starts the rate request, then wires the commission list with refresh
 * and load-more off. Clicking the start or end field opens the one shared picker and re-registers
 * its select listener, so a chosen date goes to whichever field was tapped last. The date is
 * written to that TextView and, as yyyy-MM-dd text, to startData or endData. Rate replies land in
 * two fields, and onDestroy clears the pending subscription.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.TimePicker.TimePickerView;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.SalesCommissionsAdpater;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesTotalFragment extends BaseFragment {

    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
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
    @BindView(R.id.inquiry)
    TextView inquiry;
    Unbinder unbinder1;
    /**
     * One picker serves both date fields. Its select listener is replaced on every start or end
     * click.
     */
    private TimePickerView pvTime;

    SalesCommissionsAdpater salesCommissionsAdpater;
    List<String> list;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Selected range bounds as yyyy-MM-dd strings. They stay empty until the user picks a date for
     * that field.
     */
    private String startData="";
    private String endData="";
    private double USD_Huilv=0;
    private double ADE_huilv=0;
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_sales_total;
    }

    @Override
    protected void initView(View view) {
        initTime();

    }


    @Override
    protected void initData() throws NullPointerException {
        // The rate request starts before the list is wired. Its reply arrives later on the main
        // thread, so nothing in this method can rely on the rates being set.
        getHuilv();
        //定义一个线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        // Keeps an existing adapter on repeated calls. Only the wrapper is rebuilt.
        if (salesCommissionsAdpater == null) {
            salesCommissionsAdpater = new SalesCommissionsAdpater(getContext());
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(salesCommissionsAdpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        //禁止下拉刷新
        recycler.setPullRefreshEnabled(false);
        //禁止加载更多
        recycler.setLoadMoreEnabled(false);
        recycler.forceToRefresh();
        //设置Item增加、移除动画
        recycler.setItemAnimator(new DefaultItemAnimator());
        //设置加载更多监听
        recycler.setOnLoadMoreListener(() -> Utils.toastError(mContext, "加载更多"));
    }

    /**
     * 初始化时间
     */
    public void initTime(){
        //时间选择器
        pvTime = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker starts on the current date.
        pvTime.setTime(new Date());
        pvTime.setTitle("请选择日期");
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
    }

    @OnClick({R.id.start_time, R.id.end_time ,R.id.inquiry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                // The listener set just after this replaces any earlier one, so the next selection
                // fills the start field even if the end field was tapped before.
                pvTime.show();
                //时间选择后回调
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startTime.setText(getTime(date));
                        // Formats once for the label and once for the stored string. Both use the
                        // same pattern and produce the same text.
                        startData=getTime(date);
                    }
                });
                break;
            case R.id.end_time:
                // Same flow as the start branch, but the selection goes to endTime and endData.
                pvTime.show();
                //时间选择后回调
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endTime.setText(getTime(date));
                        endData=getTime(date);
                    }
                });
                break;
        }
    }

    /**
     * Creates a new SimpleDateFormat on each call, so no formatter state is shared between calls.
     * Month and day are zero-padded: month 3, day 9 gives "03" and "09".
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public void getHuilv() {
        Map<String, String> map = new HashMap<>();
        disposables.add(RetrofitUtil.Api().getHuilv(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(huilvBean -> {

                    // Same parsing as the monthly screen. Only code "000" updates the fields,
                    // entries are matched by label, and a later duplicate label wins.
                    if ("000".equals(huilvBean.getCode())) {
                        for (int i=0 ; i<huilvBean.getData().size();i++){
                            if ("now_rate_dlm".equals(huilvBean.getData().get(i).getLabel())){
                                ADE_huilv=Double.valueOf(huilvBean.getData().get(i).getValue());
                            }else if ("now_rate_doc".equals(huilvBean.getData().get(i).getLabel())){
                                USD_Huilv=Double.valueOf(huilvBean.getData().get(i).getValue());
                            }
                        }
                    }
                }, throwable -> {
                    // Errors, including a non-numeric rate value thrown from the handler above,
                    // are only logged.
                    LLog.d(throwable.getMessage());
                }));
    }

    @Override
    public void onDestroy() {
        // Clears the subscription before the superclass runs, so a late rate reply is not handled.
        disposables.clear();
        super.onDestroy();
    }
}
