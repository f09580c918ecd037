/*
 * Lists group-buy goods for the current country, sorted with sort value "2", ten per page, in an
 * LRecyclerView with pull-to-refresh and load-more. Every response is appended to the field
 * sgList, which backs both the adapter and item clicks. Page 1 replaces the list and later pages
 * extend it. A short page or an empty result marks the list as having no more, and failures step
 * the page counter back. Tapping a row opens GoodsInfoActivity in group mode with the row's goods
 * id, group size and bulk price.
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
import com.lorritec.baqumall.view.adapter.SpellGroupAdapter;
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
 * 拼团活动页
 */
public class SpellGroupActivity extends BaseActivity {

    @BindView(R.id.spellGroupLRecycler)
    LRecyclerView spellGroupLRecycler;
    private SpellGroupAdapter spellGroupAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Accumulated rows from all loaded pages; item clicks index into it, so it must match what the
     * adapter shows.
     */
    private List<FlashBean.DataBean> sgList;
    /**
     * mCurrentPage is 1-based and sent as pageNum; rowCountPerPage is sent as pageSize.
     */
    private int mCurrentPage = 1, rowCountPerPage = 10;
    private double bulkprice;
    /**
     * Size of the last non-empty page. Load-more only requests again when it reached
     * rowCountPerPage: after 10 rows page 2 is fetched, and after 6 rows the list stops with
     * setNoMore.
     */
    private int requestPageNum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_spell_group;
    }

    @Override
    protected void init() {
        initToolBar(
                2,
                getResources().getString(R.string.Group),
                new ToolBarClickListener() {
                    @Override
                    public void returnClick() {//返回
                        finish();
                    }

                    @Override
                    public void menuClick() {//菜单
                    }

                    @Override
                    public void locationClick() {//定位
                    }

                    @Override
                    public void serviceClick() {//客服
                    }

                    @Override
                    public void richScan() {//扫一扫
                    }

                    @Override
                    public void searchClick(EditText edit) {//搜索
                    }
                });

        // Sets up the list and triggers its first load from init, since initBundleData does
        // nothing here.
        initLrecyclerView();
    }

    @Override
    protected void initBundleData() {}

    /**
     * 初始化并加载列表
     */
    private void initLrecyclerView() {
        // Created before the adapter and the click listener so that neither ever reads a null
        // list.
        sgList = new ArrayList<>();
        spellGroupLRecycler.setRefreshProgressStyle(23);
        spellGroupLRecycler.setHeaderViewColor(R.color.black, R.color.tv_hintColor, android.R.color.white);
        spellGroupLRecycler.setFooterViewColor(R.color.black, R.color.tv_hintColor, android.R.color.white);
        spellGroupLRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        spellGroupLRecycler.setLayoutManager(linearLayoutManager);
        if (spellGroupAdapter == null) {
            spellGroupAdapter = new SpellGroupAdapter(mContext);
        }
        spellGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is checked against the list size so a tap during a reload that
                // shrank the list does not read past its end.
                if (sgList.size() > position) {
                    startActivity(new Intent(mContext, GoodsInfoActivity.class)
                            .putExtra("goodsId", sgList.get(position).getId())
                            .putExtra("group", true)
                            .putExtra("groupNum", sgList.get(position).getActivityPeopleNum())
                            .putExtra("bulkprice", sgList.get(position).getBulkprice()));
                }
            }
        });
        // Built around spellGroupAdapter; both adapters are notified after data changes.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(spellGroupAdapter);
        spellGroupLRecycler.setAdapter(mLRecyclerViewAdapter);
        spellGroupLRecycler.setPullRefreshEnabled(true);
        spellGroupLRecycler.setLoadMoreEnabled(true);
        spellGroupLRecycler.forceToRefresh();
        spellGroupLRecycler.setItemAnimator(new DefaultItemAnimator());
        // The page counter is advanced before the size check, so the request carries the next page
        // number.
        spellGroupLRecycler.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            if (requestPageNum >= rowCountPerPage) {//判断当前数据数量是否请求的最小数量，小于最小数量无需加载
                spellGroupList();
            } else {
                spellGroupLRecycler.setNoMore(true);
            }
        });
        spellGroupLRecycler.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the response handler clear old rows before appending.
            mCurrentPage = 1;
            spellGroupList();
        });
        //加载团购列表
        spellGroupList();
    }


    /**
     * 团购列表请求
     */
    private void spellGroupList() {
        // Shown for every request; dismissed in onNext and onError.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", mCurrentPage + "");
        map.put("pageSize", rowCountPerPage + "");
        map.put("sort", "2");
        // The country id comes from AppHolder, so the list reflects whatever country is current
        // when the request is built.
        map.put("countryId", AppHolder.getCountryId());
        LLog.d(map + "");
        // The request runs on the io scheduler and results arrive on the main thread.
        // bindToLifecycle() from the base class ties the subscription to this activity's
        // lifecycle.
        RetrofitUtil.Api().flashList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<FlashBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(FlashBean flashBean) {
                        dismissProgressDialog();
                        if (TextUtils.equals(flashBean.getCode(), "000")) {
                            // This local list shadows the field; the field is reached through
                            // SpellGroupActivity.this below.
                            List<FlashBean.DataBean> sgList = flashBean.getData();
                            if (sgList != null && sgList.size() > 0) {
                                if (mCurrentPage == 1) {
                                    SpellGroupActivity.this.sgList.clear();
                                }
                                // Fewer rows than the page size means the server has nothing
                                // further: a page of 4 rows sets setNoMore(true) right away.
                                if (sgList.size() < rowCountPerPage) {
                                    spellGroupLRecycler.setNoMore(true);
                                }
                                spellGroupLRecycler.refreshComplete(rowCountPerPage);
                                // Remembered for the next load-more check.
                                requestPageNum = sgList.size();
                                SpellGroupActivity.this.sgList.addAll(sgList);
                                // The adapter receives the accumulated field list, not just the
                                // new page.
                                spellGroupAdapter.setDataList(SpellGroupActivity.this.sgList);
                                spellGroupAdapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page steps the counter back to the last page that
                                // had rows. An empty first page clears the list so stale rows
                                // disappear. Either way load-more is then stopped.
                                if (mCurrentPage > 1) {
                                    mCurrentPage--;
                                } else {
                                    SpellGroupActivity.this.sgList.clear();
                                    spellGroupAdapter.setDataList(SpellGroupActivity.this.sgList);
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                                spellGroupLRecycler.refreshComplete(rowCountPerPage);
                                spellGroupLRecycler.setNoMore(true);
                            }
                        } else {
                            // A non-"000" code ends the loading indicator and steps the page
                            // counter back, never below page 1.
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            if (spellGroupLRecycler != null) {
                                spellGroupLRecycler.refreshComplete(rowCountPerPage);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        spellGroupLRecycler.refreshComplete(rowCountPerPage);
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}
