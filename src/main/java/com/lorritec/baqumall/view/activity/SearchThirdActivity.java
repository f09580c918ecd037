/*
 * Shows a goods list for one category, with a horizontal strip of sibling categories above it that
 * comes from either the three-level or the two-level category endpoint. The sort tabs, the filter
 * dialog, a strip tap and pull-to-refresh or load-more each change the shared request state
 * (catId, mSort, pager, price range, city, currency type) and then call initData. initData builds
 * the request map, converts the price bounds by currency, and merges each returned page into
 * goodsList. init relies on pid, catId, sort, classifyType and from having been read by
 * initBundleData. Every network subscription goes into mCompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.listener.SearchInitListener;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.SearchGoodsBean;
import com.lorritec.baqumall.model.ThirdGoodsBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.SearchGoods2Adapter;
import com.lorritec.baqumall.view.adapter.SearchThirdAdapter;
import com.lorritec.baqumall.view.dialog.GoodsSelectDialog;
import com.lorritec.baqumall.view.widget.StartSnapHelper;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 三级页面列表Activity
 */
public class SearchThirdActivity extends BaseActivity {
    /**
     * Horizontal strip of categories; a tap on an item switches catId for the goods list below.
     */
    @BindView(R.id.seachThirdRecycler)
    RecyclerView seachThirdRecycler;
    /**
     * Backing list of the strip; click positions from searchThirdAdapter index into it, so it is
     * the same list handed to the adapter through setDataList.
     */
    private List<ThirdGoodsBean.DataBean> thirdGoodsList;
    private SearchThirdAdapter searchThirdAdapter;
    /**
     * Parent category id, sent as "pid" to both category-list endpoints.
     */
    private String pid;
    /**
     * Category filter for the goods request; replaced when a strip item is tapped and forwarded to
     * SearchGoodsActivity from the search bar.
     */
    private String catId;
    /**
     * Sent to the three-level endpoint only when non-empty.
     */
    private String sort;
    @BindView(R.id.searchGoodsStyleImg)
    ImageView searchGoodsStyleImg;
    @BindView(R.id.SearchGoodsScreenTv)
    TextView SearchGoodsScreenTv;
    @BindView(R.id.searchGoodsSalesTv)
    TextView searchGoodsSalesTv;
    @BindView(R.id.searchGoodsBestMatchTv)
    TextView searchGoodsBestMatchTv;
    @BindView(R.id.searchGoodsPriceTv)
    TextView searchGoodsPriceTv;
    private int style = 0;//0表示竖排，1表示横排
    /**
     * Sent as the "type" request key; it is separate from the currency field type below.
     */
    private String classifyType;
    /**
     * Read from the "type" intent extra; null or empty selects the three-level category list,
     * anything else the two-level list.
     */
    private String from;

    /** 下拉刷新列表适配器 */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /** 网格布局管理 */
    private GridLayoutManager mGridLayoutManager;
    /**
     * Pages accumulate here; it is cleared only when page 1 is reloaded or page 1 comes back empty
     * or failed.
     */
    private List<SearchGoodsBean.DataBean> goodsList;
    private SearchGoods2Adapter searchGoodsAdapter;

    @BindView(R.id.searchThirdLrecycler)
    LRecyclerView searchThirdLrecycler;

    private GoodsSelectDialog mGoodsSelectDialog;
    private ArrayList<String> lists = new ArrayList<>();

    /**
     * Sent as the "name" filter; a strip tap clears it.
     */
    private String mKeyWord = "";
    /**
     * 1-based page number; load-more raises it before requesting, and a later page that fails or
     * comes back empty steps it back so the next load-more asks for that page again.
     */
    private int pager = 1;
    /**
     * Item count of the last non-empty page; load-more only requests more while this is at least
     * 10, the page size sent to the server.
     */
    private int pageSize;

    /**
     * Price bounds and city come from the filter dialog; type picks how the bounds are sent: "r"
     * as entered, "m" divided by the dollar rate, "a" divided by the AED rate.
     */
    private String start = "";
    private String end = "";
    private String city = "";
    private String type = "r";

    private String mSort = "0";// 0不排序,1销量,2,价格升序,3,价格降序
    private boolean isJzu = false;//true表示下次按价格降序

