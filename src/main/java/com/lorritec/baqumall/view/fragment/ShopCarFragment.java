/*
 * Shows the member's shopping cart grouped by store and keeps a running total of the checked items
 * in yuan and points, converted to dollars and AED. initData picks between a login prompt and the
 * cart list. For a member it wires the adapter callbacks, then fetches exchange rates in parities,
 * whose success starts the paged load in getShopCar. The check, quantity and delete callbacks
 * change the shared dataBeanList, recompute the totals and write totalPrice, totalJifen,
 * isFlashSale, jiage and thisJifen, which settlement forwards to the order screen. Settlement goes
 * ahead only when exactly one store has checked items whose points fit the balance that getXindong
 * stored in myJifen.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.model.Advance;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.Parities;
import com.lorritec.baqumall.model.ShopCarBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.LogUtil;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.ChoiceCountryActivity;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.MakeSureOrderActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.lorritec.baqumall.view.adapter.ShopCarChildAdapter;
import com.lorritec.baqumall.view.adapter.ShopCarParentAdapter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen fragment. The totals logic is repeated in four callbacks, so a change to how totals
 * are built has to be made in each of them.
 */
public class ShopCarFragment extends BaseFragment {
    /**
     * Cached instance returned by getInstance; the static field keeps one fragment alive for the
     * life of the process.
     */
    private static ShopCarFragment instance = null;
    public static final String TAG = "ShopCarFragment";
    String countryName = "";
    String countryId = "";
    String userId = "";
    /**
     * aedRate and dollarRate are strings turned into BigDecimal at every total; they stay null
     * until parities succeeds, and new BigDecimal(null) throws, so totals need the rates first. A
     * non-empty type stops getShopCar from showing the progress dialog.
     */
    private String aedRate,dollarRate,type;
    @BindView(R.id.shopCarLRecycler)
    LRecyclerView shopCarLRecycler;
    @BindView(R.id.shopCarDollorTv)
    TextView shopCarDollorTv;
    @BindView(R.id.shopCarAEDTv)
    TextView shopCarAEDTv;
    @BindView(R.id.shopCarRmbTv)
    TextView shopCarRmbTv;
    @BindView(R.id.shopCarCheckBox)
    CheckBox shopCarCheckBox;
    @BindView(R.id.emptyShopCarCt)
    ConstraintLayout emptyShopCarCt;
    @BindView(R.id.shopCarcst)
    ConstraintLayout shopCarcst;
    @BindView(R.id.shopCarLogin)
    TextView shopCarLogin;
    @BindView(R.id.loginShopCarLinear)
    LinearLayout loginShopCarLinear;
    @BindView(R.id.shopCarTv)
    TextView shopCarTv;
    @BindView(R.id.shopCarReturn)
    ImageView shopCarReturn;
    @BindView(R.id.titleShopCar)
    TextView titleShopCar;
    @BindView(R.id.menuShopCar)
    ImageView menuShopCar;
    /**
     * Value of the "type" argument; "ac" shows the return arrow.
     */
    private String from;
    ShopCarParentAdapter shopCarParentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Paging state: mCurrentPage is 1-based, and parentRowCountPerPage holds the size of the last
     * page received, so onLoadMore can compare it with rowCountPerPage to tell whether more pages
     * exist.
     */
    private int mCurrentPage = 1;
    private int rowCountPerPage = 10;
    private int parentRowCountPerPage = 0;
    /**
     * One entry per store, each with its cartList; adapter parent and child positions index
     * straight into this list, so it must match what the adapter shows.
     */
    List<ShopCarBean.DataBean> dataBeanList;
    private String totalJifen;
    private String isFlashSale;
    /**
     * jiage and thisJifen are overwritten by each checked item whose flash-sale flag is "0", so
     * after a recompute they hold the last such item in list order. If none is checked they keep
     * their old values. myJifen is the points balance from getXindong.
     */
    private double jiage, thisJifen, myJifen;//myJifen:我的积分
    private String totalPrice;

    /**
     * Creates the fragment on first call and returns the same object afterwards; no arguments are
     * set on it here.
     */
    public static ShopCarFragment getInstance() {
        if (instance == null) {
            instance = new ShopCarFragment();
        }
        return instance;
    }

    /**
     * Only stores the name; the cart request takes its country from AppHolder.getCountryId()
     * instead.
     */
    public void setCountry(String name) {
        countryName = name;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "type" argument into from, which initView uses to decide whether the return
        // arrow shows.
        from = (String) getArguments().get("type");
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_shopcar;
    }

