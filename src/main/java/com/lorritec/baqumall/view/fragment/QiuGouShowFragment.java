/*
 * Lists want-buy style entries from one remote endpoint, wantBuy, with pull-to-refresh, load-more
 * and click-through to a detail screen. The int argument "flag" picks the variant. "1" and "2"
 * filter by catId, "3" sends catId as fromCountryId, and "4" sends no filter. initData runs the
 * matching first-page loader. When a load returns data, that loader builds a new adapter and calls
 * initListener, which binds the matching refresh and load-more pair plus item clicks. All loaders
 * share the pageNum field, and load-more methods append to the current adapter.
 */
package com.lorritec.baqumall.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.model.QiuGouData;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.AmuseDeatilActivity;
import com.lorritec.baqumall.view.activity.QiuGouDetailActivity;
import com.lorritec.baqumall.view.adapter.QiuGouShowAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//展示求购Fragment
public class QiuGouShowFragment extends BaseFragment {

    /**
     * Recreated by each first-page load that returns data, so a refresh replaces the whole list,
     * including any appended pages.
     */
    private QiuGouShowAdapter qiuGouShowAdapter;
    RecyclerView qiugou_rv_show;
    SmartRefreshLayout refreshLayout;
    private RelativeLayout empty_layout;
    /**
     * String form of the int "flag" argument. It selects the request parameters, the refresh and
     * load-more pair, and the detail screen that is opened.
     */
    private String flag;
    private String catId;
    /**
     * 1-based. Refresh resets it to 1 and load-more raises it. A failed load-more for flags "1"
     * and "2" lowers it again.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every request; no code here changes it.
     */
    private int pageSize = 10;

    /**
     * No arguments are set here. The caller must supply a Bundle with an int "flag" and a String
     * "catId" before initData reads them.
     */
    public static QiuGouShowFragment newInstance() {
        QiuGouShowFragment qiuGouShowFragment = new QiuGouShowFragment();
        return qiuGouShowFragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_qiugou_show;
    }

    @Override
    protected void initView(View view) {
        // The views are looked up by id here because this class has no bindings, so they are ready
        // before initData starts any load.
        qiugou_rv_show = (RecyclerView) view.findViewById(R.id.qiugou_rv_show);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        empty_layout = (RelativeLayout) view.findViewById(R.id.empty_layout);
    }

    @Override
    protected void initData() throws NullPointerException {
        // If "flag" is absent, getInt returns 0, which becomes "0". That matches no branch, so
        // nothing loads and no listeners are bound.
        flag = String.valueOf(getArguments().getInt("flag"));
        catId = getArguments().getString("catId");
        //加载求购/二手商品数据
        if (flag.equals("1") || flag.equals("2")) {
            loadQiuGouData();
        }
        if (flag.equals("3")) {
            loadCountryData();
        }
        if (flag.equals("4")) {
            loadYuLeData();
        }

    }