    private boolean isHomeSearch;

    //美元和阿联酋币汇率
    private BigDecimal mUsd_huilv;//美元
    private BigDecimal mAde_huilv;//阿联酋币

    /**
     * Collects every subscription passed to addSubscribe; created lazily on first use.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_third;
    }

    @Override
    protected void init() {
        // Rates are read once here; initData uses these cached values for every later request.
        mUsd_huilv = holder.getDollarRateB();
        mAde_huilv = holder.getAedRateB();

        // The toolbar hands over its search EditText through this listener, and initEdit wires its
        // touch and IME handlers.
        setSearchInitListener(new SearchInitListener() {
            @Override
            public void initSearch(EditText edit) {
                initEdit(edit);
            }
        });

        // Only the return button does anything in this screen; the other toolbar callbacks are
        // left empty.
        initToolBar(3, "", new ToolBarClickListener() {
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


        // Starts with the default sort "0" shown as the selected tab.
        resetText();
        searchGoodsBestMatchTv.setTextColor(Color.BLACK);//黑色

        // 筛选弹框
        mGoodsSelectDialog = new GoodsSelectDialog(mContext);
        // Null values from the dialog are replaced with "" (or "r" for type) so initData can call
        // isEmpty and switch on type without null checks; pager goes back to 1 so the list is
        // replaced, not appended.
        mGoodsSelectDialog.setOnClickListener((start, end, city, type) ->{
                SearchThirdActivity.this.start = start == null ? "" : start;
                SearchThirdActivity.this.end = end == null ? "" : end;
                SearchThirdActivity.this.city = city == null ? "" : city;
                SearchThirdActivity.this.type = type == null ? "r" : type;

                pager = 1;
                initData();
        });

        // 列表数据集合
        goodsList = new ArrayList<>();
        // 三级分类横向列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seachThirdRecycler.setLayoutManager(linearLayoutManager);
        // Snaps the strip so the first visible item aligns to the start edge after a scroll.
        StartSnapHelper startSnapHelper = new StartSnapHelper();
        startSnapHelper.attachToRecyclerView(seachThirdRecycler);
        thirdGoodsList = new ArrayList<>();
        searchThirdAdapter = new SearchThirdAdapter(mContext);
        // A strip tap resets price range, keyword, city and sort to their defaults but keeps the
        // currency type and the price-arrow state; setNoMore(false) re-enables load-more that an
        // earlier short page may have turned off.
        searchThirdAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                start = "";
                end = "";
                mKeyWord = "";
                pager = 1;
                city = "";
                mSort = "0";
                catId = thirdGoodsList.get(position).getId();
                searchThirdLrecycler.setNoMore(false);
                initData();
            }
        });
        seachThirdRecycler.setAdapter(searchThirdAdapter);
        // verticalStyle also issues the first goods request.
        verticalStyle();//默认竖排
        if (TextUtils.isEmpty(from)) {
            threeGoodsCatList();
        } else {
            twoGoodsCatList();
        }
    }

    private void initEdit(EditText edit) {
        // On ACTION_DOWN inside the left compound drawable the current text, even if empty, is
        // sent to SearchGoodsActivity; returning false lets the EditText still handle the touch
        // for focus and cursor.
        edit.setOnTouchListener((View v, MotionEvent event) -> {
                Drawable drawable = edit.getCompoundDrawables()[0];
            LLog.e("drawable = " + drawable);

                if (drawable == null) {
                } else {//点击了列表项或图标
                    if (event.getAction() != MotionEvent.ACTION_DOWN) {
                        LLog.e("111111111111111111");
                    } else {
                        // The icon is taken to span from the left edge to paddingLeft plus the
                        // drawable width; e.g. padding 20 and width 40 match touches with x below
                        // 60.
                        if (event.getX() < (edit.getPaddingLeft() + drawable.getIntrinsicWidth())) {//点击了图标
                            LLog.e("2222222222222222222");
                            startActivity(new Intent(mContext, SearchGoodsActivity.class)
                                    .putExtra("keyWord", edit.getText().toString().trim())
                                    .putExtra("classifyType", "0")
                                    .putExtra("catId", catId));
                        }
                        LLog.e("3333333333333333333");
                    }
                }
                return false;
        });


        // The IME search action hides the keyboard, then opens SearchGoodsActivity only for
        // non-blank text; true consumes the action, false leaves it to default handling.
        edit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String keyWord = edit.getText().toString().trim();

                    if (!keyWord.equals("")) {
                        startActivity(new Intent(mContext, SearchGoodsActivity.class)
                                .putExtra("keyWord", keyWord)
                                .putExtra("classifyType", "0")
                                .putExtra("catId", catId));
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
        });
    }

    /**
     * Sets a one-column grid and wraps the single SearchGoods2Adapter in a fresh
     * LRecyclerViewAdapter with pull-to-refresh and load-more enabled.
     */
    private void verticalStyle() {
        mGridLayoutManager = new GridLayoutManager(mContext, 1);
        searchThirdLrecycler.setLayoutManager(mGridLayoutManager);
        if (searchGoodsAdapter == null) {
            searchGoodsAdapter = new SearchGoods2Adapter();
        }
        // 0表示竖排，1表示横排
        searchGoodsAdapter.setType("0");
        // goodsList positions match the adapter because the same list is handed to setDataList
        // after every response.
        searchGoodsAdapter.setOnItemClickListener((int position) ->{
            Intent intent = new Intent(mContext, GoodsInfoActivity.class);
            intent.putExtra("goodsId", goodsList.get(position).getId());
            startActivity(intent);
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchGoodsAdapter);
        searchThirdLrecycler.setAdapter(mLRecyclerViewAdapter);
        // 上下拉刷新
        searchThirdLrecycler.setPullRefreshEnabled(true);
        searchThirdLrecycler.setLoadMoreEnabled(true);
        searchThirdLrecycler.forceToRefresh();
        searchThirdLrecycler.setItemAnimator(new DefaultItemAnimator());
        // 下拉刷新
        searchThirdLrecycler.setOnRefreshListener(() ->{
            pager = 1;
            // 执行刷新数据操作
            initData();
        });
        // 上拉加载
        searchThirdLrecycler.setOnLoadMoreListener(() ->{
            // A page shorter than 10 is taken as the last one; e.g. if the previous page held 7
            // items, no request is made and the footer shows no more.
            pager++;
            // 执行加载数据操作
            if (pageSize >= 10) {
                initData();
            } else {
                //隐藏加载更多
                searchThirdLrecycler.setNoMore(true);
            }
        });
        initData();
    }

    /**
     * Two-column grid with pull-to-refresh and load-more turned off; its load-more listener only
     * shows a toast.
     */
    private void crossStyle() {
        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(mContext, 2);
        searchThirdLrecycler.setLayoutManager(gridLayoutManager);
        if (searchGoodsAdapter == null) {
            searchGoodsAdapter = new SearchGoods2Adapter();
        }
        // 0表示竖排，1表示横排
        searchGoodsAdapter.setType("1");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchGoodsAdapter);
        searchThirdLrecycler.setAdapter(mLRecyclerViewAdapter);
        // 上下拉刷新
        searchThirdLrecycler.setPullRefreshEnabled(false);
        searchThirdLrecycler.setLoadMoreEnabled(false);
        searchThirdLrecycler.forceToRefresh();
        searchThirdLrecycler.setItemAnimator(new DefaultItemAnimator());
        // 上拉加载
        searchThirdLrecycler.setOnLoadMoreListener(() ->{
                Utils.toastError(mContext, "加载更多");
        });
    }

