/*
 * Lists the member's complaints ten per page, with pull-to-refresh and load-more. getData posts
 * userId, pageNo and pageSize. Its loadState says whether the reply replaces dataList (refresh) or
 * is appended to it (loadMore). The adapter shares dataList and is told to redraw after each
 * change. pageNo is raised before a load-more and lowered again by finishLoading when no page
 * arrives. isLoadMore marks the list as exhausted. The "添加" subtitle opens ComplaintAddActivity
 * for result 101, and a RESULT_OK there triggers a page-1 refresh. Tapping an item opens
 * WebActivity with that item's title, time and content.
 */
package com.lorritec.baqumall.member.activity.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.activity.WebActivity;
import com.lorritec.baqumall.member.adapter.ComplaintAdapter;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.ComplaintListBean;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;
import com.lorritec.baqumall.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintManageActivity extends BaseActivity2 {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ComplaintAdapter adapter;
    /**
     * One-based page number. Every refresh path sets it to 1 before calling getData.
     */
    private int pageNo = 1;
    /**
     * True means no further pages, so the load-more listener only stops its spinner. Being static,
     * the value is shared by all instances and carries over into a new instance until a refresh
     * reply sets it.
     */
    private static boolean isLoadMore = false;
    /**
     * Mode tags passed into getData and captured by its callbacks to choose between replace and
     * append.
     */
    private static final int refresh = 1001;
    private static final int loadMore = 1002;
    /**
     * The same list object is handed to the adapter, and item clicks index into it by position.
     */
    private List<ComplaintListBean.ListBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("投诉管理");
        getSubTitle().setVisibility(View.VISIBLE);
        getSubTitle().setText("添加");
        getSubTitle().setOnClickListener(view -> {
            Intent intent = new Intent(ComplaintManageActivity.this, ComplaintAddActivity.class);
            // Request code 101 is the one onActivityResult checks.
            startActivityForResult(intent, 101);
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComplaintAdapter(this, dataList);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(ComplaintManageActivity.this, WebActivity.class);
            // 1008: complaint detail page in WebActivity
            intent.putExtra("type", 1008);
            // The position comes from the adapter, so it indexes the same dataList the adapter
            // draws.
            intent.putExtra("title", dataList.get(position).getTitle());
            intent.putExtra("addtimeStr", dataList.get(position).getAddtimeStr());
            intent.putExtra("content", dataList.get(position).getContent());
            startActivity(intent);

        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        // The first load uses the initial pageNo of 1 and runs before the listeners are attached.
        getData(refresh);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            getData(refresh);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once the list is exhausted, no request is sent.
            if (isLoadMore) {
                refreshLayout.finishLoadMore();
            } else {
                // Raised before the request. For example, page 2 becomes 3 and page 3 is asked
                // for; if it fails, finishLoading brings the number back to 2.
                pageNo++;
                getData(loadMore);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                pageNo = 1;
                getData(refresh);
            }
        }
    }

    /**
     * pageSize is fixed at "10". The size < 10 check below relies on the same value.
     */
    private void getData(final int loadState) {
        showProgressDialog();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", AppHolder.getInstence().getMember().getId());
        hashMap.put("pageNo", pageNo + "");
        hashMap.put("pageSize", "10");
        Log.e("---", JsonUtils.mapToJSON(hashMap));
        OkManager.getInstance().doPostForJson("http://api.mall.example/msg/gainTousuList", hashMap, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                dismissProgressDialog();
                try {
                    final ComplaintListBean bean = JsonUtils.fromJson(response, ComplaintListBean.class);
                    if (bean != null) {
                        // The server's error text is toasted on every parsed reply.
                        Utils.toastError(ComplaintManageActivity.this, bean.getError());
                        if ("000".equals(bean.getCode())) {
                            final List<ComplaintListBean.ListBean> list = bean.getList();
                            if (list != null) {
                                // A refresh replaces everything and allows load-more again.
                                if (loadState == refresh) {
                                    dataList.clear();
                                    dataList.addAll(list);
                                    adapter.setData(dataList);
                                    refreshLayout.finishRefresh();
                                    adapter.notifyDataSetChanged();
                                    isLoadMore = false;
                                } else if (loadState == loadMore) {
                                    // A short page marks the end. For example, 7 items on page 3
                                    // set isLoadMore, so later pulls stop without a request. An
                                    // empty page also counts, since 0 < 10.
                                    if (list.size() < 10) {
                                        isLoadMore = true;
                                    }
                                    dataList.addAll(list);
                                    adapter.setData(dataList);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // A null list on refresh empties the screen and blocks load-more.
                                // On load-more, only the spinner is stopped.
                                if (loadState == refresh) {
                                    isLoadMore = true;
                                    refreshLayout.finishRefresh();
                                    dataList.clear();
                                    adapter.notifyDataSetChanged();
                                } else if (loadState == loadMore) {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // A non-"000" code is handled the same way as a null list.
                            if (loadState == refresh) {
                                isLoadMore = true;
                                refreshLayout.finishRefresh();
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            } else if (loadState == loadMore) {
                                refreshLayout.finishLoadMore();
                            }
                        }

                    } else {
                        Utils.toastError(ComplaintManageActivity.this, "网络错误，请稍候重试");
                        // When the reply cannot be read, the shown list is kept as it is and only
                        // the spinner and page number are settled.
                        finishLoading(loadState);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(ComplaintManageActivity.this, "网络错误，请稍候重试");
                    finishLoading(loadState);
                }
            }

            @Override
            public void onFailure(String response) {
                // On failure, the dialog is closed before the spinner is stopped and the page
                // number is rolled back.
                dismissProgressDialog();
                Utils.toastError(ComplaintManageActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
                finishLoading(loadState);
            }
        });
    }

    /**
     * Ends the spinner of a request that brought no page. A load-more gives back the page number
     * it raised, so the next load-more asks for the same page again.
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