    /**
     * 加载娱乐的数据
     */
    @SuppressLint("CheckResult")
    private void loadYuLeData() {
        // Only type and paging are sent for the entertainment variant; catId is not used.
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("type", flag);
        httpParams.put("pageNum", String.valueOf(pageNum));
        httpParams.put("pageSize", String.valueOf(pageSize));
        LLog.d(httpParams + "httpParams");
        RetrofitUtil.Api().wantBuy(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(qiuGouData -> {
            if (qiuGouData.isSuccess()) {
                List<QiuGouData.DataBean> list = qiuGouData.getData();
                // A null or empty first page hides the refresh layout and shows the empty layout.
                // A response that is not isSuccess changes nothing on screen.
                if (list == null || list.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                } else {
                    // The adapter is given "4" here, while the other two first-page loaders pass
                    // "1".
                    qiuGouShowAdapter = new QiuGouShowAdapter(R.layout.item_qiugou, list, "4");
                    qiugou_rv_show.setAdapter(qiuGouShowAdapter);
                    qiugou_rv_show.setLayoutManager(new LinearLayoutManager(getContext()));
                    //点击事件处理
                    initListener();
                }

            }
        }, throwable -> LLog.d("loadYuLeData error " + throwable));
    }

    /**
     * 拼箱
     */
    @SuppressLint("CheckResult")
    private void loadCountryData() {
        Map<String, String> httpParams = new HashMap<>();
        // For the country variant, the catId argument is sent as fromCountryId rather than catId.
        httpParams.put("fromCountryId", catId);
        httpParams.put("type", flag);
        httpParams.put("pageNum", String.valueOf(pageNum));
        httpParams.put("pageSize", String.valueOf(pageSize));
        RetrofitUtil.Api().wantBuy(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(qiuGouData -> {
            if (qiuGouData.isSuccess()) {
                List<QiuGouData.DataBean> list = qiuGouData.getData();
                if (list == null || list.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                } else {
                    // "1" is passed to the adapter even though this loader serves flag "3".
                    qiuGouShowAdapter = new QiuGouShowAdapter(R.layout.item_qiugou, list, "1");
                    qiugou_rv_show.setAdapter(qiuGouShowAdapter);
                    qiugou_rv_show.setLayoutManager(new LinearLayoutManager(getContext()));
                    //点击事件处理
                    initListener();
                }

            }
        }, throwable -> LLog.d("loadCountryData error " + throwable));
    }

    /**
     * 加载求购的数据
     */
    @SuppressLint("CheckResult")
    private void loadQiuGouData() {
        Map<String, String> httpParams = new HashMap<>();
        // catId is sent as-is; for flags "1" and "2" it comes straight from the arguments bundle.
        httpParams.put("catId", catId);
        httpParams.put("type", flag);
        httpParams.put("pageNum", String.valueOf(pageNum));
        httpParams.put("pageSize", String.valueOf(pageSize));
        LLog.d("httpParams"+httpParams);
        RetrofitUtil.Api().wantBuy(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(qiuGouData -> {
            if (qiuGouData.isSuccess()) {
                List<QiuGouData.DataBean> list = qiuGouData.getData();
                if (list == null || list.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                } else {
                    qiuGouShowAdapter = new QiuGouShowAdapter(R.layout.item_qiugou, list, "1");
                    qiugou_rv_show.setAdapter(qiuGouShowAdapter);
                    qiugou_rv_show.setLayoutManager(new LinearLayoutManager(getContext()));
                    //点击事件处理
                    initListener();
                }

            }
        }, throwable -> LLog.d("loadQiuGouData error " + throwable));
    }

    private void initListener() {
        // Each flag binds its own refresh and load-more pair, so a pull always calls the loaders
        // that match the first load's parameters.
        if (flag.equals("1") || flag.equals("2")) {
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                pageNum = 1;
                loadQiuGouData();
                // finishRefresh is called right after the request starts, so the header closes
                // before the response arrives; the same applies to finishLoadMore below.
                refreshLayout.finishRefresh();
            });
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                // The raised pageNum is also passed as an argument, so the error handler can tell
                // whether the field still refers to this request.
                pageNum++;
                loadMoreQiuGouData(pageNum, pageSize);
                refreshLayout.finishLoadMore();
            });
        }
        if (flag.equals("3")) {
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                pageNum = 1;
                loadCountryData();
                refreshLayout.finishRefresh();
            });
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                pageNum++;
                loadMoreCountryData(pageNum, pageSize);
                refreshLayout.finishLoadMore();
            });
        }
        if (flag.equals("4")) {
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                pageNum = 1;
                loadYuLeData();
                refreshLayout.finishRefresh();
            });
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                pageNum++;
                loadMoreYuLeData(pageNum, pageSize);
                refreshLayout.finishLoadMore();
            });
        }

        //点击事件处理
        qiuGouShowAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's current data, which includes any appended pages,
            // so position matches what is on screen.
            QiuGouData.DataBean qiuGouData = (QiuGouData.DataBean) adapter.getData().get(position);
            String id = qiuGouData.getId();
            // Flag "4" opens AmuseDeatilActivity with only the id. Flags "1" to "3" open
            // QiuGouDetailActivity with a title, a dFlag equal to the flag, and the id.
            if (TextUtils.equals(flag, "4")) {
                startActivity(new Intent(mContext, AmuseDeatilActivity.class)
                        .putExtra("wantBuyId", id));
            } else {
                Intent i = new Intent(getContext(), QiuGouDetailActivity.class);
                switch (flag) {
                    case "1":
                        i.putExtra("title", "求购详情");
                        i.putExtra("dFlag", 1);
                        i.putExtra("wantBuyId", id);
                        break;
                    case "2":
                        i.putExtra("title", "二手商品详情");
                        i.putExtra("dFlag", 2);
                        i.putExtra("wantBuyId", id);
                        break;
                    case "3":
                        i.putExtra("title", "拼箱详情");
                        i.putExtra("dFlag", 3);
                        i.putExtra("wantBuyId", id);
                        break;
                }
                startActivity(i);
            }
        });

    }

    /**
     * 加载更多娱乐的数据
     */
    @SuppressLint("CheckResult")
    private void loadMoreYuLeData(int pageNum, int pageSize) {
        // The parameters shadow the pageNum and pageSize fields. The request uses the values
        // captured when load-more fired, not the current field values.
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("type", flag);
        httpParams.put("pageNum", String.valueOf(pageNum));
        httpParams.put("pageSize", String.valueOf(pageSize));
        RetrofitUtil.Api().wantBuy(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(qiuGouData -> {
            // Each successful response, even one with an empty page, calls initListener again,
            // which rebinds the refresh, load-more and click listeners.
            if (qiuGouData.isSuccess()) {
                if (qiuGouData.getData() != null && qiuGouData.getData().size() != 0) {
                    // An empty page appends nothing and leaves pageNum raised; if page 3 is empty,
                    // the next load-more asks for page 4.
                    qiuGouShowAdapter.addData(qiuGouData.getData());
                }
                //点击事件处理
                initListener();
            }
        }, throwable -> {
            // pageNum is lowered only if no other load has changed it since. A failed page 3 moves
            // 3 back to 2, but if a refresh has already set it to 1, it stays at 1.
            if (this.pageNum == pageNum) {
                this.pageNum = pageNum - 1;
            }
            LLog.d("loadMoreYuLeData error " + throwable);
        });
    }

    /**
     * 加载更多拼箱
     */
    @SuppressLint("CheckResult")
    private void loadMoreCountryData(int pageNum, int pageSize) {
        // Country variant of load-more. It sends catId as fromCountryId, like loadCountryData, and
        // appends to the current adapter.
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("fromCountryId", catId);
        httpParams.put("type", flag);
        httpParams.put("pageNum", String.valueOf(pageNum));
        httpParams.put("pageSize", String.valueOf(pageSize));
        RetrofitUtil.Api().wantBuy(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(qiuGouData -> {
            if (qiuGouData.isSuccess()) {
                if (qiuGouData.getData() != null && qiuGouData.getData().size() != 0) {
                    qiuGouShowAdapter.addData(qiuGouData.getData());
                }
                //点击事件处理
                initListener();
            }
        }, throwable -> {
            // Same guarded rollback as the entertainment variant, so every load-more type steps
            // back one page after a failed request.
            if (this.pageNum == pageNum) {
                this.pageNum = pageNum - 1;
            }
            LLog.d("loadMoreCountryData error " + throwable);
        });
    }

    /**
     * 加载更多求购二手商品
     */
    @SuppressLint("CheckResult")
    private void loadMoreQiuGouData(int pageNum, int pageSize) {
        // Load-more for flags "1" and "2" sends catId the same way loadQiuGouData does, so
        // appended pages come from the same filter.
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("catId", catId);
        httpParams.put("type", flag);
        httpParams.put("pageNum", String.valueOf(pageNum));
        httpParams.put("pageSize", String.valueOf(pageSize));
        RetrofitUtil.Api().wantBuy(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(qiuGouData -> {
            if (qiuGouData.isSuccess()) {
                if (qiuGouData.getData() != null && qiuGouData.getData().size() != 0) {
                    qiuGouShowAdapter.addData(qiuGouData.getData());
                }
                //点击事件处理
                initListener();
            }
        }, throwable -> {
            // The rollback compares with the page this request asked for; a failure of an older
            // request cannot undo a newer page number.
            if (this.pageNum == pageNum) {
                this.pageNum = pageNum - 1;
            }
            LLog.d("loadMoreQiuGouData error " + throwable);
        });
    }

}
