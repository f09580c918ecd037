/*
 * Lists the first- or second-level downline members of one account, page by page, and opens a
 * member's detail screen on tap. The "type" extra ("1" or "2") picks four things: the adapter, the
 * title, whether getOneLevel or getTwoLevel is called, and which accumulated list is read on
 * click. The "onlyId" extra goes into every request. Pull-to-refresh resets to page 1 and
 * load-more advances the page. Each response handler either appends the page to the accumulated
 * list and refreshes both adapters, or steps the page number back so the same page is asked for
 * again. mCurrentPage and parentRowCountPerPage are shared between the listeners and the response
 * handlers.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.LevelOneBean;
import com.lorritec.baqumall.model.LevelTwoBean;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.OneDownlineCommissionAdpater;
import com.lorritec.baqumall.view.adapter.TwoDownlineCommissionAdpater;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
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

public class DownlineCommissionActivity extends BaseActivity {
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    /**
     * Wraps whichever level adapter initBundleData picks; item clicks are registered on this
     * wrapper, and both it and the inner adapter are notified after each data change.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    OneDownlineCommissionAdpater oneDownlineCommissionAdpater;
    TwoDownlineCommissionAdpater twoDownlineCommissionAdpater;
    /**
     * levelOneList starts null and holds only the rows of the latest response. levelOneList2
     * collects the rows of every page since the last page-1 load; it is what the adapter shows and
     * what click positions index.
     */
    private List<LevelOneBean.DataBean> levelOneList,levelOneList2 = new ArrayList<>();
    /**
     * Same pair for second-level rows: the latest page, and the list built up across pages that
     * backs the adapter and item clicks.
     */
    private List<LevelTwoBean.DataBean> levelTwoList,levelTwoList2 = new ArrayList<>();
    /**
     * title is chosen from type in initBundleData; onlyId is sent unchanged as the "onlyId"
     * request parameter.
     */
    private String title,type,onlyId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_downline_commission;
    }

    @Override
    protected void init() {
        // Return closes the screen; the other toolbar callbacks are left empty, so those toolbar
        // actions do nothing here.
        initToolBar(2, title,new ToolBarClickListener() {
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
        // Both extras are read first because type decides every later branch in this method and in
        // the listeners it registers.
        type = getIntent().getStringExtra("type");
        onlyId = getIntent().getStringExtra("onlyId");
        // Adapters are created only once, so a repeated call keeps the existing instances and
        // their data.
        if (oneDownlineCommissionAdpater == null) {
            oneDownlineCommissionAdpater = new OneDownlineCommissionAdpater(this);
        }
        if (twoDownlineCommissionAdpater == null) {
            twoDownlineCommissionAdpater = new TwoDownlineCommissionAdpater(this);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setLayoutManager(new BaseLinearLayoutManager(this));
        recycler.setRefreshProgressStyle(22);
        // Header and footer get the same three colors, so the refresh and load-more indicators
        // look alike.
        recycler.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);

        // Only the adapter for the requested level is wrapped and attached; the other one is
        // created but not shown.
        if(TextUtils.equals("1",type)){
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(oneDownlineCommissionAdpater);
        }else if(TextUtils.equals("2",type)){
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(twoDownlineCommissionAdpater);
        }
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);

        if(TextUtils.equals("1",type)){
            title = (String) getResources().getText(R.string.Level_1);
        }else if(TextUtils.equals("2",type)){
            title = (String) getResources().getText(R.string.Level_2);
        }

        // Page 1 of the chosen level is requested as soon as the list is set up.
        if(TextUtils.equals("1",type)){
            getOneLevel();
        }else if(TextUtils.equals("2",type)){
            getTwoLevel();
        }
        // Pull-to-refresh restarts at page 1; when that response has rows, its handler clears the
        // accumulated list before adding them, so older pages are dropped.
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                if(TextUtils.equals("1",type)){
                    getOneLevel();
                }else if(TextUtils.equals("2",type)){
                    getTwoLevel();
                }
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page number is advanced first, and the next page is fetched only if the last
                // non-empty page was full. For example, page 1 returns 20 rows, so
                // parentRowCountPerPage is 20 and page 2 is requested. If page 2 returns 7 rows,
                // the next load-more finds 7 < 20 and marks no more data.
                mCurrentPage ++;
                if (parentRowCountPerPage >= rowCountPerPage ) {
                    if(TextUtils.equals("1",type)){
                        getOneLevel();
                    }else if(TextUtils.equals("2",type)){
                        getTwoLevel();
                    }
                } else {
                    recycler.setNoMore(true);
                }
            }
        });

        // position indexes the accumulated list of the current level, matching the adapter's data.
        // The member's id, name and level are passed as the "id", "name" and "type" extras that
        // DownlineDetailedActivity reads.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (TextUtils.equals("1", type)) {
                    Intent intent = new Intent(DownlineCommissionActivity.this, DownlineDetailedActivity.class);
                    intent.putExtra("id", levelOneList2.get(position).getId());
                    intent.putExtra("name", levelOneList2.get(position).getTruename());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else if (TextUtils.equals("2", type)) {
                    Intent intent = new Intent(DownlineCommissionActivity.this, DownlineDetailedActivity.class);
                    intent.putExtra("id", levelTwoList2.get(position).getId());
                    intent.putExtra("name", levelTwoList2.get(position).getTruename());
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 1-based page number sent as pageNum. Handlers step it back after a failed or empty later
     * page so the same page is requested again, and never take it below 1.
     */
    private int mCurrentPage =1;
    /**
     * Page size sent as pageSize, also used as the full-page threshold that keeps load-more going.
     */
    private int rowCountPerPage = 20;
    /**
     * Row count of the last page that had rows; it starts at 0 and an empty page resets it to 0.
     */
    private int parentRowCountPerPage = 0;

    /**
     * Requests one page of first-level rows with onlyId, sort (the type value), pageNum and
     * pageSize. The call runs on an IO thread and delivers results on the main thread;
     * bindToLifecycle from the base activity ties the subscription to this screen.
     */
    public void getOneLevel() {
        Map<String,String> map = new HashMap<>();
        map.put("onlyId",onlyId);
        map.put("sort",type);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        RetrofitUtil.Api().getLevelOne(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<LevelOneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LevelOneBean levelOneBean) {
                        // Only code "000" counts as success; any other code just rolls back the
                        // page number and ends the refresh.
                        if ("000".equals(levelOneBean.getCode())) {
                            levelOneList = new ArrayList<>();
                            if (levelOneBean != null) {
                                levelOneList = levelOneBean.getData();
                                if (levelOneList != null && levelOneList.size() > 0) {
                                    // A fresh page 1 replaces what was shown, while later pages
                                    // append to it.
                                    if (mCurrentPage == 1) {
                                        levelOneList2.clear();
                                    }
                                    // On page 1 this ends the pull-refresh; on later pages it
                                    // clears the no-more flag so load-more stays enabled.
                                    if (levelOneList.size() <= rowCountPerPage) {
                                        if (mCurrentPage == 1) {
                                            recycler.refreshComplete(rowCountPerPage);
                                        } else {
                                            recycler.setNoMore(false);
                                        }

                                    }
                                    // Recorded before appending so the load-more listener can tell
                                    // a full page from a short last page.
                                    parentRowCountPerPage = levelOneList.size();
                                    levelOneList2.addAll(levelOneList);
                                    // The adapter is handed the accumulated list, and both it and
                                    // the wrapper are notified so the wrapped positions stay in
                                    // step.
                                    oneDownlineCommissionAdpater.setDataList(levelOneList2);
                                    oneDownlineCommissionAdpater.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    // A page with no rows shows the empty layout and ends the
                                    // refresh with the count now on screen. Page 1 clears the
                                    // collected rows; a later empty page sets no-more.
                                    if (mCurrentPage == 1) {
                                        levelOneList2.clear();
                                        oneDownlineCommissionAdpater.setDataList(levelOneList2);
                                        oneDownlineCommissionAdpater.notifyDataSetChanged();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                    recycler.setEmptyView(empty_layout);
                                    recycler.refreshComplete(levelOneList2.size());
                                    parentRowCountPerPage = 0;
                                    if (mCurrentPage > 1) {
                                        mCurrentPage--;
                                        recycler.setNoMore(true);
                                    }
                                }
                            } else {
                                recycler.setEmptyView(empty_layout);
                                if (recycler != null) {
                                    if(mCurrentPage>1){
                                        mCurrentPage--;
                                    }
                                    recycler.refreshComplete(rowCountPerPage);
                                }
                            }


                        } else if (recycler != null) {
                            if(mCurrentPage>1){
                                mCurrentPage--;
                            }
                            recycler.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure the page number is stepped back the same
                        // way, so a failed load-more can be retried with the same page.
                        if (recycler != null) {
                            if(mCurrentPage>1){
                                mCurrentPage--;
                            }
                            recycler.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getOneLevel but for second-level rows, except that a progress dialog is shown
     * here and dismissed at the start of onNext and onError.
     */
    public void getTwoLevel() {
        showProgressDialog();
        Map<String,String> map = new HashMap<>();
        map.put("onlyId",onlyId);
        map.put("sort",type);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        RetrofitUtil.Api().getLevelTwo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<LevelTwoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LevelTwoBean levelTwoBean) {
                        // Dismissed before any branch, so the dialog closes whatever the response
                        // code.
                        dismissProgressDialog();
                        if ("000".equals(levelTwoBean.getCode())) {
                            levelTwoList = new ArrayList<>();
                            if (levelTwoBean != null) {
                                levelTwoList = levelTwoBean.getData();
                                if (levelTwoList != null && levelTwoList.size() > 0) {
                                    if (mCurrentPage == 1) {
                                        levelTwoList2.clear();
                                    }
                                    if (levelTwoList.size() <= rowCountPerPage) {
                                        if (mCurrentPage == 1) {
                                            recycler.refreshComplete(rowCountPerPage);
                                        } else {
                                            recycler.setNoMore(false);
                                        }

                                    }
                                    parentRowCountPerPage = levelTwoList.size();
                                    levelTwoList2.addAll(levelTwoList);
                                    twoDownlineCommissionAdpater.setDataList(levelTwoList2);
                                    twoDownlineCommissionAdpater.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    // Unlike the first-level handler, refreshComplete here
                                    // receives the row count shown before page 1 is cleared, and
                                    // the empty layout is also made visible directly.
                                    empty_layout.setVisibility(View.VISIBLE);
                                    recycler.setEmptyView(empty_layout);
                                    recycler.refreshComplete(levelTwoList2.size());
                                    if (mCurrentPage == 1) {
                                        levelTwoList2.clear();
                                        twoDownlineCommissionAdpater.setDataList(levelTwoList2);
                                        twoDownlineCommissionAdpater.notifyDataSetChanged();
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                    parentRowCountPerPage = 0;
                                    // An empty later page means the end was reached: the page
                                    // number goes back to the last page that had rows, and
                                    // load-more is turned off.
                                    if (mCurrentPage > 1) {
                                        mCurrentPage--;
                                        recycler.setNoMore(true);
                                    }
                                }
                            } else {
                                empty_layout.setVisibility(View.VISIBLE);
                                recycler.setEmptyView(empty_layout);
                                if (recycler != null) {
                                    if(mCurrentPage>1){
                                        mCurrentPage--;
                                    }
                                    recycler.refreshComplete(rowCountPerPage);
                                }
                            }


                        } else if (recycler != null) {
                            if(mCurrentPage>1){
                                mCurrentPage--;
                            }
                            recycler.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        if (recycler != null) {
                            if(mCurrentPage>1){
                                mCurrentPage--;
                            }
                            recycler.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
