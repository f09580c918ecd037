/*
 * Shows one member's orders of a single type as a refreshable, paged list. onCreateView inflates
 * and binds the layout once, reads the type from the "text" argument into sType and calls
 * lazyLoad. When the view is prepared and visible, lazyLoad wires the RecyclerView to a
 * JinChuAdapter over lineList and installs the click, refresh and load-more listeners before the
 * first getData. getData posts the member id, pageNo, a page size of 10 and sType. Its callback
 * clears lineList on page 1, appends otherwise, and walks pageNo back when a later page brings
 * nothing or fails.
 */
package com.lorritec.baqumall.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment2;
import com.lorritec.baqumall.member.activity.JinChuOrderActivity;
import com.lorritec.baqumall.member.activity.TransactionRecordActivity;
import com.lorritec.baqumall.member.adapter.JinChuAdapter;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.JinChuBean;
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

public class JinChuFragment extends BaseFragment2 {

    /**
     * Set only after the view is inflated and bound, so lazyLoad never touches views that don't
     * exist yet.
     */
    private boolean isPrepared;
    private String sType;
    /**
     * One-based page to request. Refresh resets it to 1, load-more raises it before the request,
     * and an empty or failed later page lowers it again: on page 3, load-more asks for 4, an empty
     * answer returns it to 3, so the next load-more asks for 4 again.
     */
    private int pageNo = 1;
    private int requestPageNum = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, argument reading and lazyLoad run
        // only for the first view; later calls only rebind.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_jin_chu, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            context = this.getActivity();
            isPrepared = true;
            // 上一个页面传递过来的值tag
            Bundle bundle = getArguments();
            if (bundle != null) {
                sType = bundle.getString("text");
            }
            lazyLoad();
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * Replaced on every bind; onDestroyView unbinds whichever binding is latest.
     */
    Unbinder unbinder;


    public JinChuFragment() {
        // Required empty public constructor
    }


    /**
     * 新建Fragment，并传递tag值
     *
     */
    public static JinChuFragment newInstance(String text) {
        // The key must match the one onCreateView reads into sType.
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        JinChuFragment blankFragment = new JinChuFragment();
        blankFragment.setArguments(bundle);
        return blankFragment;
    }

    private JinChuAdapter adapter;
    private List<JinChuBean.OrderListBean> lineList = new ArrayList<>();

    /**
     * 该方法用于实现懒加载
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            unbinder = ButterKnife.bind(this, rootView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new JinChuAdapter(context,lineList,sType);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position) -> {
                Intent intent = new Intent(context, TransactionRecordActivity.class);
                intent.putExtra("sType",sType);
                // The adapter's position indexes straight into lineList, the same list the adapter
                // was given.
                intent.putExtra("orderId",lineList.get(position).getOrderId());
                context.startActivity(intent);
            });
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                pageNo = 1;
                getData();
            });
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                pageNo++;
                getData();
            });

            getData();

        }
    }

    private void getData() {
        // Reads the member from AppHolder, so a member must be set there before any request; all
        // values go as strings.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("userId", AppHolder.getInstence().getMember().getId());
        params2.put("pageNo",pageNo + "");
        params2.put("pageSize","10");
        params2.put("sType",sType);
        OkManager.getInstance().doPostForJson("https://api.shop.example/orders/orderList", params2, new GetCallBack() {
            @Override
            public void onSuccess(String result) {
                ((JinChuOrderActivity) context).dismissProgressDialog();
                // The response can arrive after onDestroyView has unbound the views, leaving this
                // field null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                try {
                    JinChuBean info = JsonUtils.fromJson(result,JinChuBean.class);
                    // Only code "000" counts as success; a null result or any other code shows a
                    // toast and leaves the rows and pageNo as they are.
                    if (info != null && "000".equals(info.getCode())) {

                        if (info.getOrderList() != null) {
                            if (info.getOrderList().size() > 0) {
                                // Page 1 replaces the rows and later pages append: 10 rows plus a
                                // load-more page of 4 gives 14.
                                if (pageNo == 1) {
                                    lineList.clear();
                                }
                                lineList.addAll(info.getOrderList());
                                requestPageNum = info.getOrderList().size();
                                adapter.setData(lineList);
                                if (requestPageNum <= 10) {

                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page keeps the existing rows, even on refresh, and
                                // undoes only a load-more increment.
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                            }
                        } else {
                            // A missing list is treated like an empty one.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                        }
                    } else {
                        Utils.toastError(context, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    // A parse failure is logged and shown; the list keeps its previous rows and
                    // a load-more increment is undone.
                    e.printStackTrace();
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    Utils.toastError(context, "网络错误，请稍候重试");
                }

            }

            // Same host cast as onSuccess; a failed request hides the dialog, stops both
            // indicators, undoes a load-more increment and shows a toast.
            @Override
            public void onFailure(String msg) {
                ((JinChuOrderActivity) context).dismissProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (pageNo > 1) {
                    pageNo--;
                }
                Utils.toastError(context, "网络错误，请稍候重试");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
