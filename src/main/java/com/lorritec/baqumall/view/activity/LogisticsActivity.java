/*
 * Shows shipment tracking for one order. The order number, shipment number and logistics company
 * come from intent extras and are written straight into three text views. The order number also
 * keys a courier request, whose entries fill a list through LogisticsAdpater wrapped in an
 * LRecyclerViewAdapter. Pull-to-refresh and load-more are both off, so the list is filled once per
 * screen. The response status chooses what the empty layout says when there are no entries.
 */
package com.lorritec.baqumall.view.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.LogisticsBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.LogisticsAdpater;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流详情
 */

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.wuliubianhao)
    TextView wuliubianhao;
    @BindView(R.id.wuliugongsi)
    TextView wuliugongsi;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    @BindView(R.id.message)
    TextView message;

    /**
     * Holds whatever list the last successful response carried; it starts as a fresh empty list
     * each time a "000" reply arrives.
     */
    private List<LogisticsBean.DataBeanX.DataBean> list;

    LogisticsAdpater logisticsAdpater;

    private String orderNum;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String str_shipment_number;
    private String str_logistics_company;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void init() {
        initToolBar(1, "物流详情", new ToolBarClickListener() {
            @Override
            public void returnClick() {
                LogisticsActivity.this.finish();
            }

            @Override
            public void menuClick() {

            }

            @Override
            public void locationClick() {

            }

            @Override
            public void serviceClick() {

            }

            @Override
            public void richScan() {

            }

            @Override
            public void searchClick(EditText edit) {

            }

        });
    }

    /**
     * The recycler and both adapters are set up before getCourier runs. The reply callback
     * notifies logisticsAdpater and mLRecyclerViewAdapter, so both must already exist when it
     * arrives.
     */
    @Override
    protected void initBundleData() {
        logisticsAdpater = new LogisticsAdpater(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setLayoutManager(new BaseLinearLayoutManager(this));
        recycler.setRefreshProgressStyle(22);//设置下拉刷新Progress样式
        recycler.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        // The wrapper takes logisticsAdpater as its inner adapter, which is why the reply notifies
        // both of them.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(logisticsAdpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);
        // With load-more and pull-refresh off, the single getCourier call here is the only thing
        // that fills the list.
        recycler.setLoadMoreEnabled(false);
        recycler.setPullRefreshEnabled(false);


        // A missing extra is passed on as null: to the request map and to the text views.
        orderNum = getIntent().getStringExtra("orderNum");
        str_shipment_number = getIntent().getStringExtra("str_shipment_number");
        str_logistics_company = getIntent().getStringExtra("str_logistics_company");
        getCourier(orderNum);
        orderNumber.setText(orderNum);
        wuliugongsi.setText(str_logistics_company);
        wuliubianhao.setText(str_shipment_number);
    }

    /**
     * Sends orderNum as the only form field. The reply is handled on the main thread, and only
     * code "000" changes the screen; other codes do nothing, and failures are only logged.
     */
    public void getCourier(String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        RetrofitUtil.Api().getCourier(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogisticsBean>() {
                    @Override
                    public void accept(LogisticsBean logisticsBean) throws Exception {
                        if ("000".equals(logisticsBean.getCode())) {

                            list = new ArrayList<>();
                            // A null inner list leaves the adapter's old contents in place, though
                            // the status check below still runs.
                            if (logisticsBean.getData().getData() != null) {
                                list = logisticsBean.getData().getData();

                                logisticsAdpater.setDataList(list);
                                logisticsAdpater.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                LLog.d("LIST.SIZE == " + list.size());
                            }
                            // Status "2" shows the server's own message in the empty layout, and
                            // status "0" shows the local no_information text. Any other status
                            // sets no empty view.
                            if (logisticsBean.getData().getStatus().equals("2")) {
                                recycler.setEmptyView(empty_layout);
                                message.setText(logisticsBean.getData().getMessage());
                            } else if (logisticsBean.getData().getStatus().equals("0")) {
                                recycler.setEmptyView(empty_layout);
                                message.setText(getResources().getText(R.string.no_information));

                            }
                        }
                    }
                }, throwable -> {
                    LLog.d(throwable.getMessage());
                }); //抛出异常了就调用 accept(Throwable t)

    }
}
