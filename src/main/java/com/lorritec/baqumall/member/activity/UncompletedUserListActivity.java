/*
 * Shows the current member's uncompleted users as a paged list that grows with load-more and
 * restarts with pull-to-refresh. initView hands the adapter the same dataList that getData later
 * fills, and initData starts the first load and registers both gesture listeners. Each listener
 * adjusts pageNum and then calls getData, which posts the page number, a fixed page size of 10 and
 * the member id. Page 1 replaces the list and later pages append to it. An empty page or any
 * failed request steps pageNum back, so the next load-more asks for the same page again.
 */
package com.lorritec.baqumall.member.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.adapter.WeidakuanAdapter;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.WeidakuanListBean;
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
 *未完成用户列表
 */
public class UncompletedUserListActivity extends BaseActivity2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private WeidakuanAdapter adapter;
    /**
     * The adapter is built with this same list and setData receives it again, so clearing or
     * appending here is what the adapter shows once it is notified.
     */
    private List<WeidakuanListBean.UsersListBean> dataList = new ArrayList<>();
    /**
     * Holds the number of rows in the last non-empty page returned.
     */
    private int requestPageNum = 0;
    /**
     * 1-based page sent as pageNo. It is advanced before a load-more request and stepped back on
     * failure, never below 1. Example: on page 3, a load-more sends 4, and an empty reply sets it
     * back to 3.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("未完成用户列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeidakuanAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 makes the success handler clear the list instead of appending
            // to it.
            pageNum = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum += 1;
            getData();
        });

    }




    private void getData() {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo",""+pageNum);
        map.put("pageSize","10");
        map.put("userId",AppHolder.getInstence().getMember().getId());
        OkManager.getInstance().doPostForJson("https://api.mall.example/user/weidakuan", map, new GetCallBack() {
            @Override
            public void onSuccess(String responses) {
                dismissProgressDialog();
                // getData does not know which gesture started it, so both the refresh and the
                // load-more animations are finished.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    WeidakuanListBean listBean = JsonUtils.fromJson(responses, WeidakuanListBean.class);
                    if(listBean != null){
                        if ("000".equals(listBean.getCode())) {
                            if (listBean.getUsersList() != null) {
                                if (listBean.getUsersList().size() > 0) {
                                    // Page 1 replaces the list. Example: a refresh after three
                                    // loaded pages of 10 leaves only the new 10 rows.
                                    if (pageNum == 1) {
                                        dataList.clear();
                                    }
                                    dataList.addAll(listBean.getUsersList());
                                    requestPageNum = listBean.getUsersList().size();
                                    adapter.setData(dataList);
                                    if (requestPageNum <= 10) {
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {//没更多
                                    // Undoes the load-more increment so the next swipe requests
                                    // this page again. The > 1 guard keeps a refresh on page 1
                                    // from reaching 0.
                                    if (pageNum > 1) {
                                        pageNum -= 1;
                                    }
                                    Utils.toastError(UncompletedUserListActivity.this, "暂无更多数据");
                                }
                            } else {
                                // A missing user list steps the page back in the same way, without
                                // a message.
                                if (pageNum > 1) {
                                    pageNum -= 1;
                                }
                            }
                        } else {
                            // Any code other than "000" also steps the page back and shows
                            // nothing.
                            if (pageNum > 1) {
                                pageNum -= 1;
                            }
                        }
                    }else {
                        // Shown when parsing yields null; an IOException also undoes the page step.
                        Utils.toastError(UncompletedUserListActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (pageNum > 1) {
                        pageNum -= 1;
                    }
                    Utils.toastError(UncompletedUserListActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String responses) {
                dismissProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A transport failure undoes the load-more step just as the parse failure above
                // does.
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                Utils.toastError(UncompletedUserListActivity.this, "网络错误，请稍候重试");
            }
        });
    }
}