    /**
     * The "type" extra goes into from, not into the currency field type.
     */
    @Override
    protected void initBundleData() {
        pid = getIntent().getStringExtra("pid");
        catId = getIntent().getStringExtra("catId");
        sort = getIntent().getStringExtra("sort");
        classifyType = getIntent().getStringExtra("classifyType");
        from = getIntent().getStringExtra("type");
    }

    @OnClick({R.id.searchGoodsStyleImg, R.id.SearchGoodsScreenTv, R.id.searchGoodsSalesTv, R.id.searchGoodsBestMatchTv, R.id.searchGoodsPriceTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.SearchGoodsScreenTv://筛选
                mGoodsSelectDialog.show();
                // Shown first, then filled with the current filter values so the dialog reflects
                // what is applied.
                mGoodsSelectDialog.setText(start, end, city, type);
                break;
            case R.id.searchGoodsBestMatchTv://默认
                resetText();
                searchGoodsBestMatchTv.setTextColor(Color.BLACK);
                mSort = "0";
                pager = 1;
                initData();
                break;
            case R.id.searchGoodsPriceTv://价格
                resetText();
                // Clicks alternate ascending ("2", up arrow) then descending ("3", down arrow);
                // other tabs do not reset isJzu, so coming back to price continues the
                // alternation.
                if (isJzu) {//true表示降
                    searchGoodsPriceTv.setTextColor(Color.BLACK);//黑色
                    Drawable drawableRight = getResources().getDrawable(R.drawable.arrows_down);
                    searchGoodsPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mSort = "3";//降
                } else {//false表示升
                    searchGoodsPriceTv.setTextColor(Color.BLACK);//黑色
                    Drawable drawableRight = getResources().getDrawable(R.drawable.arrows_up);
                    searchGoodsPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mSort = "2";
                }

                isJzu = !isJzu;
                pager = 1;
                initData();

                break;
            case R.id.searchGoodsSalesTv://销量
                resetText();
                searchGoodsSalesTv.setTextColor(Color.BLACK);
                mSort = "1";
                pager = 1;
                initData();
                break;
            // Only changes the span count of the grid set by verticalStyle and the item layout
            // type; no new request is made since the data is unchanged.
            case R.id.searchGoodsStyleImg:

                // 切换列表显示方式
                if (style == 0) {//横排
                    style = 1;
                    mGridLayoutManager.setSpanCount(2);
                    searchGoodsAdapter.setType(style + "");
                    searchGoodsStyleImg.setImageResource(R.drawable.arrange_list);
                } else if (style == 1) {//竖排
                    style = 0;
                    mGridLayoutManager.setSpanCount(1);
                    searchGoodsAdapter.setType(style + "");
                    searchGoodsStyleImg.setImageResource(R.drawable.arrange_img);
                }
                break;
        }
    }

