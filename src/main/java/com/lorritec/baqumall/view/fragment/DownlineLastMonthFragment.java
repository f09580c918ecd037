/*
 * Shows last-month downline totals (order count, spending in CNY, USD and AED, commission in CNY)
 * above a paged list of order rows for one user id and sort, fetched through getXiaxianTongjiList.
 * initData reads the USD and AED rates from AppHolder, wires the adapter chain and sends the first
 * request. Refresh, load-more and becoming visible to the user each call getOneLevel. Every "000"
 * response rewrites the totals, while the list follows the page state kept in mCurrentPage,
 * parentRowCountPerPage and list2: page 1 clears list2 and later pages append. Errors, other codes
 * and a null order list step the page back.
 */
package com.lorritec.baqumall.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.XiaxianTongjiBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.SalesCommissionsAdpater;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class DownlineLastMonthFragment extends BaseFragment {

    /**
     * Header views that onNext fills from the response data on each "000" reply.
     */
    @BindView(R.id.total_cny)
    TextView totalCny;
    @BindView(R.id.total_usd)
    TextView totalUsd;
    @BindView(R.id.total_ade)
    TextView totalAde;
    @BindView(R.id.sales_commission_cny)
    TextView salesCommissionCny;
    @BindView(R.id.sales_commission_usd)
    TextView salesCommissionUsd;
    @BindView(R.id.sales_commission_ade)
    TextView salesCommissionAde;
    @BindView(R.id.xiaoliang)
    TextView xiaoliang;
    /**
     * Paged list of order rows; empty_layout becomes its empty view when a reply has no rows.
     */
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * list is the latest page only; list2 collects all pages since the last page-1 response and is
     * what the adapter receives.
     */
    List<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> list;
    private List<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> levelOneList;
    SalesCommissionsAdpater salesCommissionsAdpater;
    /**
     * Multipliers for the CNY spending total. They are read in initData, so onNext needs initData
     * to have run first.
     */
    private BigDecimal USD_Huilv;
    private BigDecimal ADE_huilv;
    List<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> list2 = new ArrayList<>();

    /**
     * id is sent as userId and sort as sort; onCreate restores both from the arguments.
     */
    String id ="";
    String sort ="";
    @SuppressLint("ValidFragment")
    public DownlineLastMonthFragment(String id, String sort){

        this.id = id;
        this.sort = sort;
        LLog.d("sortsortsort last == " +sort);
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("sort", sort);
        setArguments(args);
    }

    public DownlineLastMonthFragment() {
    }

    /** A fragment that the system makes again (rotation, a restored process) gets its ids back from its arguments. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to have been set; getArguments() is null for a fragment that never
        // had them.
        id = getArguments().getString("id");
        sort = getArguments().getString("sort");
    }

    /**
     * 1-based page number: it goes up before a load-more, is reset to 1 on refresh or visibility,
     * and goes down by one on failure while above 1.
     */
    private int mCurrentPage = 1;

    /**
     * Sent as pageSize and used as the full-page mark that lets load-more continue.
     */
    private int rowCountPerPage = 20;

    /**
     * Row count of the last page (0 for an empty one). e.g. 20 rows allows another load-more, 12
     * rows sets no-more.
     */
    private int parentRowCountPerPage = 0;

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_downline_lastmonth;
    }

    @Override
    protected void initView(View mContentView) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //加载数据操作
            // isVisible() guards a hint that arrives before the view exists. Page 1 makes the
            // response replace list2 and rewrite the totals.
            if (isVisible()) {  //界面是否可见
                mCurrentPage = 1;
                getOneLevel();
            }
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(manager);

        // Read before the first getOneLevel below, because onNext multiplies the spending total by
        // these rates.
        USD_Huilv = AppHolder.getInstance().getDollarRateB();
        ADE_huilv = AppHolder.getInstance().getAedRateB();

        // The adapter is made once and kept across initData calls.
        if (salesCommissionsAdpater == null) {
            salesCommissionsAdpater = new SalesCommissionsAdpater(getContext());
        }

        // The recycler is given this wrapper, so onNext notifies both it and the inner adapter
        // after data changes.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(salesCommissionsAdpater);
        recycler.setLayoutManager(new BaseLinearLayoutManager(getContext()));
