/*
 * Pages through notices ten at a time into a list shared with NoticeAdapter. pageNo is shared by
 * refresh, which resets it to 1, and load-more, which advances it before the request. Each reply
 * ends both refresh and load-more animations. Page 1 replaces the list, later pages append to it.
 * An empty page, a non-"000" code, a parse error or a transport failure each roll pageNo back by
 * one so the same page is asked for again.
 */
package com.lorritec.baqumall.member.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.adapter.NoticeAdapter;
import com.lorritec.baqumall.member.model.NewsBean;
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

import butterknife.BindView;
import butterknife.ButterKnife;

/** 通告: the member area's notices (title and time), ten a page, pull to refresh, load more. */
public class NoticeListActivity extends BaseActivity2 {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Points at the page currently loaded or being requested; it never drops below 1.
     */
    private int pageNo = 1;
    /**
     * The same list instance is handed to the adapter, so it reflects in-place changes once
     * notified.
     */
    private List<NewsBean.NewsListBean> dataList = new ArrayList<>();
    private NoticeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("通告");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts from page 1, and the success path then clears the list before
            // adding.
            pageNo = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request and rolled back on any failure. For example, on page 3
            // an empty reply returns it to 2, so the next load-more asks for page 3 again.
            pageNo++;
            getData();
        });
    }

    private void getData() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        OkManager.getInstance().doPostForJson("http://api.member.example/msg/gainNewsList", params, new GetCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                // Both are finished on every reply because the callback does not know which
                // gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    NewsBean bean = JsonUtils.fromJson(result, NewsBean.class);
                    if (bean != null && "000".equals(bean.getCode())) {
                        // Clearing only for page 1 makes refresh replace the list while later
                        // pages append.
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        if (bean.getNewsList() == null || bean.getNewsList().isEmpty()) {
                            // An empty later page means no more data, so the counter steps back
                            // instead of staying past the end.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                        } else {
                            dataList.addAll(bean.getNewsList());
                        }
                        // setData gets the same list instance, and the full notify covers clears
                        // and appends alike.
                        adapter.setData(dataList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-"000" code is treated like a network error: the page counter is
                        // rolled back and a toast is shown.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        Utils.toastError(NoticeListActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    Utils.toastError(NoticeListActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Rolled back on transport failure so the next load-more retries the same page.
                if (pageNo > 1) {
                    pageNo--;
                }
                Utils.toastError(NoticeListActivity.this, "网络错误，请稍候重试");
            }
        });
    }
}