    @Override
    protected void initView(View view) {
        // INVISIBLE rather than GONE keeps the arrow's space, so the title does not shift between
        // the two cases.
        if (TextUtils.equals(from, "ac")) {
            shopCarReturn.setVisibility(View.VISIBLE);
        } else {
            shopCarReturn.setVisibility(View.INVISIBLE);
        }
        titleShopCar.setText(String.valueOf(getResources().getString(R.string.shopcar)));
    }

    @Override
    protected void initData() throws NullPointerException {
        // An empty userId means no member is logged in and selects the login-prompt branch below.
        if (holder != null) {
            userId = holder.getMemberInfo().getId();
        }
        LLog.e("userId = " + userId);
        // Logged out: the cart container is hidden and the empty container shows the login link
        // instead of the empty-cart text.
        if (TextUtils.isEmpty(userId)) {
            LLog.e(">>>>>>>>>>>>>>>>>>>>>>>>>");
            shopCarcst.setVisibility(View.GONE);
            emptyShopCarCt.setVisibility(View.VISIBLE);
            shopCarTv.setVisibility(View.GONE);
            loginShopCarLinear.setVisibility(View.VISIBLE);
        } else {
            LLog.e("<<<<<<<<<<<<<<<<<<<<<<<<<<");
            emptyShopCarCt.setVisibility(View.GONE);
            loginShopCarLinear.setVisibility(View.GONE);
            shopCarcst.setVisibility(View.VISIBLE);
            shopCarTv.setVisibility(View.GONE);
            // A new list on each call; the callbacks read the field rather than a captured copy,
            // so after refreh they see the new list.
            dataBeanList = new ArrayList<>();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            shopCarLRecycler.setLayoutManager(linearLayoutManager);
            // The adapter is built once and reused, while its listeners are set again on every
            // call, each replacing the previous one.
            if (shopCarParentAdapter == null) {
                shopCarParentAdapter = new ShopCarParentAdapter(getContext());
            }
            // Store header click opens the store page with that store's id as "companysId".
            shopCarParentAdapter.setOnClickStoreLintener(new ShopCarParentAdapter.OnClickStoreLintener() {
                @Override
                public void storeClick(int parentPosition) {
                    startActivity(new Intent(mContext, ShopAcitivty.class).putExtra("companysId", dataBeanList.get(parentPosition).getId()));
                }
            });
            // Item click opens the goods page for the child at (parentPosition, position).
            shopCarParentAdapter.setOnItemClickListener(new ShopCarChildAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, int parentPosition) {
                    LLog.e("222222222222222222222222");
                    startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId", dataBeanList.get(parentPosition).getCartList().get(position).getGoodsId()));
                }
            });
            // Store checkbox: copies the store's new state to the store and all of its items, then
            // rebuilds the totals over every store.
            shopCarParentAdapter.setOnCheckClickListener(new ShopCarParentAdapter.OnCheckClickListener() {

                @Override
                public void onCheck(CheckBox shopCarParentCb, int parentPosition, TextView shopCarSubtotalMoney) {
                    // This is the same object held in the list, so the set call further down puts
                    // back the object that was already there.
                    ShopCarBean.DataBean dataBean = dataBeanList.get(parentPosition);
                    // Amounts are built from strings in BigDecimal so sums stay exact; 0.1 times 3
                    // gives exactly 0.3, which double arithmetic would not.
                    BigDecimal allPriceTotal = new BigDecimal("0");
                    BigDecimal allJifenTotal = new BigDecimal("0");
                    if (shopCarParentCb.isChecked()) {
                        dataBean.setChecked(true);
                        for (ShopCarBean.DataBean.CartListBean bean : dataBean.getCartList()) {
                            bean.setChecked(true);
                        }
                    } else {
                        dataBean.setChecked(false);
                        for (ShopCarBean.DataBean.CartListBean bean : dataBean.getCartList()) {
                            bean.setChecked(false);
                        }
                    }
                    // Every checked item is summed here, whatever its store's own flag, so the
                    // total matches what settlement sends.
                    for (ShopCarBean.DataBean bean : dataBeanList
                    ) {
                        {
                            List<ShopCarBean.DataBean.CartListBean> cartLists = bean.getCartList();
                            for (ShopCarBean.DataBean.CartListBean cartListBean : cartLists
                            ) {
                                if (cartListBean.isChecked()) {
                                    // Example: price 12.5, points 10, count 2 adds 25 to the price
                                    // total and 20 to the points total.
                                    BigDecimal price = new BigDecimal(String.valueOf(cartListBean.getGoods().getPrice()));
                                    BigDecimal jifen =  new BigDecimal(String.valueOf(cartListBean.getGoods().getJifen()));
                                    BigDecimal goodsNum = new BigDecimal(String.valueOf(cartListBean.getGoodsNum()));
                                    allPriceTotal = allPriceTotal.add(price.multiply(goodsNum));
                                    allJifenTotal = allJifenTotal.add(jifen.multiply(goodsNum));
                                    // isFlashSale ends up as the flag of the last checked item
                                    // visited, and it is forwarded as a single value at
                                    // settlement.
                                    isFlashSale = cartListBean.getGoods().getIsFlashSale();
                                    if ("0".equals(cartListBean.getGoods().getIsFlashSale())) {
                                        thisJifen = cartListBean.getGoods().getJifen();
                                        jiage = Double.valueOf(String.valueOf(price));
                                    }
                                }
                            }
                        }
                    }
                    dataBeanList.set(parentPosition, dataBean);
                    // Both the inner adapter and the LRecyclerView wrapper are notified; the
                    // wrapper is the adapter the list actually shows.
                    shopCarParentAdapter.setDataList(dataBeanList);
                    shopCarParentAdapter.notifyDataSetChanged();
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    // The yuan total is formatted first, and the dollar and AED amounts are
                    // computed from that formatted string. Example: 25 yuan at a dollar rate of
                    // 0.14 gives 3.5 before formatting.
                    String allPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(allPriceTotal)));
                    String allJifenStr = Utils.get3Double(Double.valueOf(String.valueOf(allJifenTotal)));
                    BigDecimal bAllPriceStr = new BigDecimal(allPriceStr);
                    String dPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bAllPriceStr.multiply(new BigDecimal(dollarRate)))));
                    String aPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bAllPriceStr.multiply(new BigDecimal(aedRate)))));
                    // Stored for onViewClicked, which passes totalPrice on to the order screen.
                    totalPrice = allPriceStr;
                    totalJifen = allJifenStr;
                    if (!"".equals(allJifenTotal)) {
                        // The yuan label shows the price total, then a plus sign, the points total
                        // and the word for points.
                        shopCarRmbTv.setText("￥" + allPriceStr + "+" + allJifenStr + "积分");
                    } else {
                        shopCarRmbTv.setText("￥" + allPriceStr);
                    }
                    shopCarAEDTv.setText("AED" + aPriceStr);
                    shopCarDollorTv.setText("$" + dPriceStr);
                }
            });
            // Quantity buttons read the current count from the TextView, not from the model, and
            // send the new count to the server. The view and model change only when updateCartNum
            // gets a success reply.
            shopCarParentAdapter.setOnAddReduceClickListener(new ShopCarChildAdapter.OnAddReduceClickListener() {
                @Override
                public void add(TextView shopCarChildNum, int childPosition, int parentPosition, CheckBox shopCarChildCb, TextView shopCarSubtotalMoney) {
                    String string = shopCarChildNum.getText().toString().trim();
                    // Integer.valueOf throws NumberFormatException if the label does not hold a
                    // whole number.
                    int intData = Integer.valueOf(string);
                    intData++;
                    updateCartNum(dataBeanList.get(parentPosition).getCartList().get(childPosition).getId(), String.valueOf(intData), shopCarChildNum, childPosition, parentPosition, shopCarChildCb, shopCarSubtotalMoney);
                }

                @Override
                public void reduce(TextView shopCarChildNum, int childPosition, int parentPosition, CheckBox shopCarChildCb, TextView shopCarSubtotalMoney) {
                    String string = shopCarChildNum.getText().toString().trim();
                    int intData = Integer.valueOf(string);
                    // The count never goes below 1; pressing minus at 1 does nothing, and removing
                    // an item goes through delete.
                    if (intData > 1) {
                        intData--;
                        updateCartNum(dataBeanList.get(parentPosition).getCartList().get(childPosition).getId(), String.valueOf(intData), shopCarChildNum, childPosition, parentPosition, shopCarChildCb, shopCarSubtotalMoney);
                    }

                }

                @Override
                public void onCheck(CheckBox shopCarChildCb, int childPosition, int parentPosition, TextView shopCarSubtotalMoney) {
                    LLog.e("shopCarChildCb.isChecked() = " + shopCarChildCb.isChecked());
                    if (shopCarChildCb.isChecked()) {
                        dataBeanList.get(parentPosition).getCartList().get(childPosition).setChecked(true);
                    } else {
                        dataBeanList.get(parentPosition).getCartList().get(childPosition).setChecked(false);
                    }
                    BigDecimal bPrice = new BigDecimal("0");
                    BigDecimal bJifen = new BigDecimal("0");
                    for (ShopCarBean.DataBean bean : dataBeanList
                    ) {
                        // A store counts as checked only when all of its items are checked. A
                        // store with an empty cartList keeps isCheck true and is marked checked.
                        boolean isCheck = true;
                        List<ShopCarBean.DataBean.CartListBean> cartLists = bean.getCartList();
                        for (ShopCarBean.DataBean.CartListBean cartListBean : cartLists
                        ) {
                            if (cartListBean.isChecked()) {
                                BigDecimal price = new BigDecimal(String.valueOf(cartListBean.getGoods().getPrice()));
                                BigDecimal jifen =  new BigDecimal(String.valueOf(cartListBean.getGoods().getJifen()));
                                BigDecimal goodsNum = new BigDecimal(String.valueOf(cartListBean.getGoodsNum()));
                                bPrice = bPrice.add(price.multiply(goodsNum));
                                bJifen = bJifen.add(jifen.multiply(goodsNum));
                                isFlashSale = cartListBean.getGoods().getIsFlashSale();
                                if ("0".equals(cartListBean.getGoods().getIsFlashSale())) {
                                    thisJifen = cartListBean.getGoods().getJifen();
                                    jiage = Double.valueOf(String.valueOf(price));
                                }
                            } else {
                                isCheck = false;
                            }
                        }
                        if (!isCheck) {
                            bean.setChecked(false);
                        } else {
                            bean.setChecked(true);
                        }
                    }
                    // Logging only; no state changes here.
                    for (ShopCarBean.DataBean bean : dataBeanList
                    ) {
                        LLog.e("isCheck = " + bean.isChecked());
                    }
                    shopCarParentAdapter.setDataList(dataBeanList);
                    shopCarParentAdapter.notifyDataSetChanged();
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    String allPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bPrice)));
                    String allJifenStr = Utils.get3Double(Double.valueOf(String.valueOf(bJifen)));
                    BigDecimal bAllPriceStr = new BigDecimal(allPriceStr);
                    String dPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bAllPriceStr.multiply(new BigDecimal(dollarRate)))));
                    String aPricePriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bAllPriceStr.multiply(new BigDecimal(aedRate)))));
                    totalPrice = allPriceStr;
                    totalJifen = allJifenStr;
                    if (!"".equals(allJifenStr)) {
                        shopCarRmbTv.setText("￥" + allPriceStr + "+" + allJifenStr + "积分");
                    } else {
                        shopCarRmbTv.setText("￥" + allPriceStr);
                    }
                    shopCarAEDTv.setText("AED" + aPricePriceStr);
                    shopCarDollorTv.setText("$" + dPriceStr);
                }

                @Override
                public void delete(int childPosition, int parentPosition, TextView shopCarSubtotalMoney) {
                    deleteGoods(dataBeanList.get(parentPosition).getCartList().get(childPosition).getId(), shopCarSubtotalMoney, childPosition, parentPosition);
                }
            });

            // The wrapper lets LRecyclerView add its own refresh and load-more views around the
            // parent adapter's rows.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(shopCarParentAdapter);
            shopCarLRecycler.setAdapter(mLRecyclerViewAdapter);
            shopCarLRecycler.setPullRefreshEnabled(true);
            shopCarLRecycler.setLoadMoreEnabled(true);
            shopCarLRecycler.forceToRefresh();
            shopCarLRecycler.setItemAnimator(new DefaultItemAnimator());
            shopCarLRecycler.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Going back to page 1 makes getShopCar's onNext clear the list before adding,
                    // so a refresh replaces the data instead of appending it.
                    mCurrentPage = 1;
                    getShopCar();
                }
            });
            shopCarLRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page number is raised before the check. Example: with 10 rows per page
                    // and a last page of 7 rows, no request is made and load-more is switched off.
                    // The next refresh resets the page to 1.
                    mCurrentPage++;
                    if (parentRowCountPerPage == rowCountPerPage) {
                        getShopCar();
                    } else {
                        shopCarLRecycler.setNoMore(true);
                    }
                }
            });
            if (!TextUtils.isEmpty(userId)) {
                // Rates come first; parities calls getShopCar only after it has stored dollarRate
                // and aedRate.
                parities();
            }
        }
        // The points balance is requested in both branches; getXindong returns at once for a null
        // or empty id.
        getXindong(holder.getMemberInfo().getId());
    }

    /**
     * 获取我的信动
     */
    public void getXindong(String id) {
        if (id == null || "".equals(id)) {
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        final Consumer<Advance> onNext = new Consumer<Advance>() {
            @Override
            public void accept(Advance advance) throws Exception {
                Log.d("getXindong == 3333", advance.getCode());
                if ("000".equals(advance.getCode())) {
                    //获取成功
                    myJifen = advance.getData().getAdvance();
                } else {
                    Utils.toastError(mContext, "获取失败");
                }
            }
        };
        RetrofitUtil.Api().getXindong(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwable -> {
                    LLog.d(throwable.getMessage());
                });
    }

    /**
     * Shows a fixed toast through Utils.toastError.
     */
    public void onDoubleClick() {
        Utils.toastError(mContext, "购物车");
    }

    @OnClick({R.id.shopCarToSettleTv, R.id.shopCarLogin, R.id.shopCarReturn, R.id.menuShopCar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopCarToSettleTv:
                // The displayed label texts are forwarded as they stand as the price, dPrice and
                // aPrice extras.
                String allPrice = shopCarRmbTv.getText().toString().trim();
                String dPrice = shopCarDollorTv.getText().toString().trim();
                String aPrice = shopCarAEDTv.getText().toString().trim();
                // The whole list, including unchecked stores and items, goes into a new
                // ShopCarBean; the order screen gets every item with its checked flag.
                ShopCarBean shopCarBean = new ShopCarBean();
                shopCarBean.setData(dataBeanList);
                int chickedItemNum = 0;
                // This local total hides the totalJifen field; it is summed as a double from exact
                // BigDecimal products per item.
                double totalJifen = 0;
                for (ShopCarBean.DataBean bean : shopCarBean.getData()
                ) {
                    boolean isCheckedItem = false;
                    for (ShopCarBean.DataBean.CartListBean cartListBean : bean.getCartList()
                    ) {
                        if (cartListBean.isChecked()) {
                            isCheckedItem = true;
                            totalJifen += Double.valueOf(String.valueOf(new BigDecimal(String.valueOf(cartListBean.getGoods().getJifen())).multiply(new BigDecimal(String.valueOf(cartListBean.getGoodsNum())))));
                        }
                    }
                    // Counts stores that have at least one checked item. Example: two checked
                    // items in store A and one in store B give 2, which brings up the
                    // one-store-at-a-time toast.
                    if (isCheckedItem) {
                        chickedItemNum++;
                    }
                }
                LLog.e("checkNum = " + chickedItemNum);
                LLog.e("totalJinfen = " + totalJifen);
                // Exactly one store: the points needed are compared with myJifen. Example: 150
                // needed against a balance of 100 stops here with the not-enough-points toast.
                if (chickedItemNum == 1) {
                    // 判断当前选中商品积分是否超过用户可用积分
                    if (totalJifen > myJifen) {
                        Utils.toastError(mContext, "积分不足");
                        return;
                    }
                    // totalPrice, isFlashSale, jiage and thisJifen come from the last recompute in
                    // a callback, not from this loop; only the points total is recounted here.
                    startActivity(new Intent(getActivity(), MakeSureOrderActivity.class)
                            .putExtra("goodsList", shopCarBean)
                            .putExtra("price", allPrice)
                            .putExtra("dPrice", dPrice)
                            .putExtra("aPrice", aPrice)
                            .putExtra("type", "shopCar")
                            .putExtra("totalPrice", totalPrice)
                            .putExtra("totalJifen", Utils.get3Double(totalJifen))
                            .putExtra("isFlashSale", isFlashSale)
                            .putExtra("jiage", jiage)
                            .putExtra("jifen", thisJifen)
                    );
                } else if (chickedItemNum == 0) {
                    Utils.toastError(mContext, "请选择商品");
                } else {
                    Utils.toastError(mContext, "一次只能结算一个店铺");
                }
                break;
            case R.id.shopCarLogin:
                // Opens login with "shopCar" as activityName.
                startActivity(new Intent(mContext, LoginActivity.class).putExtra("activityName", "shopCar"));
                break;
            case R.id.shopCarReturn:
                // Closes the host activity; the arrow is only visible when the fragment was opened
                // with type "ac".
                getActivity().finish();
                break;
            case R.id.menuShopCar:
                // Drops the navigation menu below the menu icon.
                showPopupWindow(menuShopCar);
                break;
        }
    }

    /**
     * The three labels are reset to zero before every request, while totalPrice, totalJifen and
     * the per-item fields keep their last values.
     */
    public void getShopCar() {
        shopCarRmbTv.setText("￥0.00");
        shopCarAEDTv.setText("AED0.00");
        shopCarDollorTv.setText("$0.00");
        // A non-empty type, set through refreh, loads without the progress dialog.
        if (TextUtils.isEmpty(type)) {
            showProgressDialog();
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        // The country comes from AppHolder, not from countryName or countryId.
        map.put("countryId", AppHolder.getCountryId());
        LLog.e("map = " + map);
        RetrofitUtil.Api().getShopCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopCarBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShopCarBean response) {
                        // The dialog is dismissed on every reply, success or not.
                        dismissProgressDialog();
                        if (dataBeanList == null) {
                            dataBeanList = new ArrayList<>();
                        }
                        if ("000".equals(response.getCode())) {
                            // Page 1 replaces the list; later pages are appended to it.
                            if (mCurrentPage == 1) {
                                dataBeanList.clear();
                            }
                            dataBeanList.addAll(response.getData());
                            // Size of this page only, not of the whole list; onLoadMore compares
                            // it with rowCountPerPage.
                            parentRowCountPerPage = response.getData().size();
                            LLog.e("dataBeanList.size() = " + dataBeanList.size());
                            // Nothing on the first page means an empty cart: the empty container
                            // shows with the empty-cart text instead of the login link.
                            if (mCurrentPage == 1 && dataBeanList.size() == 0) {
                                emptyShopCarCt.setVisibility(View.VISIBLE);
                                shopCarTv.setVisibility(View.VISIBLE);
                                loginShopCarLinear.setVisibility(View.GONE);
                                shopCarcst.setVisibility(View.GONE);
                                shopCarLRecycler.refreshComplete(0);
                            } else {
                                emptyShopCarCt.setVisibility(View.GONE);
                                shopCarTv.setVisibility(View.GONE);
                                shopCarcst.setVisibility(View.VISIBLE);
                                // A page shorter than rowCountPerPage is the last one: page 1 just
                                // ends the refresh, and later pages turn off load-more. A full
                                // page always ends the refresh or load.
                                if (parentRowCountPerPage < rowCountPerPage) {
                                    if (mCurrentPage == 1) {
                                        shopCarLRecycler.refreshComplete(parentRowCountPerPage);
                                    } else {
                                        shopCarLRecycler.setNoMore(true);
                                    }
                                } else {
                                    shopCarLRecycler.refreshComplete(parentRowCountPerPage);
                                }
                                shopCarParentAdapter.setDataList(dataBeanList);
                                shopCarParentAdapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a failure code the page number is rolled back, so the next
                            // load-more asks for the same page again; page 1 stays at 1.
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            shopCarLRecycler.refreshComplete(dataBeanList.size());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // Network errors roll back the page the same way and end the refresh with
                        // the current row count.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        shopCarLRecycler.refreshComplete(dataBeanList.size());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 更新购物车中对应商品数量(增加减少)
     */
    private void updateCartNum(String cartId, String num, TextView shopCarChildNum, int childPosition, int parentPosition, CheckBox shopCarChildCb, TextView shopCarSubtotalMoney) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(cartId)) {
            params.put("cartId", cartId);
        }
        if (!TextUtils.isEmpty(num)) {
            params.put("num", num);
        }
        LLog.d(params + "");
        RetrofitUtil.Api().updateCartNum(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dismissProgressDialog();
                        try {
                            // responseBody.string() reads and consumes the body, so it can only be
                            // read once.
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            //响应之后再加加
                            if (TextUtils.equals("000", jsonObject.getString("code"))) {
                                shopCarChildNum.setText(String.valueOf(num));
                                // The model count is what the totals loop below multiplies by, so
                                // it must change before that loop runs.
                                dataBeanList.get(parentPosition).getCartList().get(childPosition).setGoodsNum(Integer.valueOf(num));
                                BigDecimal allPriceTotal = new BigDecimal("0");
                                BigDecimal allTotalJifen = new BigDecimal("0");
                                // Same totals rebuild as in the checkbox callbacks, but store
                                // flags are left untouched, since a count change does not alter
                                // any checked state.
                                for (ShopCarBean.DataBean bean1 : dataBeanList
                                ) {
                                    List<ShopCarBean.DataBean.CartListBean> cartLists = bean1.getCartList();
                                    for (ShopCarBean.DataBean.CartListBean cartListBean : cartLists
                                    ) {
                                            if (cartListBean.isChecked()) {
                                                BigDecimal price = new BigDecimal(String.valueOf(cartListBean.getGoods().getPrice()));
                                                BigDecimal allJifen = new BigDecimal(String.valueOf(cartListBean.getGoods().getJifen()));
                                                BigDecimal goodsNum = new BigDecimal(String.valueOf(cartListBean.getGoodsNum()));
                                                allPriceTotal = allPriceTotal.add(price.multiply(goodsNum));
                                                allTotalJifen = allTotalJifen.add(allJifen.multiply(goodsNum));
                                                isFlashSale = cartListBean.getGoods().getIsFlashSale();
                                                if ("0".equals(cartListBean.getGoods().getIsFlashSale())) {
                                                    thisJifen = cartListBean.getGoods().getJifen();
                                                    jiage = Double.valueOf(String.valueOf(price));
                                                }
                                            }
                                    }
                                }
                                shopCarParentAdapter.setDataList(dataBeanList);
                                shopCarParentAdapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                String allPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(allPriceTotal)));
                                String allJifenStr = Utils.get3Double(Double.valueOf(String.valueOf(allTotalJifen)));
                                BigDecimal bAllPriceStr = new BigDecimal(allPriceStr);
                                String dPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bAllPriceStr.multiply(new BigDecimal(dollarRate)))));
                                String aPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bAllPriceStr.multiply(new BigDecimal(aedRate)))));
                                totalPrice = allPriceStr;
                                totalJifen = allJifenStr;
                                if (!"".equals(allJifenStr)) {
                                    shopCarRmbTv.setText("￥" + allPriceStr + "+" + allJifenStr + "积分");
                                } else {
                                    shopCarRmbTv.setText("￥" + allPriceStr);
                                }
                                shopCarAEDTv.setText("AED" + aPriceStr);
                                shopCarDollorTv.setText("$" + dPriceStr);
                            }
                        } catch (IOException e) {
                            // Read and parse errors are only printed; the dialog is already
                            // dismissed and the label keeps its old count.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the dialog is closed and nothing else changes; the
                        // count shown stays as it was before the click.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取最新汇率列表
     */
    private void parities() {
        Map<String, String> params = new HashMap<>();
        LLog.d(params + "");
        RetrofitUtil.Api().parities(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Parities>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Parities response) {
                        if (TextUtils.equals(response.getCode(), "000")) {
                            dollarRate = String.valueOf(response.getData().get(1).getValue());
                            LLog.e("dollarRate = " + dollarRate);
                            aedRate = String.valueOf(response.getData().get(0).getValue());
                            LLog.e("aedRate = " + aedRate);
                            // The adapter gets the same two rates as numbers, while the fragment
                            // keeps them as strings for its BigDecimal conversions.
                            shopCarParentAdapter.setUSD_Huilv(response.getData().get(1).getValue());
                            shopCarParentAdapter.setADE_huilv(response.getData().get(0).getValue());
                            //有了汇率之后
                            getShopCar();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog is closed, and getShopCar is not called from
                        // here.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 删除购物车里的商品
     */
    private void deleteGoods(String cartId, TextView shopCarSubtotalMoney, int childPosition, int parentPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("cartId", cartId);
        LLog.d(params + "");
        RetrofitUtil.Api().delete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"), "000")) {
                                // Removing by index shifts later items in the same store down one
                                // place, matching what the adapter shows after notify.
                                dataBeanList.get(parentPosition).getCartList().remove(childPosition);
                                BigDecimal bPrice = new BigDecimal("0");
                                BigDecimal bJifen = new BigDecimal("0");
                                for (ShopCarBean.DataBean bean : dataBeanList
                                ) {
                                    boolean isCheck = true;
                                    List<ShopCarBean.DataBean.CartListBean> cartLists = bean.getCartList();
                                    for (ShopCarBean.DataBean.CartListBean cartListBean : cartLists
                                    ) {
                                        if (cartListBean.isChecked()) {
                                            BigDecimal price = new BigDecimal(String.valueOf(cartListBean.getGoods().getPrice()));
                                            BigDecimal jifen =  new BigDecimal(String.valueOf(cartListBean.getGoods().getJifen()));
                                            BigDecimal goodsNum = new BigDecimal(String.valueOf(cartListBean.getGoodsNum()));
                                            bPrice = bPrice.add(price.multiply(goodsNum));
                                            bJifen = bJifen.add(jifen.multiply(goodsNum));
                                            isFlashSale = cartListBean.getGoods().getIsFlashSale();
                                            if ("0".equals(cartListBean.getGoods().getIsFlashSale())) {
                                                thisJifen = cartListBean.getGoods().getJifen();
                                                jiage = Double.valueOf(String.valueOf(price));
                                            }
                                        } else {
                                            isCheck = false;
                                        }
                                    }
                                    if (!isCheck) {
                                        bean.setChecked(false);
                                    }
                                }
                                for (ShopCarBean.DataBean bean : dataBeanList

                                ) {
                                    LLog.e("isCheck = " + bean.isChecked());
                                }
                                // A zero checked price total reloads from page 1; otherwise only
                                // the adapters are refreshed. Example: with nothing checked,
                                // bPrice is 0 and the cart is fetched again.
                                if (bPrice.compareTo(new BigDecimal("0")) == 0) {
                                    mCurrentPage = 1;
                                    getShopCar();
                                } else {
                                    shopCarParentAdapter.setDataList(dataBeanList);
                                    shopCarParentAdapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                                // The labels are written even when a reload has started;
                                // getShopCar has already set them to zero, and these lines then
                                // write the computed totals.
                                String allPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bPrice)));
                                String allJifenStr = Utils.get3Double(Double.valueOf(String.valueOf(bJifen)));
                                BigDecimal bAllPriceStr = new BigDecimal(allPriceStr);
                                String dPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bAllPriceStr.multiply(new BigDecimal(dollarRate)))));
                                String aPriceStr = Utils.get3Double(Double.valueOf(String.valueOf(bAllPriceStr.multiply(new BigDecimal(aedRate)))));
                                totalPrice = allPriceStr;
                                totalJifen = allJifenStr;
                                if (!"".equals(allJifenStr)) {
                                    shopCarRmbTv.setText("￥" + allPriceStr + "+" + allJifenStr + "积分");
                                } else {
                                    shopCarRmbTv.setText("￥" + allPriceStr);
                                }
                                shopCarAEDTv.setText("AED" + aPriceStr);
                                shopCarDollorTv.setText("$" + dPriceStr);
                            } else {
                                Utils.toastError(mContext, "删除失败");
                            }
                            // Logs the full reply for both success and failure.
                            LogUtil.e("135", jsonObject.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the progress dialog on error; deleteGoods does not show one
                        // itself.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Navigation popup built on each click. The width is 300 pixels, and focusable true lets the
     * back key and outside taps close it. The background drawable is set because older Android
     * versions only dismiss on an outside touch when a background is present.
     */
    public void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_popwindow1, null);
        LinearLayout searchHomeLinear1 = contentView.findViewById(R.id.searchHomeLinear1);
        LinearLayout searchClassifyLinear1 = contentView.findViewById(R.id.searchClassifyLinear1);
        LinearLayout searchCountryLinear1 = contentView.findViewById(R.id.searchCountryLinear1);
        LinearLayout searchMineLinear1 = contentView.findViewById(R.id.searchMineLinear1);

        // 创建一个PopuWidow对象
        PopupWindow popupWindow = new PopupWindow(contentView, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置可触摸
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 以下拉的方式显示，并且可以设置显示的位置
        popupWindow.showAsDropDown(view, -200, 20);


        searchHomeLinear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home and classify both go to MainActivity, with the tab chosen by the "type"
                // extra.
                startActivity(new Intent(mContext, MainActivity.class).putExtra("type", "home"));
                popupWindow.dismiss();
            }
        });
        searchClassifyLinear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MainActivity.class).putExtra("type", "classify"));
                popupWindow.dismiss();

            }
        });
        searchCountryLinear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the country chooser with "shopCar" as its type.
                startActivity(new Intent(mContext, ChoiceCountryActivity.class).putExtra("type", "shopCar"));
                popupWindow.dismiss();
            }
        });
        searchMineLinear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A member with no id is sent to login with index "5"; in that branch the popup is
                // not dismissed.
                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("index", "5");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("type", "user"));
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Stores type, which later suppresses the progress dialog, then runs initData again,
     * rebuilding the list and listeners for the current login state.
     */
    public void refreh(String type) {
        this.type = type;
        initData();
    }
}
