/*
 * Shows a paged list of wallet, point or bonus records for the signed-in member, chosen by the
 * integer "type" extra read in initView. initView sets the title and wires the adapter to
 * dataList, and for types 1002 and 1003 it adds a transfer action that opens AssignmentActivity.
 * initData then issues the first load and hooks up pull-to-refresh and load-more. Every request
 * goes through getData, which posts pageNo, a page size of 10, the member id and a moneyType
 * derived from type, then replaces or appends dataList depending on the loadState it was given.
 * finishLoading stops the indicators and steps the page counter back when a load-more fails.
 */
package com.lorritec.baqumall.member.activity;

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
import com.lorritec.baqumall.member.adapter.CapitalAdapter;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.ManageBean;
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

public class CapitalManageActivity extends BaseActivity2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CapitalAdapter adapter;
    /**
     * Single list owned by the activity and handed to the adapter; a refresh clears and refills it
     * and a load-more appends to it, so the adapter always works on this same instance.
     */
    private List<ManageBean.ListBean> dataList = new ArrayList<>();
    /**
     * Request modes that getData carries into its callbacks to choose between replacing and
     * appending; they are compared only with loadState, never with type.
     */
    private static final int refresh = 1001;
    private static final int loadMore = 1002;
    /**
     * Set once a page comes back short or empty, so later load-more gestures just close the footer
     * without a request; being static, its value is shared by every instance of this activity and
     * is cleared only by a successful refresh.
     */
    private static boolean isLoadMore = false;
    private int type;
    /**
     * Page index starting at 1; the load-more listener increments it before requesting, and every
     * refresh resets it to 1.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capital_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A missing extra gives 0, which matches no branch: the default title stays, there is no
        // transfer action, and getData sends an empty moneyType.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1000) getToolbarTitle().setText("本金钱包管理");
        else if (type == 1001) getToolbarTitle().setText("动态钱包管理");
        else if (type == 1002) {
            getToolbarTitle().setText("代付积分管理");
            getSubTitle().setVisibility(View.VISIBLE);
            getSubTitle().setText("转让");
            // The request code 102 is not checked on return; any RESULT_OK result reloads the list
            // in onActivityResult.
            getSubTitle().setOnClickListener(v -> {
                Intent intent = new Intent(CapitalManageActivity.this, AssignmentActivity.class);
                intent.putExtra("type", 1002);
                startActivityForResult(intent, 102);
            });
        } else if (type == 1003) {
            getToolbarTitle().setText("激活码管理");
            getSubTitle().setVisibility(View.VISIBLE);
            getSubTitle().setText("转让");
            getSubTitle().setOnClickListener(v -> {
                Intent intent = new Intent(CapitalManageActivity.this, AssignmentActivity.class);
                intent.putExtra("type", 1003);
                startActivityForResult(intent, 102);
            });
        }
        else if (type == 1004) getToolbarTitle().setText("奖金明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CapitalAdapter(this, dataList, type);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first load uses the refresh path, so on success the list is replaced and isLoadMore
        // is cleared.
        getData(refresh);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            getData(refresh);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: page 3 returned 7 rows, which set isLoadMore, so the next pull only ends
            // the load-more animation and pageNo stays at 3.
            if (isLoadMore) {
                refreshLayout.finishLoadMore();
            }else {
                pageNo++;
                getData(loadMore);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whenever the transfer screen reports RESULT_OK, so the list reflects
        // the transfer.
        if (resultCode == RESULT_OK){
            pageNo = 1;
            getData(refresh);
        }
    }

    private void getData(int loadState) {
        showProgressDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("userId", AppHolder.getInstence().getMember().getId());

        String url = "https://api.mall.example/bonus/qianbao";

        // Maps type to the moneyType code sent to the server; 1000 and 1004 both send "5", but
        // 1004 also switches to the bonus endpoint.
        String moneyType = "";
        if (type == 1000) moneyType = "5";
        else if (type == 1001) moneyType = "0";
        else if (type == 1002) moneyType = "2";
        else if (type == 1003) moneyType = "3";
        else if (type == 1004) {
            moneyType = "5";
            url = "https://api.mall.example/bonus/jiangjin";
        }


        map.put("moneyType", moneyType);
        Log.e("---", JsonUtils.mapToJSON(map));

        OkManager.getInstance().doPostForJson(url, map, new GetCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("--", "---response:" + result);
                dismissProgressDialog();

                try {
                    ManageBean bean = JsonUtils.fromJson(result, ManageBean.class);
                    if (bean != null) {
                        Utils.toastError(CapitalManageActivity.this, bean.getError());
                        // Only code "000" counts as success; any other code is handled like an
                        // empty result.
                        if ("000".equals(bean.getCode())) {
                            List<ManageBean.ListBean> dataList = bean.getList();
                            if (dataList != null) {
                                if (loadState == refresh) {
                                    CapitalManageActivity.this.dataList.clear();
                                    CapitalManageActivity.this.dataList.addAll(dataList);
                                    adapter.setData(CapitalManageActivity.this.dataList);
                                    refreshLayout.finishRefresh();
                                    adapter.notifyDataSetChanged();
                                    isLoadMore = false;
                                } else if (loadState == loadMore) {
                                    // A page shorter than the page size of 10 marks the end, e.g.
                                    // 4 rows on page 2 sets isLoadMore; a full page of 10 leaves
                                    // it false, so the next pull asks for another page.
                                    if (dataList.size() < 10) isLoadMore = true;
                                    CapitalManageActivity.this.dataList.addAll(dataList);
                                    adapter.setData(CapitalManageActivity.this.dataList);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // A null list on refresh empties the list and disables load-more
                                // until the next successful refresh.
                                if (loadState == refresh) {
                                    isLoadMore = true;
                                    refreshLayout.finishRefresh();
                                    CapitalManageActivity.this.dataList.clear();
                                    adapter.notifyDataSetChanged();
                                } else if (loadState == loadMore) {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            if (loadState == refresh) {
                                isLoadMore = true;
                                refreshLayout.finishRefresh();
                                CapitalManageActivity.this.dataList.clear();
                                adapter.notifyDataSetChanged();
                            } else if (loadState == loadMore) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    } else {
                        Utils.toastError(CapitalManageActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Parse failures also go through finishLoading, so a failed load-more does not
                    // leave pageNo one page ahead of the data shown.
                    finishLoading(loadState);
                    Utils.toastError(CapitalManageActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String e) {
                dismissProgressDialog();
                Utils.toastError(CapitalManageActivity.this, "网络错误，请稍候重试");
                finishLoading(loadState);
                Log.i("ymm", "onFailure: " + e);
            }
        });
    }

    /**
     * Ends whichever indicator was started; for load-more it decrements pageNo to undo the
     * listener's increment, so the next attempt requests the same page again.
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
