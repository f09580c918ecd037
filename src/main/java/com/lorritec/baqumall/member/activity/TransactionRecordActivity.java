/*
 * Shows a paged list of transaction records fetched from the jyjilu endpoint, ten per page,
 * filtered by the sType and orderId intent extras. initView binds dataList to a RecordAdapter.
 * initData loads page 1 and hooks pull-to-refresh and load-more to getData, which posts pageNo and
 * then either replaces or appends dataList in its callback. pageNo and isLoadMore carry paging
 * state between calls. finishLoading ends the spinner and rolls back the page number when a
 * load-more fails.
 */
package com.lorritec.baqumall.member.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.adapter.RecordAdapter;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.TranRecordBean;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易记录
 */
public class TransactionRecordActivity extends BaseActivity2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecordAdapter adapter;
    /**
     * Page to request next, counting from 1. Refresh resets it, load-more increments it before the
     * request, and finishLoading decrements it again when that request fails.
     */
    private int pageNo = 1;
    /**
     * Tags passed to getData so its callback knows whether to replace (refresh) or append
     * (loadMore) the results.
     */
    private final static int refresh=1001;
    private final static int loadMore=1002;
    /**
     * True once no further page is expected, so a pull-up only stops the spinner. It is set by a
     * load-more page with fewer than 10 rows or by a refresh that returns a null list or a
     * non-"000" code, and cleared by a successful refresh. Being static, it is shared by all
     * instances of this activity.
     */
    private static boolean isLoadMore=false;
    private List<TranRecordBean.OrderListBean>dataList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("交易记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new RecordAdapter(this,dataList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The first load runs before the listeners are attached, using pageNo 1.
        getData(refresh);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo=1;
            getData(refresh);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: page 2 returned 7 rows, so isLoadMore is true and the next pull-up sends no
            // request.
            if(isLoadMore){
                refreshLayout.finishLoadMore();
            }else {
                pageNo++;
                getData(loadMore);
            }
        });
    }

    private void getData(int loadState) {
        showProgressDialog();
        Map<String, Object> hashMap = new HashMap<>();
        // The end-of-data test in the callback compares against 10, so it depends on this page
        // size.
        hashMap.put("pageNo", pageNo + "");
        hashMap.put("pageSize", "10");
        hashMap.put("userId", AppHolder.getInstence().getMember().getId());
        hashMap.put("sType", getIntent().getStringExtra("sType"));
        hashMap.put("orderId", getIntent().getStringExtra("orderId"));


        Log.e("---", JsonUtils.mapToJSON(hashMap));
        OkManager.getInstance().doPostForJson("https://api.shop.example/orders/jyjilu", hashMap, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                dismissProgressDialog();
                try {
                    TranRecordBean bean = JsonUtils.fromJson(response, TranRecordBean.class);
                    if (bean != null) {
                        if ("000".equals(bean.getCode())) {
                            List<TranRecordBean.OrderListBean> list = bean.getOrderList();
                            if(list!=null){
                                // Refresh replaces the list and re-enables load-more; setData
                                // receives the same dataList the adapter already holds.
                                if(loadState==refresh){
                                    dataList.clear();
                                    dataList.addAll(list);
                                    adapter.setData(dataList);
                                    refreshLayout.finishRefresh();
                                    adapter.notifyDataSetChanged();
                                    isLoadMore=false;
                                }else if(loadState==loadMore){
                                    // A short page marks the end of the data, but its rows are
                                    // still appended.
                                    if(list.size()<10){
                                        isLoadMore=true;
                                    }
                                    dataList.addAll(list);
                                    adapter.setData(dataList);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishLoadMore();
                                }
                            }else {
                                // On refresh, a null list empties the screen and stops further
                                // load-more; on load-more it only ends the spinner.
                                if(loadState==refresh){
                                    isLoadMore=true;
                                    refreshLayout.finishRefresh();
                                    dataList.clear();
                                    adapter.notifyDataSetChanged();
                                }else if(loadState==loadMore){
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // A non-"000" code is handled like a null list: refresh clears the
                            // rows and blocks load-more, while load-more just stops its spinner.
                            if(loadState==refresh){
                                isLoadMore=true;
                                refreshLayout.finishRefresh();
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            }else if(loadState==loadMore){
                                refreshLayout.finishLoadMore();
                            }
                        }
                    } else {
                        // A null parse result, an IOException and a transport failure all go
                        // through finishLoading, so a failed load-more asks for the same page next
                        // time.
                        Utils.toastError(TransactionRecordActivity.this, "网络错误，请稍候重试");
                        finishLoading(loadState);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Utils.toastError(TransactionRecordActivity.this, "网络错误，请稍候重试");
                    finishLoading(loadState);
                }
            }

            @Override
            public void onFailure(String response) {
                dismissProgressDialog();
                Utils.toastError(TransactionRecordActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
                finishLoading(loadState);
            }
        });
    }

    /**
     * Ends whichever spinner loadState started. For loadMore it also undoes the listener's
     * pageNo++, so a failed request for page 3 leaves pageNo at 2.
     */
    private void finishLoading(int loadState) {
        if (loadState == refresh) {
            refreshLayout.finishRefresh();
        } else if (loadState == loadMore) {
            pageNo--;
            refreshLayout.finishLoadMore();
        }
    }


}
