/*
 * Lists the current member's unactivated accounts in pages of 10, and deletes or activates them
 * one row at a time or all loaded rows at once. getData takes a state, refresh or loadMore, which
 * decides whether the results replace or extend dataList and which animation of the refresh layout
 * is finished. The isLoadMore flag marks that no further page is expected, and while it is set,
 * load-more swipes end without a request. Single-row actions arrive through the adapter callbacks
 * jihuo and delete, and bulk actions come from two buttons. Both paths go through deleteAll, which
 * posts the ids and, on a "000" reply, reloads from page 1.
 */
package com.lorritec.baqumall.member.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.adapter.WeiJihuoAdapter;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.RespModel;
import com.lorritec.baqumall.member.model.UserIdListBean;
import com.lorritec.baqumall.member.model.WeiJihuoBean;
import com.lorritec.baqumall.member.utils.JsonUtil;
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

import org.json.JSONException;

/**
 * 未激活账号
 */
public class WeiJihuoActivity extends BaseActivity2 implements WeiJihuoAdapter.OnClickBtnListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int pageNo = 1;
    private List<WeiJihuoBean.ListBean> dataList = new ArrayList<>();
    private WeiJihuoAdapter adapter;
    /**
     * Request states that getData passes through to its callbacks and to finishLoading.
     */
    private static final int refresh = 1001;
    private static final int loadMore = 1002;
    /**
     * Set when a load-more page is short or a refresh yields no list. Only a refresh that returns
     * a list clears it.
     */
    private static boolean isLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wei_jihuo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("未激活账号");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeiJihuoAdapter(this, dataList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData(refresh);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-down always restarts at page 1 with the refresh state, which replaces the
            // list.
            pageNo = 1;
            getData(refresh);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once the end is reached, the animation is stopped here and pageNo is left unchanged,
            // because no request is made.
            if (isLoadMore) {
                refreshLayout.finishLoadMore();
            } else {
                // pageNo is advanced before the request. finishLoading steps it back if the
                // request fails.
                pageNo += 1;
                getData(loadMore);
            }
        });
    }

    private void getData(int state) {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("userId", AppHolder.getInstence().getMember().getId());
        Log.e("---", JsonUtils.mapToJSON(map));
        OkManager.getInstance().doPostForJson("https://api.mall.example/user/weijihuo", map, new GetCallBack() {
            @Override
            public void onSuccess(String responses) {
                Log.e("--", "---response:" + responses);
                dismissProgressDialog();
                try {
                    WeiJihuoBean listBean = JsonUtils.fromJson(responses, WeiJihuoBean.class);
                    if (listBean != null) {
                        if ("000".equals(listBean.getCode())) {
                            // This local list shadows the field, which is why the field is reached
                            // through WeiJihuoActivity.this below.
                            List<WeiJihuoBean.ListBean> dataList = listBean.getList();
                            if (dataList != null) {
                                // A refresh replaces the rows and clears the end flag, so
                                // load-more works again.
                                if (state == refresh) {
                                    WeiJihuoActivity.this.dataList.clear();
                                    WeiJihuoActivity.this.dataList.addAll(dataList);
                                    adapter.setData(WeiJihuoActivity.this.dataList);
                                    refreshLayout.finishRefresh();
                                    adapter.notifyDataSetChanged();
                                    isLoadMore = false;
                                } else if (state == loadMore) {
                                    // A short page, for example 7 rows against a page size of 10,
                                    // marks the end. A full page of 10 still allows one more
                                    // request.
                                    if (dataList.size() < 10) {
                                        isLoadMore = true;
                                    }
                                    WeiJihuoActivity.this.dataList.addAll(dataList);
                                    adapter.setData(WeiJihuoActivity.this.dataList);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishLoadMore();
                                }

                            } else {
                                // On a refresh with no list, the rows are emptied and load-more is
                                // blocked. On a load-more, only the animation is stopped.
                                if (state == refresh) {
                                    isLoadMore = true;
                                    refreshLayout.finishRefresh();
                                    WeiJihuoActivity.this.dataList.clear();
                                    adapter.notifyDataSetChanged();
                                } else if (state == loadMore) {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // A code other than "000" is handled exactly like a missing list.
                            if (state == refresh) {
                                isLoadMore = true;
                                refreshLayout.finishRefresh();
                                WeiJihuoActivity.this.dataList.clear();
                                adapter.notifyDataSetChanged();
                            } else if (state == loadMore) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    } else {
                        Utils.toastError(WeiJihuoActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A parse error ends the active animation and undoes any load-more page step.
                    finishLoading(state);
                    Utils.toastError(WeiJihuoActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String responses) {
                dismissProgressDialog();
                finishLoading(state);
                Utils.toastError(WeiJihuoActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + responses);
            }
        });
    }

    /**
     * On load-more, this also undoes the pageNo increment so the next swipe retries the same page.
     * A refresh only stops its animation, since pageNo is already 1.
     */
    private void finishLoading(int state) {
        if (state == refresh) {
            refreshLayout.finishRefresh();
        } else if (state == loadMore) {
            pageNo -= 1;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The bottom buttons pass an empty id, which means every loaded row. They do nothing while the
     * list is empty.
     */
    @OnClick({R.id.ll_delete, R.id.ll_jihuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delete:
                if(dataList != null && dataList.size() > 0){
                    // Label 0 selects delete and label 1 selects activate in deleteAll.
                    deleteAll("",0);
                }
                break;
            case R.id.ll_jihuo:
                if(dataList != null && dataList.size() > 0){
                    deleteAll("",1);
                }
                break;
        }
    }

    @Override
    public void jihuo(String id) {
        // Adapter callback for one row, passing that row's id.
        deleteAll(id,1);
    }

    @Override
    public void delete(String id) {
        deleteAll(id,0);
    }

    /**
     * An empty id collects every row currently in dataList, which covers only the pages loaded so
     * far. Otherwise only the given id is sent. The label picks the endpoint.
     */
    private void deleteAll(String id,int label) {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        List<UserIdListBean> userList = new ArrayList<>();
        if (!"".equals(id)) {//单个删除或激活
            UserIdListBean userIdListBean = new UserIdListBean();
            userIdListBean.setId(id);
            userList.add(userIdListBean);
        } else {//所有删除或激活
            for(WeiJihuoBean.ListBean item : dataList){
                UserIdListBean userIdListBean = new UserIdListBean();
                userIdListBean.setId(item.getId());
                userList.add(userIdListBean);
            }
        }
        try {
            // The ids are sent as a JSON string. If serialization throws, the key is omitted and
            // the request is still sent.
            map.put("userList", JsonUtil.GoodIn2Json(userList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("userId", AppHolder.getInstence().getMember().getId());
        String url = "";
        if(label == 0){//删除
            url = "https://api.mall.example/user/weijihuoDeleteAll";
        }else if(label == 1){//激活
            url = "https://api.mall.example/user/weijihuoKaitongAll";
            // The count matches the number of ids sent: dataList.size() for the bulk case (for
            // example 23 loaded rows sends 23), and 1 for a single row.
            if(id == null || "".equals(id)){
                map.put("jihuobi",dataList.size());
            }else{
                map.put("jihuobi",1);
            }
        }
        Log.e("---", JsonUtils.mapToJSON(map));
        OkManager.getInstance().doPostForJson(url, map, new GetCallBack() {
            @Override
            public void onSuccess(String responses) {
                Log.e("--", "---response:" + responses);
                dismissProgressDialog();
                try {
                    RespModel listBean = JsonUtils.fromJson(responses, RespModel.class);
                    if(listBean != null){
                        // The server's error text is shown for every parsed reply, whether it
                        // succeeded or not.
                        Utils.toastError(WeiJihuoActivity.this, listBean.getError());
                        if ("000".equals(listBean.getCode())) {
                            // After a successful change, the list is reloaded from page 1 so it
                            // shows the server's current rows.
                            pageNo = 1;
                            getData(refresh);
                        }
                    }else {
                        Utils.toastError(WeiJihuoActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String responses) {
                dismissProgressDialog();
                Utils.toastError(WeiJihuoActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + responses);
            }
        });
    }
}
