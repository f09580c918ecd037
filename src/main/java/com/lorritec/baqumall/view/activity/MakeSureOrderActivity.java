/*
 * Shows the order confirmation screen for either a shopping-cart checkout or a single-item
 * purchase from the goods detail page, chosen by the "type" intent extra ("shopCar" or
 * "goodsInfo"). initBundleData reads the extras and builds the item list, and for carts the
 * comma-joined cart ids. init uses those fields to fill the price labels, choose the adapter,
 * attach the footer that holds the buyer-message field, and load the address list. getAddressList
 * keeps the first address's id and country id in recid and adCountryId. The settle button checks
 * item country ids against adCountryId, then calls createOrder or oneCreateOrder, which on success
 * open PayActivity and close this screen.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.CountryBean;
import com.lorritec.baqumall.model.GoodSpecsBean;
import com.lorritec.baqumall.model.Order;
import com.lorritec.baqumall.model.ShopCarBean;
import com.lorritec.baqumall.model.addressList;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.MakeSureOrderAdapter;
import com.lorritec.baqumall.view.adapter.OneMakeSureOrderAdapter;
import com.lorritec.baqumall.view.widget.SampleFooter;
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
 * 确认订单页
 */

public class MakeSureOrderActivity extends BaseActivity {
    @BindView(R.id.makeSureOrderAddress)
    TextView makeSureOrderAddress;
    /**
     * Not view-bound; initFoot looks it up inside the footer view, so both order calls depend on
     * initFoot having run.
     */
    private EditText makeSureOrderDes;
    @BindView(R.id.makeSureOrderRcycler)
    LRecyclerView makeSureOrderRcycler;
    @BindView(R.id.makeSureOrderPPTv)
    TextView makeSureOrderPPTv;
    @BindView(R.id.makeSureOrderRmbTv)
    TextView makeSureOrderRmbTv;
    @BindView(R.id.makeSureOrderDollorTv)
    TextView makeSureOrderDollorTv;
    @BindView(R.id.makeSureOrderAEDTv)
    TextView makeSureOrderAEDTv;
    @BindView(R.id.makeSureOrderUserName)
    TextView makeSureOrderUserName;
    @BindView(R.id.makeSureOrderUserNum)
    TextView makeSureOrderUserNum;
    @BindView(R.id.makeSureOrderUserEmi)
    TextView makeSureOrderUserEmi;
    @BindView(R.id.makeSureOrderDefault)
    TextView makeSureOrderDefault;
    @BindView(R.id.makeSureOrderToSettleTv)
    TextView makeSureOrderToSettleTv;
    @BindView(R.id.makeSureOrderAddAdressLinear)
    LinearLayout makeSureOrderAddAdressLinear;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    private String shopName;
    private String price;  //人民币
    private String dPrice;  //美元
    private String aPrice; //迪拉姆
    /**
     * Only "shopCar" and "goodsInfo" are handled; each branch in initBundleData, init and the
     * settle click keys on this value.
     */
    private String type;
    private List<ShopCarBean.DataBean.CartListBean> cartListBeanList;
    private List<GoodSpecsBean> goodSpecsBeanList;  //单个商品的列表
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String goodId;  //详情商品id
    private String itemId;  //详情规格id
    private ShopCarBean shopCarBean;
    /**
     * Ids of the checked cart items joined by commas, e.g. ids 5 and 9 give "5,9"; sent as cartIds
     * only when non-empty.
     */
    private String cartIds = "";
    /**
     * Id of the first saved address, or "" when there is none, in which case it is left out of the
     * order request.
     */
    private String recid = "";
    private String countryName;
    /**
     * Country id of the single goods-detail item, compared with adCountryId before a single-item
     * order is placed.
     */
    private String countryId;
    /**
     * Country id of the first saved address; null when the user has no address, so no item country
     * can match it.
     */
    private String adCountryId;
    /**
     * One entry per checked cart item, duplicates included; every entry must equal adCountryId for
     * the cart order to go ahead.
     */
    private List<String> countryIdList; //购物车商品的国家id列表
    private boolean isAlone;
    private boolean isGroup;
    private String isFlashSale;  //是否积分促销商品
    private double jiage;
    private double jifen;
    private String totalJifen;  //总积分
    private String totalPrice; //总价
    /**
     * Stays -1 when the extra is absent, and oneCreateOrder then leaves goodNum out of the
     * request.
     */
    private int goodNum; //商品数量
    private GoodSpecsBean goodsSpecsBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_make_sure_order;
    }

    @Override
    protected void init() {
        initToolBar(1, getResources().getString(R.string.confirm_order), new ToolBarClickListener() {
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
        // For cart orders, shopName already holds the company name of the last group with a
        // checked item, set in initBundleData.
        makeSureOrderPPTv.setText(shopName);
        // When isFlashSale is "0", the total is shown as cash plus points, e.g. totalPrice "20"
        // and totalJifen "100" show "￥ 20+100积分".
        if ("0".equals(isFlashSale)) {
            makeSureOrderRmbTv.setText("￥ " + totalPrice + "+" + totalJifen + "积分");
        } else {
            makeSureOrderRmbTv.setText(price);
        }
        makeSureOrderDollorTv.setText(dPrice);
        makeSureOrderAEDTv.setText(aPrice);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        makeSureOrderRcycler.setLayoutManager(linearLayoutManager);
        if (TextUtils.equals(type, "shopCar")) {
            MakeSureOrderAdapter makeSureOrderAdapter = new MakeSureOrderAdapter(mContext);
            makeSureOrderAdapter.setDataList(cartListBeanList);

            mLRecyclerViewAdapter = new LRecyclerViewAdapter(makeSureOrderAdapter);
            // Cart orders always show the plain price string here, replacing the flash-sale text
            // set above.
            makeSureOrderRmbTv.setText(price);
        } else if (TextUtils.equals(type, "goodsInfo")) {
            OneMakeSureOrderAdapter oneMakeSureOrderAdapter = new OneMakeSureOrderAdapter(mContext);

            // For a flash-sale item, the row shows its own cash and points amounts, each formatted
            // by Utils.get3Double.
            if ("0".equals(isFlashSale)) {
                oneMakeSureOrderAdapter.setPrice("￥ " + Utils.get3Double(jiage) + "+" + Utils.get3Double(jifen) + "积分");
            }

            oneMakeSureOrderAdapter.setDataList(goodSpecsBeanList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(oneMakeSureOrderAdapter);
        }
        makeSureOrderRcycler.setAdapter(mLRecyclerViewAdapter);
        makeSureOrderRcycler.setLoadMoreEnabled(false);
        makeSureOrderRcycler.setPullRefreshEnabled(false);

        // Must run after the adapter is created, because the footer is added to
        // mLRecyclerViewAdapter.
        initFoot();

        // Loads the address up front so adCountryId is known before the settle button is pressed.
        getAddressList();
    }

    @Override
    protected void initBundleData() {

        // isAlone only matters when isGroup is true; together they choose groupType in
        // oneCreateOrder.
        isAlone = getIntent().getBooleanExtra("isAlone", false);
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        shopName = getIntent().getStringExtra("shopName");
        price = getIntent().getStringExtra("price");
        dPrice = getIntent().getStringExtra("dPrice");
        aPrice = getIntent().getStringExtra("aPrice");
        type = getIntent().getStringExtra("type");
        goodId = getIntent().getStringExtra("goodId");
        itemId = getIntent().getStringExtra("itemId");
        isFlashSale = getIntent().getStringExtra("isFlashSale");
        // jiage and jifen default to 0 and are only displayed for flash-sale single items.
        jiage = getIntent().getDoubleExtra("jiage", 0);
        jifen = getIntent().getDoubleExtra("jifen", 0);
        totalJifen = getIntent().getStringExtra("totalJifen");
        totalPrice = getIntent().getStringExtra("totalPrice");
        goodNum = getIntent().getIntExtra("goodNum", -1);
        goodsSpecsBean = (GoodSpecsBean) getIntent().getSerializableExtra("goodsSpecsBean");

        if (TextUtils.equals(type, "shopCar")) {
            countryIdList = new ArrayList<>();
            shopCarBean = (ShopCarBean) getIntent().getSerializableExtra("goodsList");
            cartListBeanList = new ArrayList<>();
            // Walks every shop group and keeps only checked items, collecting each one's cart id
            // and country id in the same order.
            for (ShopCarBean.DataBean dataBean : shopCarBean.getData()) {
                for (ShopCarBean.DataBean.CartListBean cartListBean : dataBean.getCartList()) {
                    if (cartListBean.isChecked()) {
                        shopName = dataBean.getCompanyName();
                        cartListBeanList.add(cartListBean);
                        cartIds += cartListBean.getId() + ",";
                        ShopCarBean.DataBean.CartListBean.GoodsBean goodsBean = cartListBean.getGoods();
                        countryIdList.add(goodsBean.getCountryId());
                    }
                }
            }
            // Removes the trailing comma, turning "5,9," into "5,9".
            cartIds = cartIds.substring(0, cartIds.length() - 1);
        } else if (TextUtils.equals(type, "goodsInfo")) {

            goodSpecsBeanList = new ArrayList<>();
            countryId = goodsSpecsBean.getCountryId();
            // Drops the first character of the price string, e.g. "￥12.50" gives "12.50", which is
            // parsed and written onto the spec bean shown in the list.
            String priceNum = price.substring(1, price.length());
            LLog.e("priceNum = " + priceNum);
            goodsSpecsBean.setPrice(Double.valueOf(priceNum));
            goodSpecsBeanList.add(goodsSpecsBean);
        }
    }

    /*
    * 获取地址列表
    * */
    private void getAddressList() {
        // The dialog is dismissed in onNext and in onError, so it does not stay on screen after
        // either result.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", holder.getMemberInfo().getId());
        LLog.d("" + map);
        RetrofitUtil.Api().TakeOverAdress(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<addressList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(addressList addressList) {
                dismissProgressDialog();
                // Only code "000" updates the address views; any other code leaves recid and
                // adCountryId as they were.
                if (TextUtils.equals(addressList.getCode(), "000")) {
                    // With no saved address, the add-address row is shown in place of the address
                    // card, and recid and adCountryId are cleared.
                    if (addressList.getData().size() <= 0) {
                        makeSureOrderAddAdressLinear.setVisibility(View.VISIBLE);
                        constraintLayout.setVisibility(View.GONE);
                        recid = "";
                        adCountryId = null;
                    } else {
                        makeSureOrderAddAdressLinear.setVisibility(View.GONE);
                        constraintLayout.setVisibility(View.VISIBLE);
                        // Only the first address in the returned list is used for display, recid
                        // and the country check.
                        recid = addressList.getData().get(0).getId();
                        LLog.e(">>>>>>>>>>>>>>>>>>>>>>>>>>" + addressList.getData().get(0).getCountryId());
                        adCountryId = addressList.getData().get(0).getCountryId();
                        makeSureOrderUserName.setText(addressList.getData().get(0).getReceiveName());
                        makeSureOrderUserNum.setText(addressList.getData().get(0).getMobile());
                        makeSureOrderUserEmi.setText(String.valueOf(addressList.getData().get(0).getZip()));
                        makeSureOrderAddress.setText(addressList.getData().get(0).getReceiveAddress());
                    }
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

    /*
    * 确认订单提交
    * */
    private void createOrder() {
        // Cart checkout request; the country id sent comes from AppHolder, not from the items or
        // the address.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", holder.getMemberInfo().getId());
        // Optional parameters are added only when non-empty, so the server never receives an empty
        // cartIds or recid.
        if (!TextUtils.isEmpty(cartIds)) {
            map.put("cartIds", cartIds);
        }
        if (!TextUtils.isEmpty(recid)) {
            map.put("recid", recid);
        }
        map.put("countryId", AppHolder.getCountryId());
        // Buyer message typed into the footer field, trimmed of surrounding whitespace.
        map.put("maijialiuyan", makeSureOrderDes.getText().toString().trim());
        LLog.e("" + map);
        RetrofitUtil.Api().createOrder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Order>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Order order) {
                dismissProgressDialog();
                if (TextUtils.equals(order.getCode(), "000")) {
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("orderId", order.getData().getId());
                    LLog.e("order.getData().getTotalCost() = " + order.getData().getTotalCost());
                    // The payment screen receives the same price strings that came into this
                    // screen, along with the new order's id and number.
                    intent.putExtra("price", price);
                    intent.putExtra("dPrice", dPrice);
                    intent.putExtra("aPrice", aPrice);
                    intent.putExtra("orderNum", order.getData().getOrderNum());
                    // The "countryName" extra actually carries the address country id.
                    intent.putExtra("countryName", adCountryId);
                    intent.putExtra("totalPrice", totalPrice);
                    intent.putExtra("totalJifen", totalJifen);
                    intent.putExtra("isFlashSale", isFlashSale);
                    intent.putExtra("goodNum", goodNum);
                    // For cart orders the total passed on is whatever the total label currently
                    // shows.
                    intent.putExtra("heji", makeSureOrderRmbTv.getText().toString());
                    startActivity(intent);
                    // Closing this screen means going back from payment does not return to the
                    // confirmation page.
                    finish();
                } else {
                    Utils.toastError(mContext, order.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Utils.toastError(mContext, "订单提交失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /*
    * 商品详情-立即购买确认订单
    * */
    private void oneCreateOrder() {
        // Single-item checkout request built from the goods detail extras instead of cart ids.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", holder.getMemberInfo().getId());
        if (!TextUtils.isEmpty(goodId)) {
            map.put("goodId", goodId);
        }
        if (!TextUtils.isEmpty(itemId)) {
            map.put("itemId", itemId);
        }
        if (goodNum != -1) {
            map.put("goodNum", String.valueOf(goodNum));
        }
        if (!TextUtils.isEmpty(recid)) {
            map.put("recid", recid);
        }
        map.put("countryId", AppHolder.getCountryId());
        map.put("maijialiuyan", makeSureOrderDes.getText().toString().trim());
        // groupType is only sent for group purchases: "1" when isAlone is true, "2" otherwise.
        if (isGroup) {
            if (isAlone) {
                map.put("groupType", "1");
            } else {
                map.put("groupType", "2");
            }
        }
        LLog.e("" + map);
        RetrofitUtil.Api().oneCreateOrder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Order>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Order order) {
                dismissProgressDialog();
                if (TextUtils.equals(order.getCode(), "000")) {
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("orderId", order.getData().getId());
                    intent.putExtra("price", price);
                    intent.putExtra("dPrice", dPrice);
                    intent.putExtra("aPrice", aPrice);
                    intent.putExtra("orderNum", order.getData().getOrderNum());
                    intent.putExtra("countryName", adCountryId);
                    intent.putExtra("totalPrice", totalPrice);
                    intent.putExtra("totalJifen", totalJifen);
                    intent.putExtra("isFlashSale", isFlashSale);
                    intent.putExtra("goodNum", goodNum);
                    // Unlike createOrder, the total passed on is always built as cash plus points,
                    // whatever the flash-sale flag is.
                    intent.putExtra("heji", "￥ " + totalPrice + "+" + totalJifen + "积分");
                    startActivity(intent);
                    finish();
                } else {
                    Utils.toastError(mContext, order.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Utils.toastError(mContext, "订单提交失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
    * 通过国家名称获取国家的id
    * */
    private void getCountryId(String countryName) {
        // Looks up a country by name and stores the id of the first match in adCountryId; an empty
        // result leaves adCountryId unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("countryName", countryName);
        LLog.e("countryName = " + countryName);
        RetrofitUtil.Api().getCountryId(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CountryBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CountryBean countryBean) {
                dismissProgressDialog();
                if (TextUtils.equals(countryBean.getCode(), "000")) {
                    if (countryBean.getData().size() > 0) {
                        adCountryId = countryBean.getData().get(0).getId();
                        LLog.e("adCountryId = " + adCountryId);
                    }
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


    @Override
    public void onEventMainThread(Intent intent) {
        super.onEventMainThread(intent);
        // Reloads the address when an event carries "intent" = "refresh", so a newly added or
        // chosen address replaces the old one and its country id.
        if (TextUtils.equals(intent.getStringExtra("intent"), "refresh")) {
            getAddressList();
        }
    }

    @OnClick({R.id.makeSureOrderAddAdressLinear, R.id.makeSureOrderToSettleTv, R.id.constraintLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the add-address row and the existing address card open the address screen
            // tagged "MakeSureOrder".
            case R.id.makeSureOrderAddAdressLinear:
                startActivity(new Intent(mContext, TakeOverAddressActivity.class)
                        .putExtra("activity", "MakeSureOrder"));
                break;

            case R.id.constraintLayout:  //已有收货地址
                startActivity(new Intent(mContext, TakeOverAddressActivity.class)
                        .putExtra("activity", "MakeSureOrder"));
                break;

            case R.id.makeSureOrderToSettleTv:

                // Cart orders go ahead only if every item's country id equals the address country
                // id; e.g. items [3, 3] with address 3 pass, while [3, 4] stop at 4 and show the
                // add-address toast.
                if (TextUtils.equals(type, "shopCar")) {
                    LLog.e("shopCar");
                    LLog.e("countryId = " + countryId);
                    boolean isPass = true;
                    for (String id : countryIdList) {
                        LLog.e("countryId1 = " + id);
                        LLog.e("adCountryId1 = " + adCountryId);
                        // A null adCountryId, meaning no address, fails this test for any non-null
                        // item country id.
                        if (!TextUtils.equals(id, adCountryId)) {
                            isPass = false;
                            break;
                        }
                    }
                    if (isPass) {
                        createOrder();
                    } else {
                        Utils.toastError(mContext, "请先在上方添加收货地址");
                    }
                } else if (TextUtils.equals(type, "goodsInfo")) {
                    // A single item needs its own country id to equal the address country id; the
                    // same toast is shown when they differ.
                    if (TextUtils.equals(countryId, adCountryId)) {
                        oneCreateOrder();
                    } else {
                        Utils.toastError(mContext, "请先在上方添加收货地址");
                    }
                }

                break;

        }
    }

    private void initFoot() {
        // The footer carries the buyer-message EditText, which createOrder and oneCreateOrder
        // read.
        SampleFooter footView = new SampleFooter(this);
        makeSureOrderDes = (EditText) footView.getView().findViewById(R.id.makeSureOrderDes);
        mLRecyclerViewAdapter.addFooterView(footView);
    }
}
