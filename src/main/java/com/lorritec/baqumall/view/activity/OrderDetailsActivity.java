/*
 * Shows the details of one order and lets the user act on it according to its status. init reads
 * the status, shop name, payment code and item list from the launching Intent, sets the payment
 * label and picks which action buttons show. initBundleData reads the order id, exchange rates and
 * user id, then calls getXindong; onResume calls getXindong again. getXindong fetches an advance
 * value and then calls getOrderDetail, which fills the views and stores the prices, order number
 * and returned data that the click handlers need. Until that response arrives, dataBean and the
 * price fields are null, so the click handlers either skip their request or send null extras.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.Advance;
import com.lorritec.baqumall.model.CommonBean;
import com.lorritec.baqumall.model.OrderDetailsBean;
import com.lorritec.baqumall.model.OrderListBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.OrderDetailsAdpater;
import com.lorritec.baqumall.view.widget.MyLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields: the Intent extras, the returned DataBean and the values derived
 * from it. Clicks branch on the status string passed in, not on the status in the server response.
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.ordernum)
    TextView ordernum;
    @BindView(R.id.store)
    TextView store;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_adress)
    TextView orderAdress;
    @BindView(R.id.lin_more)
    LinearLayout linMore;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.li_orderaddress)
    LinearLayout liOrderaddress;
    @BindView(R.id.li_ordernumber)
    LinearLayout liOrdernumber;
    @BindView(R.id.disbursements_pay)
    TextView disbursementsPay;
    @BindView(R.id.disbursements_pay2)
    TextView disbursementsPay2;
    @BindView(R.id.disbursements_pay3)
    TextView disbursementsPay3;
    @BindView(R.id.yijia_pay)
    TextView yijiaPay;
    @BindView(R.id.yijia_pay2)
    TextView yijiaPay2;
    @BindView(R.id.sure_pay)
    TextView surePay;
    @BindView(R.id.sure_pay2)
    TextView surePay2;
    @BindView(R.id.sure_pay3)
    TextView surePay3;
    @BindView(R.id.liuyan)
    TextView liuyan;
    @BindView(R.id.payment)
    TextView payment;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.shipment_number)
    TextView shipment_number;
    @BindView(R.id.total_commodity)
    TextView totalCommodity;
    @BindView(R.id.yijia_commodity)
    TextView yijiaCommodity;
    @BindView(R.id.sure_commodity)
    TextView sureCommodity;
    @BindView(R.id.classifyChildRecycler)
    RecyclerView classifyChildRecycler;
    /**
     * Replaced by the server's item list in getOrderDetail; the item click listener indexes into
     * whatever list is current.
     */
    private List<OrderDetailsBean.DataBean.OrderItemsBean> childList = new ArrayList<OrderDetailsBean.DataBean.OrderItemsBean>();
    @BindView(R.id.cancelorder)
    TextView cancelorder;
    @BindView(R.id.topay)
    TextView topay;

    /**
     * Order id from the Intent; used for the detail request and passed on to the pay and return
     * screens.
     */
    private String orderId = "";
    /**
     * Status code from the Intent ("1" to "7"); decides the toolbar title, which buttons show and
     * what they do.
     */
    private String status = "";
    /**
     * Toolbar title chosen in initToolBar(String); an unknown status leaves the previous value,
     * initially empty.
     */
    private String title = "";
    /**
     * Payment method code from the Intent, mapped to a label in init.
     */
    private String payMent;
    private OrderDetailsAdpater orderDetailsAdpater;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tuihuo)
    LinearLayout tuihuo;
    @BindView(R.id.Schedule)
    TextView Schedule;
    @BindView(R.id.Didnot_pass_reason)
    TextView DidnotPassReason;
    @BindView(R.id.Returns_reason)
    TextView ReturnsReason;
    @BindView(R.id.tuihuoyuanyin)
    LinearLayout tuihuoyuanyin;
    @BindView(R.id.weitongguoyuanyin)
    LinearLayout weitongguoyuanyin;
    /**
     * Return state copied from the first entry of the order's return list: its returnType picks
     * the progress text, and cause and notCause are forwarded to the reason screen.
     */
    private String returnType = "";
    private String cause = "";
    private String notCause = "";
    @BindView(R.id.wuliudanhao)
    LinearLayout wuliudanhao;
    /*物流公司*/
    @BindView(R.id.logistics_company)
    TextView logistics_company;
    /*物流单号*/
    private String str_shipment_number;

    /*物流公司*/
    private String str_logistics_company;
    /**
     * Empty or null stops getXindong from sending anything, so the order detail is then never
     * loaded.
     */
    private String userId = "";
    /**
     * Last advance value from getXindong; starts at 0 and keeps its old value when that request
     * returns a non-success code.
     */
    private double xindongzhi = 0;

    /**
     * Dollar and AED rates stored as strings so they can build BigDecimal values for the currency
     * conversions.
     */
    private String USD_Huilv;
    private String ADE_huilv;

    OrderDetailsBean.DataBean.OrderReturnBean orderReturnBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void init() {
        // Status can be null when the extra is missing; TextUtils.equals then matches no branch in
        // the code below.
        status = getIntent().getStringExtra("status");
        LLog.d("statusstatus == " + status);

        shoperName = getIntent().getStringExtra("shoperName");
        payMent = getIntent().getStringExtra("payMent");
        LLog.d("payMent == " + payMent);
        itemsBean = (List<OrderListBean.DataBean.OrderItemsBean>) getIntent().getSerializableExtra("itemList");
        String weixin = (String) getResources().getText(R.string.wechat);
        String alipay = (String) getResources().getText(R.string.pay_treasure);
        String xindongzhi = (String) getResources().getText(R.string.tachycardia);
        String xianxiazhifu = (String) getResources().getText(R.string.offline_payment);
        String Unpaid = (String) getResources().getText(R.string.Unpaid);
        // Maps payment codes "1" to "8" to a label; any other value, including null, shows the
        // Unpaid string.
        if (TextUtils.equals(payMent, "1")) {
            payment.setText(alipay);
        } else if (TextUtils.equals(payMent, "2")) {
            payment.setText(weixin);
        } else if (TextUtils.equals(payMent, "3")) {
            payment.setText("paypal");
        } else if (TextUtils.equals(payMent, "4")) {
            payment.setText(xianxiazhifu);
        } else if (TextUtils.equals(payMent, "5")) {
            payment.setText(xindongzhi);
        } else if (TextUtils.equals(payMent, "6")) {
            payment.setText("动态钱包");
        } else if (TextUtils.equals(payMent, "7")) {
            payment.setText("本金钱包");
        } else if (TextUtils.equals(payMent, "8")) {
            payment.setText("收益钱包");
        } else {
            payment.setText(Unpaid);
        }


        // Sets button visibility and title from the Intent status before any server data arrives;
        // getOrderDetail may later change the cancel button for status "3".
        initToolBar(status);
        store.setText(shoperName);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderDetailsActivity.this);
        classifyChildRecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off and the size is fixed because the list sits inside the
        // page layout.
        classifyChildRecycler.setNestedScrollingEnabled(false);
        classifyChildRecycler.setHasFixedSize(true);
        // This call replaces the LinearLayoutManager set three lines above, so
        // MyLinearLayoutManager is the one in use.
        classifyChildRecycler.setLayoutManager(new MyLinearLayoutManager(this));
    }

    @Override
    protected void initBundleData() {
        orderId = getIntent().getStringExtra("orderId");
        LLog.d("statusstatus22 == " + orderId);
        // Rates are read from holder and turned into strings; for example a rate of 0.14 becomes
        // "0.14", which the BigDecimal multiplications in getOrderDetail use.
        USD_Huilv = String.valueOf(holder.dollarRate);
        ADE_huilv = String.valueOf(holder.aedRate);
        userId = holder.getMemberInfo().getId();
        countryName=getIntent().getStringExtra("countryName");
        // Starts the chain getXindong, then getOrderDetail; the user id must be set first or
        // nothing is requested.
        getXindong(userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the advance value and the order detail again each time the screen returns, so
        // changes made on the pay or return screens show up.
        getXindong(userId);
    }

    @Override
    protected void onDestroy() {
        // Disposes the detail request so its callback cannot update views after the activity is
        // destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Fetches the order on an IO thread and applies it on the main thread. The xindongzhi argument
     * is not read here.
     */
    private void getOrderDetail(String orderId, double xindongzhi) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        LLog.e("map = " + map);
        // In RxJava 2 an exception thrown inside this success callback, such as a get(0) on an
        // empty list, stops it at that point and goes to the error consumer, which only logs it.
        disposables.add(RetrofitUtil.Api().getOrderDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderDetailsBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void accept(OrderDetailsBean orderDetailsBean) throws Exception {
                // Only code "000" counts as success; any other code leaves every view unchanged
                // without a message.
                if (TextUtils.equals("000", orderDetailsBean.getCode())) {
                    dataBean = orderDetailsBean.getData();
                    // The shop id comes from the first order item; an empty item list stops the
                    // callback here.
                    companyId = dataBean.getOrderItems().get(0).getCompanyId();
                    ordernum.setText(dataBean.getOrderNum());
                    orderName.setText(dataBean.getShipName());
                    orderPhone.setText(dataBean.getShipTel());
                    orderAdress.setText(dataBean.getAddress());
                    // Points are appended only when jifen is non-zero; 0 shows just the yuan
                    // total.
                    if (dataBean.getJifen() != 0)
                        disbursementsPay.setText("¥" + Utils.get3Double(dataBean.getTotalCost()) + "+" + Utils.get3Double(dataBean.getJifen()) + "积分");
                    else
                        disbursementsPay.setText("¥" + Utils.get3Double(dataBean.getTotalCost()));
                    // Converts through String.valueOf so BigDecimal gets the decimal text of the
                    // double. For example a total of 99.9 at rate 0.14 gives 99.9 × 0.14 = 13.986,
                    // which get4Double then formats.
                    disbursementsPay2.setText("$" + Utils.get4Double(new BigDecimal(String.valueOf(dataBean.getTotalCost())).multiply(new BigDecimal(USD_Huilv))));
                    disbursementsPay3.setText("AED" + Utils.get4Double(new BigDecimal(String.valueOf(dataBean.getTotalCost())).multiply(new BigDecimal(ADE_huilv))));
                    yijiaPay2.setText("-" + Utils.get3Double(dataBean.getXiaofeiXindong()));
                    surePay.setText("¥" + Utils.get3Double(dataBean.getCostProtect()));
                    surePay2.setText("$" + Utils.get4Double(new BigDecimal(dataBean.getCostProtect()).multiply(new BigDecimal(USD_Huilv))));
                    surePay3.setText("AED" + Utils.get4Double(new BigDecimal(dataBean.getCostProtect()).multiply(new BigDecimal(ADE_huilv))));

                    // A null logistics name or number shows the no_information string; the text
                    // shown is also stored for the logistics screen. An empty string is shown as
                    // it is.
                    if (dataBean.getLogisticsName() == null) {
                        str_logistics_company = (String) getResources().getText(R.string.no_information);
                        logistics_company.setText(str_logistics_company);
                    } else {
                        str_logistics_company = dataBean.getLogisticsName();
                        logistics_company.setText(str_logistics_company);
                    }
                    if (dataBean.getLogisticsNum() == null) {
                        str_shipment_number = (String) getResources().getText(R.string.no_information);
                        shipment_number.setText(str_shipment_number);
                    } else {
                        str_shipment_number = dataBean.getLogisticsNum();
                        shipment_number.setText(str_shipment_number);
                    }


                    liuyan.setText(dataBean.getOrderMsg());
                    //支付的价格
                    price = String.valueOf(dataBean.getTotalCost());
                    dPrice = Utils.get4Double(new BigDecimal(String.valueOf(dataBean.getTotalCost())).multiply(new BigDecimal(USD_Huilv)));
                    aPrice = Utils.get4Double(new BigDecimal(String.valueOf(dataBean.getTotalCost())).multiply(new BigDecimal(ADE_huilv)));

                    orderNum = dataBean.getOrderNum();
                    costXindong = String.valueOf(dataBean.getCostxindong());

                    tvTime.setText(Utils.times(String.valueOf(dataBean.getCreatetime())));
                    childList = dataBean.getOrderItems();
                    // Checks the status returned by the server, not the Intent status. When it is
                    // "3" and the first item's isQianggou is "0", the cancel button becomes a
                    // refund button; otherwise it is hidden. A null isQianggou leaves it as
                    // initToolBar set it.
                    if (TextUtils.equals("3", dataBean.getStatus()) && childList.get(0).getIsQianggou() != null) {
                        if (childList.get(0).getIsQianggou().equals("0")) {
                            cancelorder.setVisibility(View.VISIBLE);
                            cancelorder.setText(R.string.Refunds);
                        } else
                            cancelorder.setVisibility(View.GONE);
                    }

                    // A new adapter is built on every load, so each resume redraws the list from
                    // the latest data.
                    orderDetailsAdpater = new OrderDetailsAdpater(OrderDetailsActivity.this, dataBean);
                    orderDetailsAdpater.setDataList(childList);
                    classifyChildRecycler.setAdapter(orderDetailsAdpater);
                    orderDetailsAdpater.setClassifyChildItemClickListern(new OrderDetailsAdpater.ClassifyChildItemClickListern() {
                        @Override
                        public void childItemClick(int position) {
                            // Works out the group price passed to the goods page. groupType "1"
                            // multiplies dealPrice × activityPrice × countryBili, "2" multiplies
                            // dealPrice × countryBili, and any other value leaves 0. For example
                            // 100 × 0.8 × 1.0 gives 80, which get4Double formats and
                            // Double.valueOf parses back.
                            String zhekoujia = String.valueOf(childList.get(position).getDealPrice());
                            String activityPrice = String.valueOf(Double.valueOf(childList.get(position).getActivityPrice()));
                            String countryBili = String.valueOf(childList.get(position).getCountryBili());
                            double bulkprice = 0;
                            if (TextUtils.equals("1", childList.get(position).getGroupType())) {
                                bulkprice = Double.valueOf(Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili))));
                            } else if (TextUtils.equals("2", childList.get(position).getGroupType())) {
                                bulkprice = Double.valueOf(Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili))));
                            }
                            LLog.d("get4Double =1= " + zhekoujia + ";" + activityPrice + ";" + countryBili);
                            LLog.d("get4Double == " + Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili))));
                            // Navigation only happens when both flags are non-null. isPintuan is
                            // tested before isQianggou, so an item with both set to "1" opens the
                            // group page, not the flash page.
                            if (childList.get(position).getIsPintuan() != null && childList.get(position).getIsQianggou() != null) {
                                if ((childList.get(position).getIsPintuan().equals("0")) && childList.get(position).getIsQianggou().equals("0")) {
                                    Intent intent = new Intent(OrderDetailsActivity.this, GoodsInfoActivity.class);
                                    intent.putExtra("goodsId", childList.get(position).getGoodsId());
                                    startActivity(intent);
                                } else if (childList.get(position).getIsPintuan().equals("1")) {
                                    Intent intent = new Intent(OrderDetailsActivity.this, GoodsInfoActivity.class);
                                    intent.putExtra("goodsId", childList.get(position).getGoodsId());
                                    intent.putExtra("group", true);
                                    intent.putExtra("groupNum", childList.get(position).getActivityPeopleNum());
                                    intent.putExtra("bulkprice", bulkprice);
                                    startActivity(intent);
                                } else if (childList.get(position).getIsQianggou().equals("1")) {
                                    Intent intent = new Intent(OrderDetailsActivity.this, GoodsInfoActivity.class);
                                    intent.putExtra("goodsId", childList.get(position).getGoodsId());
                                    intent.putExtra("isFlash", true);
                                    startActivity(intent);
                                }
                            }

                        }
                    });
                    // Reads only the first return record. An empty list stops the callback here,
                    // after the list has been shown, so the return progress texts stay unset.
                    returnType = dataBean.getOrderReturn().get(0).getReturnType();
                    cause = dataBean.getOrderReturn().get(0).getCause();
                    notCause = dataBean.getOrderReturn().get(0).getNotCause();
                    // returnType "1" and "3" hide the action button and the rejection reason row.
                    // "2" shows the rejection reason and hides the button only after causeNum
                    // reaches 3. An empty or unknown type changes nothing.
                    if (!TextUtils.isEmpty(returnType)) {
                        if (TextUtils.equals("1", returnType)) {
                            Schedule.setText("审核中");
                            topay.setVisibility(View.GONE);
                            weitongguoyuanyin.setVisibility(View.GONE);
                        } else if (TextUtils.equals("2", returnType)) {
                            Schedule.setText("未通过");
                            if (dataBean.getOrderReturn() != null && dataBean.getOrderReturn().get(0).getCauseNum() >= 3) {
                                topay.setVisibility(View.GONE);
                            }
                            weitongguoyuanyin.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals("3", returnType)) {
                            Schedule.setText("已通过");
                            topay.setVisibility(View.GONE);
                            weitongguoyuanyin.setVisibility(View.GONE);
                        }
                    }

                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                // Network or parse failures are only logged; the screen keeps whatever it showed
                // before.
                LLog.d(throwable.getMessage());
            }
        }));
    }

    /**
     * Values filled by init and getOrderDetail and read later by onViewClicked; each stays null
     * until its source has run.
     */
    private List<OrderListBean.DataBean.OrderItemsBean> itemsBean;
    private String shopName = "";
    private String dPrice;
    private String aPrice;
    private String price;
    private String shoperName;
    private String orderNum;
    private String companyId;
    private String costXindong;
    private String countryName;

    /**
     * Sets the action buttons and title for the Intent status, then passes the title to the
     * three-argument initToolBar with a listener in which only the back action does anything (it
     * finishes the activity).
     */
    public void initToolBar(String status) {
        if (TextUtils.equals("1", status)) {
            cancelorder.setVisibility(View.VISIBLE);
            topay.setVisibility(View.VISIBLE);
            cancelorder.setText(R.string.cancel_order);
            topay.setText(R.string.To_pay);
            title = (String) getResources().getText(R.string.No_payment);
        } else if (TextUtils.equals("2", status)) {
            cancelorder.setVisibility(View.VISIBLE);
            cancelorder.setText(getResources().getText(R.string.Refunds));
            topay.setVisibility(View.GONE);
            topay.setText(R.string.cancel_order);
            title = (String) getResources().getText(R.string.No_delivery);
        } else if (TextUtils.equals("3", status)) {
            topay.setVisibility(View.VISIBLE);
            topay.setText(R.string.confirm_receiving);
            title = (String) getResources().getText(R.string.No_receiving);
        } else if (TextUtils.equals("4", status)) {
            cancelorder.setVisibility(View.GONE);
            topay.setVisibility(View.GONE);
            title = (String) getResources().getText(R.string.completed);
        } else if (TextUtils.equals("5", status)) {
            cancelorder.setVisibility(View.GONE);
            topay.setVisibility(View.GONE);
            title = (String) getResources().getText(R.string.no_evaluation);
        } else if (TextUtils.equals("6", status)) {
            cancelorder.setVisibility(View.GONE);
            topay.setVisibility(View.GONE);
            title = (String) getResources().getText(R.string.yiquxiao);
        } else if (TextUtils.equals("7", status)) {
            cancelorder.setVisibility(View.GONE);
            topay.setVisibility(View.VISIBLE);
            topay.setText((String) getResources().getText(R.string.Refunds));
            title = (String) getResources().getText(R.string.Refunds);
            tuihuo.setVisibility(View.VISIBLE);
        }
        initToolBar(1,
                title,
                new ToolBarClickListener() {
                    @Override
                    public void returnClick() {
                        finish();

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

                    @Override
                    public void menuClick() {

                    }

                });
    }

    /**
     * Dispatches every bound click. Actions that need server data check dataBean first, so taps
     * before the detail loads do nothing for those cases.
     */
    @OnClick({R.id.cancelorder, R.id.store, R.id.topay, R.id.lin_more, R.id.wuliudanhao, R.id.tuihuoyuanyin, R.id.weitongguoyuanyin, R.id.payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelorder:
                // Status "1" cancels the order through updateStatus; "2" and "3" open the return
                // screen with the order id. Any other status does nothing.
                if (TextUtils.equals("1", status)) {
                    if (dataBean != null)
                        updateStatus(dataBean.getOrderNum());
                } else if (TextUtils.equals("2", status)) {
                    Intent intent = new Intent(mContext, OrderReturnActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if (TextUtils.equals("3", status)) {
                    Intent intent = new Intent(this, OrderReturnActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
                break;
            case R.id.store:
                // companyId is null until getOrderDetail has run.
                Intent intent = new Intent(this, ShopAcitivty.class);
                intent.putExtra("companysId", companyId);
                startActivity(intent);
                break;
            case R.id.topay:
                // Status "1" opens payment with the stored prices, "2" cancels, "3" confirms
                // receipt using the returned record's id (not the order number), and "7" opens the
                // return screen.
                if (TextUtils.equals("1", status)) {
                    intent = new Intent(new Intent(mContext, PayActivity.class));
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("price", price);
                    intent.putExtra("dPrice", dPrice);
                    intent.putExtra("aPrice", aPrice);
                    LLog.d("aPrice == " + aPrice);
                    intent.putExtra("orderNum", orderNum);
                    intent.putExtra("countryName", countryName);
                    startActivity(intent);
                } else if (TextUtils.equals("2", status)) {
                    if (dataBean != null)
                        updateStatus(dataBean.getOrderNum());

                } else if (TextUtils.equals("3", status)) {
                    if (dataBean != null)
                        receiveGoods(dataBean.getId());
                } else if (TextUtils.equals("7", status)) {
                    intent = new Intent(mContext, OrderReturnActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);

                }

                break;
            case R.id.lin_more:
                intent = new Intent(this, TakeOverAddressActivity.class);
                startActivity(intent);

                break;
            case R.id.wuliudanhao:
                // Passes the logistics name and number stored in getOrderDetail, which may be the
                // no_information text.
                intent = new Intent(this, LogisticsActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("str_logistics_company", str_logistics_company);
                intent.putExtra("str_shipment_number", str_shipment_number);
                startActivity(intent);
                break;
            case R.id.tuihuoyuanyin:
                // Type "1" shows the return reason; type "2" below shows the rejection reason,
                // each with its matching cause string.
                intent = new Intent(this, TuihuoYuanyinActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("cause", cause);
                startActivity(intent);
                break;
            case R.id.weitongguoyuanyin:
                intent = new Intent(this, TuihuoYuanyinActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("cause", notCause);
                startActivity(intent);
                break;
        }
    }

    /**
     * Deletes the order by id; on code "000" it shows a toast and closes the screen, on any other
     * code it shows a failure toast, and on network errors it only logs.
     */
    public void deleteOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitUtil.Api().deleteOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonBean>() {
            @Override
            public void accept(final CommonBean commonBean) throws Exception {
                Log.d("11111111", "22222222");
                Log.d("dataBeanList == " + 3333, commonBean.getCode());

                if ("000".equals(commonBean.getCode())) {
                    Toast.makeText(getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT).show();
                    OrderDetailsActivity.this.finish();
                } else {
                    Toast.makeText(getApplicationContext(), "删除失败！", Toast.LENGTH_SHORT).show();


                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                LLog.d(throwable.getMessage());
            }
        });
    }

    /**
     * Fetches the user's advance value, then loads the order detail whether the code is success or
     * not; a network error is only logged and the detail is not loaded. A null or empty user id
     * sends nothing.
     */
    public void getXindong(String userId) {
        if (userId != null && !"".equals(userId)) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            RetrofitUtil.Api().getXindong(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Advance>() {
                @Override
                public void accept(final Advance advance) throws Exception {
                    Log.d("dataBeanList == " + 3333, advance.getCode());
                    if ("000".equals(advance.getCode())) {
                        // Stored so a later non-success response still passes the last known value
                        // instead of 0.
                        xindongzhi = advance.getData().getAdvance();
                        getOrderDetail(orderId, xindongzhi);
                    } else {
                        Utils.toastError(OrderDetailsActivity.this, "心动值获取失败");
                        getOrderDetail(orderId, xindongzhi);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                    LLog.d(throwable.getMessage());
                }
            });
        }
    }

    /**
     * Confirms receipt; the caller passes the returned record's id. On code "000" the screen
     * closes so the previous list can refresh.
     */
    public void receiveGoods(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitUtil.Api().receiveGoods(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonBean>() {
            @Override
            public void accept(final CommonBean commonBean) throws Exception {
                Log.d("11111111", "22222222");
                Log.d("dataBeanList == " + 3333, commonBean.getCode());

                if ("000".equals(commonBean.getCode())) {
                    Toast.makeText(getApplicationContext(), "确认收货成功！", Toast.LENGTH_SHORT).show();
                    OrderDetailsActivity.this.finish();
                } else {
                    Toast.makeText(getApplicationContext(), "确认收货失败！", Toast.LENGTH_SHORT).show();


                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                LLog.d(throwable.getMessage());
            }
        });
    }

    /**
     * Cancels an order by sending payStatus "6" with the user id. Callers pass the order number,
     * which is sent under the key orderId.
     */
    public void updateStatus(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payStatus", "6");
        map.put("userId", userId);
        RetrofitUtil.Api().updateStatus(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonBean>() {
            @Override
            public void accept(final CommonBean commonBean) throws Exception {
                Log.d("dataBeanList == " + 3333, commonBean.getCode());

                // On success the screen closes; on failure it stays open with a toast, and network
                // errors are only logged.
                if ("000".equals(commonBean.getCode())) {
                    Toast.makeText(getApplicationContext(), "取消订单成功！", Toast.LENGTH_SHORT).show();
                    OrderDetailsActivity.this.finish();
                } else {
                    Toast.makeText(getApplicationContext(), "取消订单失败！", Toast.LENGTH_SHORT).show();


                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                LLog.d(throwable.getMessage());
            }
        });
    }

    /**
     * Set only by a successful detail response; the click handlers check it for null before using
     * it.
     */
    private OrderDetailsBean.DataBean dataBean;

    /**
     * Holds only the detail request; onDestroy disposes it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
}
