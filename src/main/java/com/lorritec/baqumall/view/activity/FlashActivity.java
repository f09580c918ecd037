/*
 * Shows a paged list of flash-sale items fetched from the server, with pull-to-refresh and
 * load-more. init sets up the toolbar and the list. Refresh resets mCurrentPage to 1 and load-more
 * advances it, and both then call flashList, which sends page number, page size, sort and country
 * id and merges the reply into sgList. sgList is the accumulated list handed to the adapter, and
 * item clicks index into it to open the goods detail screen with the flash flag set.
 * requestPageNum keeps the size of the last non-empty page, and load-more compares it with the
 * page size to decide whether another request is sent.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.FlashBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.AFlashAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闪购
 */
public class FlashActivity extends BaseActivity {

    /**
     * Filled by FlashActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.flashLRecycler)
    LRecyclerView flashLRecycler;
    private AFlashAdapter aFlashAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * 1-based page index sent as pageNum; it is stepped back by one when a later page comes back
     * empty or fails, so it stays on the last page actually loaded.
     */
    private int mCurrentPage = 1;
    /**
     * Sent as pageSize; a reply with fewer rows than this is treated as the last page.
     */
    private int rowCountPerPage = 10;
    /**
     * Items from every page loaded so far; the adapter is given this list after each change.
     */
    private List<FlashBean.DataBean> sgList;
    /**
     * Row count of the last page that returned data; it stays 0 until the first such page arrives.
     */
    private int requestPageNum;
    /**
     * Read from the intent in initBundleData; sort goes into the request unchanged.
     */
    private String sort;
    private String title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_flash;
    }

    @Override
    protected void init() {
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
        initLrecyclerView();
    }

    @Override
    protected void initBundleData() {
        sort = getIntent().getStringExtra("sort");
        title = getIntent().getStringExtra("title");
    }

    private void initLrecyclerView() {
        sgList = new ArrayList<>();
        flashLRecycler.setRefreshProgressStyle(23);
        flashLRecycler.setHeaderViewColor(R.color.red, R.color.tv_hintColor, android.R.color.white);
        flashLRecycler.setFooterViewColor(R.color.red, R.color.tv_hintColor, android.R.color.white);
        flashLRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        flashLRecycler.setLayoutManager(linearLayoutManager);
        if (aFlashAdapter == null) {
            aFlashAdapter = new AFlashAdapter(mContext);
        }
        aFlashAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes sgList, the list last given to the adapter, so the
                // clicked row's id is passed on as goodsId.
                startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId", sgList.get(position).getId()).putExtra("isFlash", true));
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(aFlashAdapter);
        flashLRecycler.setAdapter(mLRecyclerViewAdapter);

        flashLRecycler.setPullRefreshEnabled(true);
        flashLRecycler.setLoadMoreEnabled(true);
        flashLRecycler.forceToRefresh();
        flashLRecycler.setItemAnimator(new DefaultItemAnimator());
        // mCurrentPage is raised before the check, in both branches. Example: the last page
        // returned 10 rows, so 10 >= 10 and the next page is requested; had it returned 7,
        // setNoMore ends loading instead.
        flashLRecycler.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            if (requestPageNum >= rowCountPerPage) {
                flashList();
            } else {
                flashLRecycler.setNoMore(true);
            }
        });

        // Restarting at page 1 makes onNext clear the accumulated list instead of appending to it.
        flashLRecycler.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            flashList();
        });
        flashList();
    }

    /**
     * 闪购
     */
    private void flashList() {
        // Dismissed again in onNext and in onError.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        map.put("sort", sort);
        map.put("countryId", AppHolder.getCountryId());
        LLog.d(map + "");
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks below can touch views directly.
        RetrofitUtil.Api().flashList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<FlashBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FlashBean flashBean) {
                        dismissProgressDialog();
                        // "000" marks success; any other code only ends the refresh indicator and
                        // leaves the list and page number as they were.
                        if (TextUtils.equals(flashBean.getCode(), "000")) {
                            // This local sgList shadows the field; FlashActivity.this.sgList is
                            // the accumulated list.
                            List<FlashBean.DataBean> sgList = flashBean.getData();
                            if (sgList != null && sgList.size() > 0) {
                                // Only page 1 clears, so a refresh replaces the list while later
                                // pages append to it.
                                if (mCurrentPage == 1) {
                                    FlashActivity.this.sgList.clear();
                                }
                                // Example: with a page size of 10, a reply of 7 rows marks the end
                                // of the data.
                                if (sgList.size() < rowCountPerPage) {
                                    flashLRecycler.setNoMore(true);
                                }
                                flashLRecycler.refreshComplete(rowCountPerPage);
                                // Read by the load-more listener to decide whether a further page
                                // may exist.
                                requestPageNum = sgList.size();
                                FlashActivity.this.sgList.addAll(sgList);
                                aFlashAdapter.setDataList(FlashActivity.this.sgList);
                                aFlashAdapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page steps the counter back; an empty first page
                                // clears the screen so stale rows are not shown.
                                if (mCurrentPage > 1) {
                                    mCurrentPage--;
                                } else {
                                    FlashActivity.this.sgList.clear();
                                    aFlashAdapter.setDataList(FlashActivity.this.sgList);
                                    aFlashAdapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                                flashLRecycler.refreshComplete(rowCountPerPage);
                                flashLRecycler.setNoMore(true);
                            }
                        } else {
                            if (flashLRecycler != null)
                                flashLRecycler.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the indicator is stopped and, beyond page 1, the page number
                        // is rolled back so the next load-more asks for the same page again.
                        dismissProgressDialog();
                        flashLRecycler.refreshComplete(rowCountPerPage);
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