    /**
     * Greys all three tabs and restores the up arrow on price, so the caller can then highlight
     * just the chosen tab.
     */
    private void resetText() {
        searchGoodsBestMatchTv.setTextColor(Color.parseColor("#666666"));//灰色
        searchGoodsPriceTv.setTextColor(Color.parseColor("#666666"));//灰色
        searchGoodsSalesTv.setTextColor(Color.parseColor("#666666"));

        Drawable drawableRight = getResources().getDrawable(R.drawable.arrows_up);
        searchGoodsPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }

    /**
     * 请求列表数据
     */
    private void initData() {
        // An unrecognised type leaves both bounds empty, which sends no price filter.
        String ss = "";
        String ee = "";
        switch (type) {
            case "r":
                ss = start;
                ee = end;
                break;
            case "m":
                // Prices are converted to yuan before sending. For example, a rate of 0.145 and
                // start "10" give "68.97"; an empty bound stays empty.
                ss = start.isEmpty() ? "" : String.format(Locale.US, "%.2f", new BigDecimal(start).divide(mUsd_huilv, MathContext.DECIMAL64));
                ee = end.isEmpty() ? "" : String.format(Locale.US, "%.2f", new BigDecimal(end).divide(mUsd_huilv, MathContext.DECIMAL64));
                break;
            case "a":
                ss = start.isEmpty() ? "" : String.format(Locale.US, "%.2f", new BigDecimal(start).divide(mAde_huilv, MathContext.DECIMAL64));
                ee = end.isEmpty() ? "" : String.format(Locale.US, "%.2f", new BigDecimal(end).divide(mAde_huilv, MathContext.DECIMAL64));
                break;
        }

        // Dismissed in both the success and error callbacks.
        showProgressDialog();
        final String userId = holder.getMemberInfo().getId();

        final Map<String, String> map = new HashMap<>();
        // catId and classifyType are left out when empty; the remaining keys are always sent,
        // empty strings included.
        if (!TextUtils.isEmpty(catId)) {
            map.put("catId", catId);
        }
        if (!TextUtils.isEmpty(classifyType)) {
            map.put("type", classifyType);
        }

        map.put("countryId", AppHolder.getCountryId());
        map.put("name", mKeyWord);
        map.put("pageNum", pager + "");
        // Must stay in step with the 10 used by the load-more check and the error path's
        // refreshComplete.
        map.put("pageSize", "10");
        map.put("startPrice", ss);
        map.put("endPrice", ee);
        map.put("chengshi", city);
        map.put("sort", mSort);
        if (isHomeSearch) {
            map.put("userId", userId);
        }
        LLog.e("map = " + map);
        Observable<SearchGoodsBean> observable
                = RetrofitUtil.Api().searchGoodsBean(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // On code "000" with items: clear on page 1 and record pageSize; on an empty page or
        // another code: step pager back if above 1, else clear. E.g. page 3 empty leaves pager at
        // 2 and the list unchanged.
        addSubscribe(observable.subscribe((SearchGoodsBean bean) -> {
            dismissProgressDialog();
            if (TextUtils.equals("000", bean.getCode())) {
                if (bean.getData().size() > 0) {
                    if (pager == 1) {
                        goodsList.clear();
                    }

                    pageSize = bean.getData().size();
                } else {
                    if (pager > 1) {
                        pager--;
                    } else {
                        goodsList.clear();
                    }
                }
            } else {
                if (pager > 1) {
                    pager--;
                } else {
                    goodsList.clear();
                }
            }
            // Runs in every branch, so whatever getData returns is appended.
            goodsList.addAll(bean.getData());

            LLog.e(">>>>>>>>>>>>>>> " + bean.getData().size());
            searchGoodsAdapter.setDataList(goodsList);

            searchGoodsAdapter.notifyDataSetChanged();

            // Passes the last recorded non-empty page size, which comes from an earlier page when
            // this one was empty.
            searchThirdLrecycler.refreshComplete(pageSize);
            mLRecyclerViewAdapter.notifyDataSetChanged();

        }, throwable -> {
            // A failure keeps the current list and only steps pager back, so the next load-more
            // retries the same page.
            dismissProgressDialog();
            if (pager > 1) {
                pager--;
            }

            searchThirdLrecycler.refreshComplete(10);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }));
    }

    /**
     * 三级分类
     */
    private void threeGoodsCatList() {

        // Cleared before the request so a reload does not duplicate strip items; results are added
        // only when the code is "000".
        thirdGoodsList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        LLog.e("pid = " + pid);
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
        }
        LLog.e("sort = " + sort);
        LLog.d("" + map);
        Observable<ThirdGoodsBean> observable = RetrofitUtil.Api().threeGoodsCatList(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ThirdGoodsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered here so onDestroy cancels an unfinished category request.
                addSubscribe(d);
            }

            @Override
            public void onNext(ThirdGoodsBean thirdGoodsBean) {
                if (TextUtils.equals(thirdGoodsBean.getCode(), "000")) {
                    thirdGoodsList.addAll(thirdGoodsBean.getData());
                    searchThirdAdapter.setDataList(thirdGoodsList);
                    searchThirdAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 二级分类
     */
    private void twoGoodsCatList() {
        // Same flow as threeGoodsCatList but against the two-level endpoint and with only "pid"
        // sent.
        thirdGoodsList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        Observable<ThirdGoodsBean> observable = RetrofitUtil.Api().twoGoodsCatList(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ThirdGoodsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(ThirdGoodsBean thirdGoodsBean) {
                if (TextUtils.equals(thirdGoodsBean.getCode(), "000")) {
                    thirdGoodsList.addAll(thirdGoodsBean.getData());
                    searchThirdAdapter.setDataList(thirdGoodsList);
                    searchThirdAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 解除Subscription,防止内存泄露
     */
    protected void unSubscribe() {
        // Cancels pending requests so their callbacks do not touch views after the activity
        // is destroyed.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 将subscription添加到CompositeDisposable中
     */
    protected void addSubscribe(Disposable subscription) {
        // Once disposed, a CompositeDisposable disposes anything added to it at once, so requests
        // issued after onDestroy never reach their callbacks.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the base class tears down the activity.
        unSubscribe();
        super.onDestroy();
    }
}
