/*
 * Shows the signed-in member's referral records as a paged list with pull-to-refresh and
 * load-more. initView attaches an adapter that wraps dataList, and initData loads page 1 and
 * registers both gestures. Both gestures go through getData, which posts pageNo, a page size of 10
 * and the member id, then merges the reply according to loadState. A refresh resets to page 1 and
 * replaces the list. A load-more advances pageNo and appends, and a short page sets isLoadMore so
 * later gestures send no request. A failed load-more moves pageNo back through finishLoading so
 * the same page is requested again.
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
import com.lorritec.baqumall.member.adapter.RecommendAdapter;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.UserTuijianBean;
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

//推荐关系图
public class RecommendActivity extends BaseActivity2 {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * One-based page index. It is raised before each load-more request and lowered again by
     * finishLoading when that request fails.
     */
    private int pageNo = 1;
    private static final int refresh = 1001;
    private static final int loadMore = 1002;
    /**
     * True means the last page has already arrived, so a load-more gesture only closes its
     * indicator. It is static, so its value carries over to later instances of this screen.
     */
    private static boolean isLoadMore = false;
    /**
     * The adapter is given this same list object, which is changed in place and then announced
     * with notifyDataSetChanged().
     */
    private List<UserTuijianBean.ListBean> dataList = new ArrayList<>();
    private RecommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("推荐关系图");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData(refresh);

        refreshLayout.setOnRefreshListener(refreshLayout -> {//刷新
            pageNo = 1;
            getData(refresh);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {//加载更多
            // The end of the data was reached earlier, so no request is sent; the spinner still
            // has to be closed or it would keep spinning.
            if (isLoadMore) {
                refreshLayout.finishLoadMore();
            } else {
                pageNo++;
                getData(loadMore);
            }
        });
    }

    /**
     * loadState must be refresh or loadMore; it decides whether a page replaces or extends
     * dataList, and which indicator is closed.
     */
    private void getData(final int loadState) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        params.put("userId", AppHolder.getInstence().getMember().getId());
        Log.e("---", JsonUtils.mapToJSON(params));
        OkManager.getInstance().doPostForJson("http://api.mall.example/user/tuijian", params, new GetCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("--", "---response:" + result);
                dismissProgressDialog();
                try {
                    UserTuijianBean bean = JsonUtils.fromJson(result, UserTuijianBean.class);
                    if (bean != null) {
                        // The server code "000" marks success; any other code is handled like an
                        // empty result.
                        if ("000".equals(bean.getCode())) {
                            List<UserTuijianBean.ListBean> list = bean.getList();
                            if (list != null) {
                                // A refresh replaces everything and clears the end-of-data flag,
                                // so load-more requests are allowed again.
                                if (loadState == refresh) {//下拉刷新
                                    dataList.clear();
                                    dataList.addAll(list);
                                    adapter.setData(dataList);
                                    refreshLayout.finishRefresh();
                                    adapter.notifyDataSetChanged();
                                    isLoadMore = false;
                                } else if (loadState == loadMore) {//上拉加载更多
                                    // A page shorter than the page size must be the last one. For
                                    // example, 7 records on page 3 set the flag, and those 7 are
                                    // still appended.
                                    if (list.size() < 10) {
                                        isLoadMore = true;
                                    }
                                    dataList.addAll(list);
                                    adapter.setData(dataList);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // On a refresh, a missing list empties the screen and marks the
                                // end of the data. On a load-more, only the indicator closes and
                                // pageNo keeps its advanced value.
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
                        // An unparsable but non-throwing reply leaves dataList unchanged and only
                        // closes whichever indicator is open.
                        Utils.toastError(RecommendActivity.this, "网络错误，请稍候重试");
                        if (loadState == refresh) {
                            refreshLayout.finishRefresh();
                        } else if (loadState == loadMore) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(RecommendActivity.this, "网络错误，请稍候重试");
                    // A parse error is handled like a network failure, including rolling back the
                    // page counter on a load-more.
                    finishLoading(loadState);
                }
            }

            @Override
            public void onFailure(final String error) {
                dismissProgressDialog();
                Utils.toastError(RecommendActivity.this, "网络错误，请稍候重试");
                finishLoading(loadState);
                Log.i("ymm", "onFailure: " + error);
            }
        });
    }

    /**
     * Closes the open indicator and, for a load-more, undoes the earlier pageNo++. For example, if
     * page 3 fails, pageNo returns to 2 and the next gesture asks for page 3 again.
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