//        自定义下拉刷新颜色
        recycler.setRefreshProgressStyle(22);
        recycler.setHeaderViewColor(R.color.black , R.color.text_gray ,R.color.color_F2F2F2);
        recycler.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);

        recycler.setAdapter(mLRecyclerViewAdapter);

        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);

        getOneLevel();
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getOneLevel();
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page goes up even when no request follows; refresh or visibility sets it
                // back to 1.
                mCurrentPage++;
                if (parentRowCountPerPage >= rowCountPerPage) {
                    getOneLevel();
                } else {
                    recycler.setNoMore(true);
                }
            }
        });
    }

    /**
     * Shows the progress dialog and requests page mCurrentPage; onNext or onError dismisses it.
     */
    public void getOneLevel(){
        showProgressDialog();
        Map<String, String> maps = new HashMap<>();
        maps.put("userId",id);
        // Fixed type "2" and empty start and end times go with every request from this fragment.
        maps.put("type","2");
        maps.put("startTime","");
        maps.put("endTime","");
        maps.put("sort",sort);
        maps.put("pageNum", String.valueOf(mCurrentPage));
        maps.put("pageSize", String.valueOf(rowCountPerPage));
        // The request runs on the io scheduler and results arrive on the main thread;
        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        RetrofitUtil.Api().getXiaxianTongjiList(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Observer<XiaxianTongjiBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(XiaxianTongjiBean xiaxianTongjiBean) {
                dismissProgressDialog();
                // Only "000" updates the totals and the list; other codes step the page back and complete the refresh.
                if ("000".equals(xiaxianTongjiBean.getCode())){
                    list = new ArrayList<>();
                    if (xiaxianTongjiBean!=null){
                        // The order count is shown as returned, with no formatting.
                        xiaoliang.setText(xiaxianTongjiBean.getData().getOrderNumber());
                        if (xiaxianTongjiBean.getData().getXiaofeiPrice()!=null){
                            // The CNY text parses the price string to a double for get3Double. The
                            // USD and AED texts build a BigDecimal from the same string and
                            // multiply it by the rate, so a price of "100" with a rate of 0.5
                            // passes 50 to get4Double.
                            totalCny.setText("¥"+Utils.get3Double(Double.parseDouble(xiaxianTongjiBean.getData().getXiaofeiPrice())));
                            totalUsd.setText("$" +Utils.get4Double(new BigDecimal(xiaxianTongjiBean.getData().getXiaofeiPrice()).multiply(USD_Huilv)));
                            totalAde.setText("AED" + Utils.get4Double(new BigDecimal(xiaxianTongjiBean.getData().getXiaofeiPrice()).multiply(ADE_huilv)));
                        }
                        // A null commission leaves the text from the previous reply.
                        if (xiaxianTongjiBean.getData().getTicheng()!=null){
                            salesCommissionCny.setText("¥" + Utils.get3Double(Double.parseDouble(xiaxianTongjiBean.getData().getTicheng())));
                        }
                        if (xiaxianTongjiBean.getData().getQlOrderxinxi()!=null){
                            list = xiaxianTongjiBean.getData().getQlOrderxinxi();
                            if (list != null && list.size()>0){
                                // Clearing on page 1 keeps a refresh from appending duplicate
                                // rows.
                                if (mCurrentPage == 1) {
                                    list2.clear();
                                    }
                                // With size 20: page 1 with 20 rows calls refreshComplete(20), and
                                // page 2 with 20 rows calls setNoMore(false) so load-more stays
                                // open.
                                if (list.size() <= rowCountPerPage) {
                                    if (mCurrentPage == 1) {
                                        recycler.refreshComplete(rowCountPerPage);
                                    } else {
                                        recycler.setNoMore(false);
                                        }
                                    }

                                // Saved before appending; load-more compares it with
                                // rowCountPerPage.
                                parentRowCountPerPage = list.size();
                                list2.addAll(list);
                                salesCommissionsAdpater.setDataList(list2);
                                salesCommissionsAdpater.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }else {
                                // Zero stops further load-more, and refreshComplete gets the
                                // current total so the rows already shown stay.
                                parentRowCountPerPage = 0;
                                recycler.refreshComplete(list2.size());
                                recycler.setEmptyView(empty_layout);
                            }
                        }else {
                            // A null order list shows the empty view and steps the page back, e.g.
                            // a load-more for page 4 returns to page 3.
                            recycler.setEmptyView(empty_layout);
                            if (recycler != null) {
                                if (mCurrentPage > 1) {
                                    mCurrentPage--;
                                }
                                recycler.refreshComplete(rowCountPerPage);
                            }
                        }
                    }
                } else if (recycler != null) {
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    recycler.refreshComplete(rowCountPerPage);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure before any data: only the page and the refresh state change, and the
                // totals keep their old text.
                dismissProgressDialog();
                if (recycler != null) {
                    if (mCurrentPage > 1) {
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
