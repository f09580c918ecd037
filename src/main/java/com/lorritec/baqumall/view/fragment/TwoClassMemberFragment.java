/*
 * Shows a paged list of second-level members for one onlyId, sorted by type, and opens
 * DownlineDetailedActivity for a tapped row. initData builds the recycler and adapter and then
 * calls getTwoLevel. Refresh, load-more and the tab becoming visible call getTwoLevel again after
 * setting mCurrentPage. getTwoLevel sends the page request and, on the main thread, appends the
 * results to levelTwoList2, which backs both the adapter and the click handler.
 * parentRowCountPerPage keeps the size of the last page so that load-more can tell whether another
 * page may exist.
 */
package com.lorritec.baqumall.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.LevelTwoBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.DownlineDetailedActivity;
import com.lorritec.baqumall.view.adapter.TwoDownlineCommissionAdpater;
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

@SuppressLint("ValidFragment")
public class TwoClassMemberFragment extends BaseFragment {

    @BindView(R.id.recycler)
    LRecyclerView recycler;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    TwoDownlineCommissionAdpater adpater;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;

    /**
     * parentRowCountPerPage holds the row count of the last nonempty page, or 0 after an empty
     * one. Load-more compares it with rowCountPerPage.
     */
    private int mCurrentPage = 1,parentRowCountPerPage;
    private int rowCountPerPage = 10;
    private List<LevelTwoBean.DataBean> levelTwoList;
    /**
     * Accumulates every loaded page and is handed to the adapter as its data. It is cleared only
     * when page 1 comes back with rows.
     */
    private List<LevelTwoBean.DataBean> levelTwoList2 = new ArrayList<>();
    private String onlyId,type;

    /**
     * Keeps the ids both in fields and in the arguments Bundle, and onCreate reads them back from
     * the Bundle. The no-argument constructor lets the system rebuild the fragment.
     */
    @SuppressLint("ValidFragment")
    public TwoClassMemberFragment(String onlyId,String type) {
        this.onlyId = onlyId;
        this.type = type;
        LLog.d("onlyId == "+onlyId);
        Bundle args = new Bundle();
        args.putString("onlyId", onlyId);
        args.putString("type", type);
        setArguments(args);
    }

    public TwoClassMemberFragment() {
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
        // isVisible() keeps this from running before the fragment is shown. Each time the tab is
        // shown again, the list reloads from page 1.
        if (isVisibleToUser && isVisible()){
            mCurrentPage = 1;
            getTwoLevel();
        }
    }
    @Override
    protected void initData() throws NullPointerException {
        if (adpater == null) {
            adpater = new TwoDownlineCommissionAdpater(getContext());
        }
        //为recyclerview设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        recycler.setRefreshProgressStyle(22);
        recycler.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adpater);
        recycler.setAdapter(mLRecyclerViewAdapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);

        getTwoLevel();

        // mCurrentPage is raised before the check either way. For example, if page 1 returned 10
        // rows, the next scroll requests page 2. If page 2 returns 4 rows, the scroll after that
        // only marks the list as having no more.
        recycler.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            if (parentRowCountPerPage >= rowCountPerPage) {
                getTwoLevel();
            } else {
                recycler.setNoMore(true);
            }
        });
        recycler.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            getTwoLevel();
        });
        // position indexes levelTwoList2, the same list the adapter displays.
        mLRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getActivity(), DownlineDetailedActivity.class);
            intent.putExtra("id", levelTwoList2.get(position).getId());
            intent.putExtra("name", levelTwoList2.get(position).getTruename());
            intent.putExtra("type", "2");
            startActivity(intent);
        });
    }

    /*
      获取二级会员(下线会员)

         */
    public void getTwoLevel() {

        showProgressDialog();
        // A new map is built on every call so that pageNum carries the current mCurrentPage. type
        // is sent under the key sort.
        Map<String, String> map = new HashMap<String, String>();
        map.put("onlyId", onlyId);
        map.put("sort", type);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        RetrofitUtil.Api().getLevelTwo(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Observer<LevelTwoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LevelTwoBean levelTwoBean) {
                        // The dialog is hidden on every response. A code other than "000" leaves
                        // the list unchanged and steps the page back.
                        dismissProgressDialog();
                            if ("000".equals(levelTwoBean.getCode())) {
                                levelTwoList = levelTwoBean.getData();

                                if (levelTwoList !=null && levelTwoList.size() >0){
                                if (mCurrentPage == 1) {
                                    levelTwoList2.clear();
                                }
                                // On page 1 this ends the pull-to-refresh indicator. On later
                                // pages it keeps load-more enabled.
                                if (levelTwoList.size() <= rowCountPerPage) {
                                    if (mCurrentPage == 1) {
                                        recycler.refreshComplete(rowCountPerPage);
                                    } else {
                                        recycler.setNoMore(false);
                                    }
                                }

                                parentRowCountPerPage = levelTwoList.size();
                                //添加数据并更新list
                                levelTwoList2.addAll(levelTwoList);
                                adpater.setDataList(levelTwoList2);
                                adpater.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }else {
                                    // An empty or missing page sets the count to 0, so the next
                                    // load-more call stops with setNoMore(true) instead of
                                    // requesting. The empty layout is also shown.
                                    parentRowCountPerPage = 0;
                                    empty_layout.setVisibility(View.VISIBLE);
                                    recycler.setEmptyView(empty_layout);
                                    recycler.refreshComplete(levelTwoList2.size());                                }
                            } else {
                                if (mCurrentPage > 1) mCurrentPage--;
                                recycler.refreshComplete(rowCountPerPage);
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The view may be gone by the time an error arrives. Stepping the page
                        // back means the next load-more asks for the failed page again.
                        if (recycler != null) {
                            if (mCurrentPage > 1) mCurrentPage--;
                            recycler.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
