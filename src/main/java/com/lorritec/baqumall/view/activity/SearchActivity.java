/*
 * Drives the shop's search screen. On creation it sets up three lists (hot goods keywords, hot
 * store keywords, search history), asks the server for both hot keyword lists, and stores exchange
 * rates in shared preferences. Search history is reloaded from the server each time the screen
 * starts. A keyword typed and submitted with the keyboard search key, a touch on the box's left
 * icon, or a tap on a hot keyword or history row opens either the goods search screen or the store
 * search screen, passing the text in the "keyWord" extra. The isGoods flag, switched from a popup,
 * decides which screen typed text goes to. The keyword, history and delete requests run on the io
 * scheduler, deliver on the main thread, and are held in one CompositeDisposable that onDestroy
 * disposes.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.model.HuilvBean;
import com.lorritec.baqumall.model.SearchHistory;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.SharePrefUtil;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.HotAdapter;
import com.lorritec.baqumall.view.adapter.SearchHistoryAdapter;
import com.lorritec.baqumall.view.widget.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchCancleTv)
    TextView searchCancleTv;
    @BindView(R.id.popularShopsRecycler)
    RecyclerView popularShopsRecycler;
    @BindView(R.id.hotBabeRecycler)
    RecyclerView hotBabeRecycler;
    @BindView(R.id.searchHistoryRecycler)
    RecyclerView searchHistoryRecycler;
    @BindView(R.id.clearAllTv)
    TextView clearAllTv;
    @BindView(R.id.searchTv)
    TextView searchTv;

    /**
     * The history adapter is created in initHistroyList and filled by initHistroyData, which
     * onStart calls every time the screen becomes visible.
     */
    private SearchHistoryAdapter searchHistoryAdapter;
    private HotAdapter mHotGoodsAdapter;
    private HotAdapter mHotShopAdapter;
    private String text;
    //默认搜索商品
    private boolean isGoods = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // The adapters are built before the two keyword requests are sent, so each response has a
        // list to fill.
        initHotGoodsList();
        initHotShopList();
        //1为热门搜索商品
        initData("1");
        //2为热门搜索店铺
        initData("2");
        //初始化搜索历史的列表
        initHistroyList();
        getHuilv();
        // getCompoundDrawables()[0] is the left drawable, used as a search icon. A touch-down
        // counts as a tap on it when x is less than the left padding plus the icon width; for
        // example, padding 20 and width 40 means x below 60. Unlike the keyboard path, this one
        // also starts a search with an empty keyword. Returning false lets the EditText still
        // handle the touch, so focus and the cursor keep working.
        searchEdit.setOnTouchListener((v, event) -> {
            Drawable drawable = searchEdit.getCompoundDrawables()[0];
            LLog.e("drawable = " + drawable);
            if (drawable != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getX() < searchEdit.getPaddingLeft() + drawable.getIntrinsicWidth()) {
                        LLog.e("2222222222222222222");
                        if (isGoods) {
                            startActivity(new Intent(mContext, SearchGoodsActivity.class)
                                    .putExtra("keyWord", searchEdit.getText().toString().trim())
                                    .putExtra("homesearch", true));
                        } else {
                            startActivity(new Intent(mContext, SearchStoreActivity.class)
                                    .putExtra("keyWord", searchEdit.getText().toString().trim()));
                        }
                    }
                    LLog.e("3333333333333333333");
                } else {
                    LLog.e("111111111111111111");
                }

            }
            return false;
        });
        // Hides the soft keyboard using the focused view's window token. Returns true only when a
        // non-empty trimmed keyword was sent on; other actions and empty text return false and get
        // default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String keyWord = searchEdit.getText().toString().trim();
                if (!keyWord.equals("")){
                    if (isGoods){
                        startActivity(new Intent(mContext, SearchGoodsActivity.class)
                                .putExtra("keyWord", keyWord)
                                .putExtra("homesearch", true));
                    }else {
                        startActivity(new Intent(mContext, SearchStoreActivity.class).putExtra("keyWord", keyWord));
                    }
                    return true;
                }else {
                    return false;
                }
            }else {
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here, not in init, means entries recorded while the user was on a search
        // screen show up on return.
        initHistroyData();//获取查询历史
    }

    /**
     * Sends an empty parameter map. On code "000" it walks the returned pairs, storing the float
     * for label now_rate_dlm under ADE_huilv and for now_rate_doc under USD_Huilv. Other labels
     * are skipped.
     */
    public void getHuilv() {
        Map<String, String> param = new HashMap<>();
        RetrofitUtil.Api().getHuilv(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<HuilvBean>() {
                    @Override
                    public void accept(HuilvBean getHuilvBean) throws Exception {
                        if (TextUtils.equals("000", getHuilvBean.getCode())) {
                            //汇率
                            for (int i = 0; i < getHuilvBean.getData().size(); i++) {
                                if ("now_rate_dlm".equals(getHuilvBean.getData().get(i).getLabel())) {
                                    // If a value cannot be parsed, Float.valueOf throws inside
                                    // accept. RxJava sends that to the error consumer, which does
                                    // nothing, so labels later in the list are not stored.
                                    final float ADE_huilv = Float.valueOf(getHuilvBean.getData().get(i).getValue());
                                    SharePrefUtil.saveFloat(mContext, "ADE_huilv", ADE_huilv);
                                } else if ("now_rate_doc".equals(getHuilvBean.getData().get(i).getLabel())) {
                                    final float USD_Huilv = Float.valueOf(getHuilvBean.getData().get(i).getValue());
                                    SharePrefUtil.saveFloat(mContext, "USD_Huilv", USD_Huilv);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
    /**
     * 初始化热门商品显示的列表
     */
    private void initHotGoodsList() {
        // A span count of 1 with HORIZONTAL orientation gives one row that scrolls sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        hotBabeRecycler.setLayoutManager(staggeredGridLayoutManager);
        //设置item间的间距
        hotBabeRecycler.addItemDecoration(new SpacesItemDecoration(10));
        mHotGoodsAdapter = new HotAdapter(mContext);
        hotBabeRecycler.setAdapter(mHotGoodsAdapter);
        // A hot goods keyword always opens the goods search, whatever isGoods holds.
        mHotGoodsAdapter.setOnClickListener(dataBean -> {
            String label = dataBean.getLabel();
            startActivity(new Intent(mContext, SearchGoodsActivity.class)
                    .putExtra("keyWord", label)
                    .putExtra("homesearch", true));
        });
    }

    /**
     * 初始化热门店铺显示的列表
     */
    private void initHotShopList() {
        StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        popularShopsRecycler.setLayoutManager(staggeredGridLayoutManager1);
        //设置item间的间距
        popularShopsRecycler.addItemDecoration(new SpacesItemDecoration(10));
        mHotShopAdapter = new HotAdapter(mContext);
        popularShopsRecycler.setAdapter(mHotShopAdapter);
        // A hot store keyword always opens the store search, whatever isGoods holds.
        mHotShopAdapter.setOnClickListener(dataBean -> {
            String label = dataBean.getLabel();
            startActivity(new Intent(mContext, SearchStoreActivity.class).putExtra("keyWord", label));
        });
    }

    /**
     * 初始化历史搜索
     */
    private void initHistroyList() {
        // A vertical list with a divider between rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        searchHistoryRecycler.setLayoutManager(linearLayoutManager);
        searchHistoryRecycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        searchHistoryAdapter = new SearchHistoryAdapter(mContext);
        searchHistoryRecycler.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnClickListener(new SearchHistoryAdapter.OnClickListener() {
            @Override
            public void onDelClick(String id, int position) {
                // The row's id and adapter position go to delHistroyData, which removes that
                // single row once the server confirms.
                delHistroyData(id, position);
            }

            @Override
            public void onItemClick(SearchHistory.DataBean dataBean) {
                // A remark of "0" marks a goods search. Any other value sends the keyword to the
                // store search.
                if (dataBean.getRemark().equals("0")) {
                    startActivity(new Intent(mContext, SearchGoodsActivity.class).putExtra("keyWord", dataBean.getName()).putExtra("homesearch", true));
                } else {
                    startActivity(new Intent(mContext, SearchStoreActivity.class).putExtra("keyWord", dataBean.getName()));
                }
            }
        });
    }

    /**
     * 热搜接口
     */
    private void initData(String type) {
        // A type of "1" fills the hot goods adapter, and any other type fills the hot store
        // adapter. A successful but empty list leaves the adapter as it was, and errors are only
        // logged.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        addSubscribe(RetrofitUtil.Api().getKeywords(map).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            if (TextUtils.equals("000", bean.getCode())) {
                if (bean.getData().size() > 0) {
                    if (type.equals("1")) {
                        mHotGoodsAdapter.setDataList(bean.getData());
                        mHotGoodsAdapter.notifyDataSetChanged();
                    } else {
                        mHotShopAdapter.setDataList(bean.getData());
                        mHotShopAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, throwable -> LLog.d(throwable.getMessage())));
    }

    /**
     * 查询历史接口
     */
    private void initHistroyData() {
        // memberId is sent only when the id is non-empty. Without it the request goes out with an
        // empty map.
        String id = holder.getMemberInfo().getId();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("memberId", id);
        }
        addSubscribe(RetrofitUtil.Api().getShopHistory(map).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            if (TextUtils.equals("000", bean.getCode())) {
                // An empty result leaves the rows already shown in place. After a clear-all, the
                // adapter was already emptied by delHistroyData.
                if (bean.getData().size() > 0) {//查询历史数据有值得话才显示列表
                    searchHistoryAdapter.setDataList(bean.getData());
                    searchHistoryAdapter.notifyDataSetChanged();
                }
            }
        }, throwable -> {
        }));
    }

    /**
     * 删除历史搜索接口
     */
    private void delHistroyData(String id, int position) {
        // An empty id is not sent, so the request carries only memberId. clearAllTv uses this
        // together with position -1 to delete all history. The local list changes only after the
        // server answers "000".
        String memberId = holder.getMemberInfo().getId();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("memberId", memberId);
        addSubscribe(RetrofitUtil.Api().delHistory(map).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            if (TextUtils.equals("000", bean.getCode())) {
                // A position of 0 or more removes that one row. A negative position, as sent by
                // clearAllTv, empties the whole list.
                if (position >= 0) {
                    searchHistoryAdapter.remove(position);
                } else {
                    searchHistoryAdapter.clear();
                }
            }
        }, throwable -> LLog.d(throwable.getMessage())));
    }

    @Override
    protected void initBundleData() {
    }

    /**
     * 弹出商品或商家的选择列表
     *
     * @param v
     */
    public void showPopupWindow(View v) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_popwindow, null);
        TextView goods = contentView.findViewById(R.id.goodPopTv);
        TextView store = contentView.findViewById(R.id.storePopTv);
        // The window is 300 pixels wide and focusable. Together with the background drawable, this
        // lets a touch outside the window dismiss it.
        PopupWindow popupWindow = new PopupWindow(contentView, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v);
        // Picking an option updates the label shown in searchTv and sets isGoods, which only the
        // keyboard and icon paths read.
        goods.setOnClickListener(v1 -> {
            searchTv.setText(getResources().getString(R.string.goods));
            popupWindow.dismiss();
            isGoods = true;
        });
        store.setOnClickListener(v12 -> {
            searchTv.setText(getResources().getString(R.string.the_store));
            popupWindow.dismiss();
            isGoods = false;
        });
    }

    @OnClick({R.id.clearAllTv, R.id.searchCancleTv, R.id.searchTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearAllTv://删除所有的历史搜索
                // An empty id and position -1 together mean delete every history entry.
                delHistroyData("", -1);
                break;
            case R.id.searchCancleTv:
                finish();
                break;
            case R.id.searchTv:
                showPopupWindow(searchTv);
                break;
        }
    }

    /**
     * Disposing cancels every pending request added through addSubscribe, so no callback updates
     * adapters after the screen is gone. A disposed CompositeDisposable disposes anything added to
     * it later.
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    protected void addSubscribe(Disposable subscription) {
        // The container is created on first use, so requests can be added before any other setup.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops main-thread callbacks from touching views of
        // a destroyed activity.
        unSubscribe();
        super.onDestroy();
    }
}
