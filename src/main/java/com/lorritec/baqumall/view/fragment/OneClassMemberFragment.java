/*
 * Shows a paged list of the first-level members under onlyId from getLevelOne, with type sent as
 * "sort" and ten rows per page. initData wires the list, its refresh and load-more handlers and
 * row taps, then loads page 1; setUserVisibleHint reloads page 1 when the tab is shown again.
 * levelOneList2 holds every loaded row, and a progress dialog covers each request and is closed on
 * success and on error.
 */
package com.lorritec.baqumall.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.LevelOneBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.DownlineDetailedActivity;
import com.lorritec.baqumall.view.adapter.OneDownlineCommissionAdpater;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一级会员: the first-level downline of onlyId (getLevelOne, "sort" = type), the sibling of
 * TwoClassMemberFragment; a row opens DownlineDetailedActivity.
 */
@SuppressLint("ValidFragment")
public class OneClassMemberFragment extends BaseFragment {
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private OneDownlineCommissionAdpater adpater;
    /**
     * mCurrentPage is the 1-based pageNum; parentRowCountPerPage is the row count of the last
     * page, which decides whether more pages are asked for.
     */
    private int mCurrentPage = 1, parentRowCountPerPage;
    private int rowCountPerPage = 10;
    private List<LevelOneBean.DataBean> levelOneList2 = new ArrayList<>();
    /**
     * Held both in fields and in the arguments bundle; onCreate overwrites the fields from the
     * arguments.
     */
    private String onlyId, type;

    @SuppressLint("ValidFragment")
    public OneClassMemberFragment(String onlyId, String type) {
        this.onlyId = onlyId;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("onlyId", onlyId);
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Used when the system re-creates the fragment; an instance made here with no arguments set
     * fails in onCreate, where getArguments() is null.
     */
    public OneClassMemberFragment() {
    }

    /** A fragment that the system makes again (rotation, a restored process) gets its ids back from its arguments. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlyId = getArguments().getString("onlyId");
        type = getArguments().getString("type");
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_downlin_forecast;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view exists, so this refetches page 1 only on later tab
        // switches.
        if (isVisibleToUser && isVisible()) {
            mCurrentPage = 1;
            getOneLevel();
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // The row adapter is made once and reused if initData runs again, while the list's wrapper
        // adapter is made fresh each time.
        if (adpater == null) {
            adpater = new OneDownlineCommissionAdpater(getContext());
        }
        recycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        getOneLevel();
        recycler.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            // Example: a page of 10 rows lets load-more ask for the next page; a page of 7, or an
            // empty page that set the count to 0, shows the no-more footer instead.
            if (parentRowCountPerPage >= rowCountPerPage) {
                getOneLevel();
            } else {
                recycler.setNoMore(true);
            }
        });
        recycler.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            getOneLevel();
        });
        mLRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getActivity(), DownlineDetailedActivity.class);
            intent.putExtra("id", levelOneList2.get(position).getId());
            intent.putExtra("name", levelOneList2.get(position).getTruename());
            // The detail screen gets the tapped member's id and true name from levelOneList2 at
            // that position, and the fixed type "1".
            intent.putExtra("type", "1");
            startActivity(intent);
        });
    }

    /* 获取一级会员 */
    private void getOneLevel() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("onlyId", onlyId);
        map.put("sort", type);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        RetrofitUtil.Api().getLevelOne(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe((LevelOneBean bean) -> {
                    dismissProgressDialog();
                    if (!"000".equals(bean.getCode())) {
                        // A code other than "000" undoes the page step so the next load-more
                        // retries the same page.
                        if (mCurrentPage > 1) mCurrentPage--;
                        recycler.refreshComplete(rowCountPerPage);
                        return;
                    }
                    List<LevelOneBean.DataBean> list = bean.getData();
                    if (list != null && list.size() > 0) {
                        // Only a non-empty page 1 clears the held rows; later pages append.
                        if (mCurrentPage == 1) {
                            levelOneList2.clear();
                        }
                        parentRowCountPerPage = list.size();
                        levelOneList2.addAll(list);
                        adpater.setDataList(levelOneList2);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        recycler.refreshComplete(rowCountPerPage);
                    } else {
                        // An empty or null page sets the count to 0, which ends load-more, and
                        // shows the empty layout; refreshComplete gets the number of rows already
                        // held.
                        parentRowCountPerPage = 0;
                        empty_layout.setVisibility(View.VISIBLE);
                        recycler.setEmptyView(empty_layout);
                        recycler.refreshComplete(levelOneList2.size());
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    LLog.d(throwable.getMessage());
                    // On error the page step is undone as well, and the spinner is stopped with
                    // the page size.
                    if (mCurrentPage > 1) mCurrentPage--;
                    recycler.refreshComplete(rowCountPerPage);
                });
    }
}
