/*
 * Shows the fans list for one member in a pull-free LRecyclerView. init reads onlyId from the
 * intent, starts the network request and sets up the toolbar. initBundleData configures the list
 * and its adapters. getFans asks the API for the list on an IO thread and handles the result on
 * the main thread. There it either hands the data to FansAspater or shows the empty layout.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.FansBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.FansAspater;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansActivity extends BaseActivity {

    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    /**
     * 我的onlyId
     */
    private String onlyId = "";
    private String title = "";
    /**
     * Inner adapter holding the rows; it is wrapped by mLRecyclerViewAdapter, and both are
     * notified when data arrives.
     */
    FansAspater fansAspater;
    List<String> list;
    /**
     * Rebuilt on every successful response, so earlier results are never merged with new ones.
     */
    private List<FansBean.DataBean> dataBeanList;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_downline_commission;
    }

    @Override
    protected void init() {
        // Read first because getFans sends it as the "onlyId" request parameter; a missing extra
        // puts null into the request map.
        onlyId = getIntent().getStringExtra("onlyId");
        title = (String) getResources().getText(R.string.Fans);
        // The call returns immediately; the response is delivered later on the main thread, so the
        // toolbar setup below is not delayed by the network.
        getFans();
        initToolBar(2, title, new ToolBarClickListener() {
            @Override
            public void returnClick() {
                finish();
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

    @Override
    protected void initBundleData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        fansAspater = new FansAspater(this);
        // The list is given the wrapping adapter, not FansAspater directly.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(fansAspater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        // With pull-to-refresh and load-more both off, the whole list comes from the single
        // request made in getFans.
        recycler.setPullRefreshEnabled(false);
        recycler.setLoadMoreEnabled(false);
        recycler.forceToRefresh();
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The listener only shows a toast and requests no further page.
        recycler.setOnLoadMoreListener(() -> {
            Utils.toastError(mContext, "加载更多");
        });
    }

    @SuppressLint("CheckResult")
    private void getFans() {
        // The dialog is dismissed in both the success and the error callback, so every outcome of
        // the request closes it.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("onlyId", onlyId);
        RetrofitUtil.Api().getFensituan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FansBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(FansBean fansBean) throws Exception {
                        dismissProgressDialog();
                        // Only the "000" code is acted on; any other code just closes the dialog,
                        // shows no message and leaves the list unchanged.
                        if (TextUtils.equals("000", fansBean.getCode())) {
                            dataBeanList = new ArrayList<>();
                            if (fansBean.getData() != null) {
                                dataBeanList.addAll(fansBean.getData());
                                fansAspater.setDataList(dataBeanList);
                                fansAspater.notifyDataSetChanged();
                                // Both the inner adapter and its wrapper are notified so the
                                // wrapper refreshes the rows it shows.
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // Only a null data field shows the empty layout; a non-null but
                                // empty list goes through the branch above and yields an empty
                                // adapter without it.
                                empty_layout.setVisibility(View.VISIBLE);
                                recycler.setEmptyView(empty_layout);
                            }
                        }
                    }
                }, throwable -> {
                    // Failures are only logged, so the user sees the dialog close with no message.
                    LLog.d(throwable.getMessage());
                    dismissProgressDialog();
                });
    }
}
