/*
 * Shows a list of customer service contacts fetched from the getKefu endpoint. init starts the
 * request and sets up the toolbar, while initBundleData builds the recycler view and its adapters.
 * The response callback fills contactServiceAspater and refreshes both the inner adapter and the
 * LRecyclerViewAdapter that wraps it, so both must exist by the time the response arrives on the
 * main thread.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.ContactServiceBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ContactServiceAspater;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactServiceActivity extends BaseActivity {
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    ContactServiceAspater contactServiceAspater;
    private String title = "";
    /**
     * Rebuilt from scratch for each successful response, then handed to the adapter.
     */
    private List<ContactServiceBean.DataBean> dataBeanList;
    List<String> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_downline_commission;
    }

    @Override
    protected void init() {
        title = (String) getResources().getText(R.string.contact_service);
        // The request is asynchronous, so the toolbar is set up before any result is shown.
        getFans();
        initToolBar(1, title, new ToolBarClickListener() {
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
        /**
         * RecyclerView
         **/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        // The LRecyclerViewAdapter wraps this adapter, and the response handler notifies both.
        contactServiceAspater = new ContactServiceAspater(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(contactServiceAspater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        // 设置下拉刷新是否可见
        recycler.setPullRefreshEnabled(false);
        //设置是否可以上拉刷新
        recycler.setLoadMoreEnabled(false);
        recycler.forceToRefresh();
        recycler.setItemAnimator(new DefaultItemAnimator());
        //上拉加载更多
        recycler.setOnLoadMoreListener(() -> {
            Utils.toastError(mContext, "加载更多");
        });
    }

    @SuppressLint("CheckResult")
    private void getFans() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The request is sent with an empty parameter map.
        RetrofitUtil.Api().getKefu(map)
                .subscribeOn(Schedulers.io())//将上边的所有操作Rx放入子线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ContactServiceBean>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void accept(ContactServiceBean contactServiceBean) throws Exception {
                                // The progress dialog is dismissed for every response and on
                                // error.
                                dismissProgressDialog();
                                // Rows are shown only when the code is "000" and data is non-null.
                                // In other cases the list stays as it was, with no error message.
                                if (TextUtils.equals("000", contactServiceBean.getCode())) {
                                    dataBeanList = new ArrayList<>();
                                    if (contactServiceBean.getData() != null) {
                                        dataBeanList.addAll(contactServiceBean.getData());

                                        contactServiceAspater.setDataList(dataBeanList);
                                        contactServiceAspater.notifyDataSetChanged();
                                        // The wrapping adapter is notified as well as the inner
                                        // one, so the wrapper's view of the data is refreshed too.
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        }, throwable -> {
                            // On a network or parsing error, a "加载失败" toast is shown and the
                            // message is logged, with the list left unchanged.
                            dismissProgressDialog();
                            Utils.toastError(mContext, "加载失败");
                            LLog.d(throwable.getMessage());
                        }
                );
    }
}
