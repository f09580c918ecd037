/*
 * Runs a paged goods search and shows the results in a pull-to-refresh list that can switch
 * between one and two columns. The keyword comes from the intent or the search field. The sort
 * tabs, the filter dialog (price bounds, city, currency type) and the field each reset pager to 1
 * and call initData. initData builds the request map from the shared fields and, on reply,
 * replaces or extends goodsList and records pageSize, which the load-more listener reads to decide
 * whether to fetch again. Every request is added to one CompositeDisposable that onDestroy
 * disposes.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.SearchGoodsBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.SearchGoods2Adapter;
import com.lorritec.baqumall.view.dialog.GoodsSelectDialog;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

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

public class SearchGoodsActivity extends BaseActivity {
    @BindView(R.id.toolbarMenu)
    ImageView toolbarMenu;
    @BindView(R.id.searchEdit)
    EditText mSearchEdit;
    @BindView(R.id.SearchGoodsScreenTv)
    TextView SearchGoodsScreenTv;
    @BindView(R.id.searchGoodsBestMatchTv)
    TextView searchGoodsBestMatchTv;
    @BindView(R.id.searchGoodsSalesTv)
    TextView searchGoodsSalesTv;
    @BindView(R.id.searchGoodsPriceTv)
    TextView searchGoodsPriceTv;
    @BindView(R.id.searchGoodsStyleImg)
    ImageView searchGoodsStyleImg;
    @BindView(R.id.searchGoodsLRecycler)
    LRecyclerView searchGoodsLRecycler;
    /**
     * Sent as the name parameter. It is never null after init, because a missing extra becomes an
     * empty string.
     */
    private String mKeyWord = "";
    /**
     * 1-based page number sent as pageNum. Every path that starts a new search sets it to 1, and a
     * failed or empty later page steps it back.
     */
    private int pager = 1;
    /**
     * 0 shows one column and 1 shows two. Tapping searchGoodsStyleImg toggles between them.
     */
    private int style = 0;
    /**
     * Filter values from GoodsSelectDialog, kept as typed. An empty string means no bound.
     */
    private String start = "";
    private String end = "";
    private String city = "";
    /**
     * Currency of the price bounds. r sends them unchanged, m and a convert them in initData, and
     * any other value leaves both bounds empty because the switch has no default.
     */
    private String type = "r";
    /**
     * The single list behind the adapter. Positions passed to the item-click listener index into
     * it.
     */
    private List<SearchGoodsBean.DataBean> goodsList;
    private SearchGoods2Adapter searchGoodsAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private GridLayoutManager mGridLayoutManager;
    private GoodsSelectDialog mGoodsSelectDialog;
    private String catId, classifyType; //分类id
    private boolean isHomeSearch;//判断是不是首页搜索
    /**
     * Sort code sent with each request: 0 from the best-match tab, 1 from the sales tab, and 2 or
     * 3 from the price tab.
     */
    private String mSort = "0";
    /**
     * Decides which price order the next price-tab tap picks. false gives 2 with an up arrow, and
     * true gives 3 with a down arrow.
     */
    private boolean isJzu = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_goods;
    }


    /**
     * Read once in init from holder, so initData converts the bounds with the rates captured when
     * the screen opened.
     */
    private BigDecimal mUsd_huilv, mAde_huilv;/*汇率*/

    @Override
    protected void init() {
        mKeyWord = getIntent().getStringExtra("keyWord");
        if (mKeyWord == null) {
            mKeyWord = "";
        } else {
            mSearchEdit.setText(mKeyWord);
        }
        mUsd_huilv = holder.getDollarRateB();
        mAde_huilv = holder.getAedRateB();
        initEdit(mSearchEdit);
        // Grays every tab first so only best match ends up black, which matches the default mSort
        // of 0.
        resetText();
        searchGoodsBestMatchTv.setTextColor(Color.BLACK);
        mGoodsSelectDialog = new GoodsSelectDialog(mContext);
        // A null from the dialog falls back to the same default the field starts with. New filters
        // always restart at page 1.
        mGoodsSelectDialog.setOnClickListener((newStart, newEnd, newCity, newType) -> {
            start = newStart == null ? "" : newStart;
            end = newEnd == null ? "" : newEnd;
            city = newCity == null ? "" : newCity;
            type = newType == null ? "r" : newType;
            pager = 1;
            initData();
        });
        // Created before the first initData, so the reply callback has a list to fill.
        goodsList = new ArrayList<>();
        initLrecyclerView();
        verticalStyle();
        initData();
    }

    /**
     * Builds the request from the current filter, sort, keyword and page fields and fetches one
     * page of 10. The progress dialog shown here is dismissed in both the success and the error
     * callback.
     */
    private void initData() {
        String ss = "";
        String ee = "";
        // Types "m" and "a" turn the typed bounds into yuan by dividing by mUsd_huilv or mAde_huilv
        // (the dollar or dirham value of one yuan) and send two decimals; an empty bound stays
        // empty. For example, start "10" with a rate of 0.145 gives "68.97". Type "r" sends the
        // bounds as typed.
        switch (type) {
            case "r": {
                ss = start;
                ee = end;
            }
            break;
            case "m": {
                ss = start.isEmpty() ? "" : String.format(Locale.US, "%.2f", new BigDecimal(start).divide(mUsd_huilv, MathContext.DECIMAL64));
                ee = end.isEmpty() ? "" : String.format(Locale.US, "%.2f", new BigDecimal(end).divide(mUsd_huilv, MathContext.DECIMAL64));

            }
            break;
            case "a": {
                ss = start.isEmpty() ? "" : String.format(Locale.US, "%.2f", new BigDecimal(start).divide(mAde_huilv, MathContext.DECIMAL64));
                ee = end.isEmpty() ? "" : String.format(Locale.US, "%.2f", new BigDecimal(end).divide(mAde_huilv, MathContext.DECIMAL64));
            }
            break;
        }
        showProgressDialog();
        // Read on every call. userId is sent only for home searches with a non-empty id.
        String userId = holder.getMemberInfo().getId();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(catId)) {
            map.put("catId", catId);
        }
        if (!TextUtils.isEmpty(classifyType)) {
            // The type key carries classifyType from the intent, not the currency type field used
            // for the price bounds.
            map.put("type", classifyType);
        }
        map.put("name", mKeyWord);
        map.put("pageNum", pager + "");
        map.put("pageSize", "10");
        map.put("startPrice", ss);
        map.put("endPrice", ee);
        LLog.e("countryId>>>>>>>>>>>>>>>>>>>>>>>>" + AppHolder.getCountryId());
        map.put("countryId", AppHolder.getCountryId());
        map.put("chengshi", city);
        map.put("sort", mSort);
        if (isHomeSearch && !TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        LLog.e("map = " + map);
        addSubscribe(RetrofitUtil.Api().searchGoodsBean(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only code 000 counts as success. Any other code steps pager back or clears
                    // the list, as an empty page does, but leaves pageSize unchanged.
                    if (TextUtils.equals("000", bean.getCode())) {
                        if (bean.getData().size() > 0) {
                            // Page 1 replaces the list, and later pages append to it.
                            if (pager == 1) {
                                goodsList.clear();
                            }
                            goodsList.addAll(bean.getData());
                            // Remembers how many rows the last non-empty page returned, or 0
                            // after an empty first page. The
                            // load-more listener compares it with 10 to decide whether another
                            // page can exist.
                            pageSize = bean.getData().size();
                        } else {
                            // An empty later page undoes the increment made by load-more. For
                            // example, if page 3 comes back empty, pager returns to 2, so the next
                            // load-more asks for page 3 again.
                            if (pager > 1) {
                                pager--;
                            } else {
                                goodsList.clear();
                                pageSize = 0;
                            }
                        }
                    } else {
                        if (pager > 1) {
                            pager--;
                        } else {
                            goodsList.clear();
                        }
                    }
                    dismissProgressDialog();
                    // The whole list is handed to the adapter again. Then both the inner adapter
                    // and the LRecyclerViewAdapter wrapper are notified.
                    searchGoodsAdapter.setDataList(goodsList);
                    searchGoodsAdapter.notifyDataSetChanged();
                    // Ends the refresh or load-more indicator, passing the row count of the last
                    // page.
                    searchGoodsLRecycler.refreshComplete(pageSize);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }, throwable -> {
                    dismissProgressDialog();
                    // On failure pager steps back so the same page is retried. goodsList and
                    // pageSize stay as they were.
                    if (pager > 1) {
                        pager--;
                    }
                    searchGoodsLRecycler.refreshComplete(10);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }));
    }

    /**
     * Starts at 0. The two keyword paths in initEdit reset it to 0 before a new search.
     */
    private int pageSize;

    /**
     * Reads the optional category id, classify type and home-search flag. initData sends the first
     * two only when they are non-empty.
     */
    @Override
    protected void initBundleData() {
        catId = getIntent().getStringExtra("catId");
        classifyType = getIntent().getStringExtra("classifyType");
        isHomeSearch = getIntent().getBooleanExtra("homesearch", false);
    }

    /**
     * Sets the refresh indicator style and the header and footer colors. The layout manager and
     * adapter are attached in verticalStyle.
     */
    private void initLrecyclerView() {
        searchGoodsLRecycler.setRefreshProgressStyle(23);
        searchGoodsLRecycler.setHeaderViewColor(R.color.red, R.color.tv_hintColor, android.R.color.white);
        searchGoodsLRecycler.setFooterViewColor(R.color.red, R.color.tv_hintColor, android.R.color.white);
        searchGoodsLRecycler.setHasFixedSize(true);
    }

    /**
     * Creates the one-column grid manager that the style toggle later changes to two columns
     * through the span count. Also wires the adapter, the click routing and the refresh and
     * load-more listeners.
     */
    private void verticalStyle() {
        mGridLayoutManager = new GridLayoutManager(mContext, 1);

        searchGoodsLRecycler.setLayoutManager(mGridLayoutManager);
        if (searchGoodsAdapter == null) {
            searchGoodsAdapter = new SearchGoods2Adapter();
        }
        searchGoodsAdapter.setType("0");
        // Flash-sale goods open the detail page with isFlash. Otherwise group goods pass the group
        // size and price. Flash sale wins when both flags are 1.
        searchGoodsAdapter.setOnItemClickListener(position -> {
            if (goodsList.get(position).getIsFlashSale() == 1) {
                startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId", goodsList.get(position).getId()).putExtra("isFlash", true));
            } else if (goodsList.get(position).getIsGroup() == 1) {
                startActivity(new Intent(mContext, GoodsInfoActivity.class)
                        .putExtra("goodsId", goodsList.get(position).getId())
                        .putExtra("group", true)
                        .putExtra("groupNum", goodsList.get(position).getActivityPeopleNum())
                        .putExtra("bulkprice", goodsList.get(position).getPrice()));
            } else {
                startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId", goodsList.get(position).getId()));
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchGoodsAdapter);
        searchGoodsLRecycler.setAdapter(mLRecyclerViewAdapter);
        searchGoodsLRecycler.setPullRefreshEnabled(true);
        searchGoodsLRecycler.setLoadMoreEnabled(true);
        searchGoodsLRecycler.forceToRefresh();
        searchGoodsLRecycler.setItemAnimator(new DefaultItemAnimator());
        // Pull to refresh restarts from page 1, so goodsList is cleared when the reply arrives.
        searchGoodsLRecycler.setOnRefreshListener(() -> {
            pager = 1;
            initData();
        });
        // pager is raised first, and a fetch follows only when the last page was full. For
        // example, a last page of 10 rows fetches the next page, while 7 rows marks the list as
        // having no more.
        searchGoodsLRecycler.setOnLoadMoreListener(() -> {
            pager++;
            if (pageSize >= 10) {
                initData();
            } else {
                searchGoodsLRecycler.setNoMore(true);
            }

        });
    }


    @OnClick({R.id.toolbarReturn, R.id.toolbarMenu, R.id.searchGoodsBestMatchTv, R.id.SearchGoodsScreenTv, R.id.searchGoodsSalesTv, R.id.searchGoodsPriceTv, R.id.searchGoodsStyleImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbarReturn:
                finish();
                break;
            case R.id.toolbarMenu:
                Utils.showPopupWindow(toolbarMenu, mContext);
                break;
            // Shows the dialog, then fills it with the current filters so it reopens with what was
            // last applied.
            case R.id.SearchGoodsScreenTv:
                mGoodsSelectDialog.show();
                mGoodsSelectDialog.setText(start, end, city, type);
                break;
            // Each sort tab resets all tab colors, blackens itself, sets mSort and reloads from
            // page 1.
            case R.id.searchGoodsBestMatchTv:
                resetText();
                searchGoodsBestMatchTv.setTextColor(Color.BLACK);
                mSort = "0";
                pager = 1;
                initData();
                break;
            case R.id.searchGoodsSalesTv:
                resetText();
                searchGoodsSalesTv.setTextColor(Color.BLACK);
                mSort = "1";
                pager = 1;
                initData();
                break;
            case R.id.searchGoodsPriceTv:
                resetText();
                // Taps alternate between the two price orders. With isJzu false the tap picks 2
                // and an up arrow, with true it picks 3 and a down arrow, and the flag then flips,
                // giving 2, 3, 2 and so on.
                if (isJzu) {
                    searchGoodsPriceTv.setTextColor(Color.BLACK);
                    Drawable drawableRight = getResources().getDrawable(R.drawable.arrows_down);
                    searchGoodsPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mSort = "3";
                } else {
                    searchGoodsPriceTv.setTextColor(Color.BLACK);
                    Drawable drawableRight = getResources().getDrawable(R.drawable.arrows_up);
                    searchGoodsPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mSort = "2";
                }
                isJzu = (isJzu == true ? false : true);
                pager = 1;
                initData();
                break;
            // Switching style changes only the span count and the adapter's type, so the rows
            // already loaded stay in place.
            case R.id.searchGoodsStyleImg: {
                if (style == 0) {
                    style = 1;
                    mGridLayoutManager.setSpanCount(2);
                    searchGoodsAdapter.setType(style + "");
                    searchGoodsStyleImg.setImageResource(R.drawable.arrange_list);
                } else if (style == 1) {
                    style = 0;
                    mGridLayoutManager.setSpanCount(1);
                    searchGoodsAdapter.setType(style + "");
                    searchGoodsStyleImg.setImageResource(R.drawable.arrange_img);
                }
            }
            break;
        }
    }


    /**
     * Gives two ways to search from the field: a tap on its left drawable or the keyboard's search
     * action.
     */
    private void initEdit(final EditText edit) {
        edit.setOnTouchListener((v, event) -> {
            Drawable drawable = edit.getCompoundDrawables()[0];
            if (drawable != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                // The touch counts as a tap on the left drawable when x falls within the left
                // padding plus the drawable's width. The search then runs even if the text is
                // empty.
                if (event.getX() < edit.getPaddingLeft() + drawable.getIntrinsicWidth()) {
                    //in here notice 要查询
                    mKeyWord = edit.getText().toString().trim();
                    pager = 1;
                    pageSize = 0;
                    goodsList.clear();
                    searchGoodsAdapter.notifyDataSetChanged();
                    initData();
                }
            }
            // Returning false lets the EditText still handle the touch, so focus and cursor
            // placement keep working.
            return false;
        });
        edit.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                String keyWord = edit.getText().toString().trim();
                //in here  notice 要查询
                if (!keyWord.equals("")) {
                    mKeyWord = keyWord;
                    pager = 1;
                    pageSize = 0;
                    goodsList.clear();
                    searchGoodsAdapter.notifyDataSetChanged();
                    initData();
                    flag = true;
                }
            }
            return flag;
        });

    }

    /**
     * Grays all three tabs and restores the up arrow on price. Callers then blacken the chosen
     * tab.
     */
    private void resetText() {
        searchGoodsBestMatchTv.setTextColor(Color.parseColor("#666666"));
        searchGoodsPriceTv.setTextColor(Color.parseColor("#666666"));
        searchGoodsSalesTv.setTextColor(Color.parseColor("#666666"));
        Drawable drawableRight = getResources().getDrawable(R.drawable.arrows_up);
        searchGoodsPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }

    protected CompositeDisposable mCompositeDisposable;

    /**
     * Disposing cancels every request still running, so no reply updates views after the activity
     * is gone.
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Created on first use. All requests of this screen share it.
     */
    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Requests are disposed before the base class tears down.
        unSubscribe();
        super.onDestroy();

    }
}
