/*
 * Lets the member pick a display currency and one payment way for an order, then reports the
 * payment to the server. init fills the order number, total and points from the intent extras,
 * ticks yuan and the first payment way, shows the amount due, registers the PayPal helper and asks
 * for the member's spendable points. The pay button either hands the dollar amount to PayPalUtil,
 * whose outcome comes back through onActivityResult, or goes straight to payCallBack with the
 * ticked way's code. On code "000" payCallBack posts a refresh event and opens the success screen.
 * The helper registered in init is unregistered in onDestroy.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.Advance;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.pay.paypal.PayPalUtil;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays one order: the amount in ¥/$/AED, then one payment way (payMent codes as OrderDetailsActivity
 * shows them: 1 Alipay, 2 WeChat, 3 PayPal, 4 offline, 5 points, 6 dynamic, 7 principal, 8 income
 * wallet). PayPal goes through PayPalUtil first (charged in dollars); every way ends in the server's
 * payZhifu call, then PaySuccessActivity.
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.payBtn)
    TextView payBtn;
    @BindView(R.id.payOrderNum)
    TextView payOrderNum;
    @BindView(R.id.payMoneyNum)
    TextView payMoneyNum;
    @BindView(R.id.payYiJiaCoinNum)
    TextView payYiJiaCoinNum;
    @BindView(R.id.payStillPayNum)
    TextView payStillPayNum;
    @BindView(R.id.payTheYuanCb)
    CheckBox payTheYuanCb;
    @BindView(R.id.payTheDollarCb)
    CheckBox payTheDollarCb;
    @BindView(R.id.payDirhamsCb)
    CheckBox payDirhamsCb;
    @BindView(R.id.payTreasureCb)
    CheckBox payTreasureCb;
    @BindView(R.id.payPayPalCb)
    CheckBox payPayPalCb;
    @BindView(R.id.payOfflinePaymentCb)
    CheckBox payOfflinePaymentCb;
    @BindView(R.id.payMethordCst)
    ConstraintLayout payMethordCst;
    @BindView(R.id.payTreasureLinear)
    LinearLayout payTreasureLinear;
    @BindView(R.id.payWxLinear)
    LinearLayout payWxLinear;
    @BindView(R.id.payPayPalLinear)
    LinearLayout payPayPalLinear;
    @BindView(R.id.payOfflinePaymentLinear)
    LinearLayout payOfflinePaymentLinear;
    @BindView(R.id.payBg10)
    ImageView payBg10;
    @BindView(R.id.payBg11)
    ImageView payBg11;
    @BindView(R.id.payBg12)
    ImageView payBg12;
    @BindView(R.id.payBg13)
    ImageView payBg13;
    @BindView(R.id.payBg14)
    ImageView payBg14;
    @BindView(R.id.payWxCb)
    CheckBox payWxCb;
    @BindView(R.id.cb_jifen)
    CheckBox cb_jifen;
    @BindView(R.id.cb_shouyi)
    CheckBox cb_shouyi;
    @BindView(R.id.cb_benjin)
    CheckBox cb_benjin;
    @BindView(R.id.cb_dongtai)
    CheckBox cb_dongtai;
    @BindView(R.id.ll_jifen)
    LinearLayout ll_jifen;
    @BindView(R.id.tv_keyong)
    TextView tv_keyong;
    @BindView(R.id.payRetrunInfo)
    ConstraintLayout payRetrunInfo;

    /**
     * Prices arrive as display text in yuan, dollars and dirhams; heji, when present, replaces
     * price on the total line only.
     */
    private String orderId;
    private String orderNum;
    private String price;
    private String dPrice;
    private String aPrice;
    private String totalJifen;
    private String heji;
    private PayPalUtil payPalUtil;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        orderNum = intent.getStringExtra("orderNum");
        price = intent.getStringExtra("price");
        dPrice = intent.getStringExtra("dPrice");
        aPrice = intent.getStringExtra("aPrice");
        totalJifen = intent.getStringExtra("totalJifen");
        heji = intent.getStringExtra("heji");
    }

    @Override
    protected void init() {
        initToolBar(1, getString(R.string.s_pay_title), new ToolBarClickListener() {
            @Override
            public void returnClick() {
                finish();
            }

            @Override
            public void searchClick(EditText etSearch) {
            }

            @Override
            public void locationClick() {
            }

            @Override
            public void menuClick() {
            }

            @Override
            public void richScan() {
            }

            @Override
            public void serviceClick() {
            }
        });
        payOrderNum.setText(orderNum);
        // An empty or missing heji falls back to price.
        payMoneyNum.setText(TextUtils.isEmpty(heji) ? price : heji);
        payYiJiaCoinNum.setText(TextUtils.isEmpty(totalJifen) ? "0" : totalJifen);
        // The chosen box is also in the group, so yuan ends up ticked and the other two cleared.
        check(payTheYuanCb, payTheYuanCb, payTheDollarCb, payDirhamsCb);
        // The first entry of methods() is ticked by default, which payMent maps to code "1".
        check(payTreasureCb, methods());
        showStillPay();
        // The null check in onDestroy covers the activity being destroyed before this line has
        // run.
        payPalUtil = new PayPalUtil(this);
        payPalUtil.register();
        getXindong();
    }

    @Override
    protected void onDestroy() {
        if (payPalUtil != null) {
            payPalUtil.unRegister();
        }
        super.onDestroy();
    }

    /**
     * Index i here pairs with codes[i] in payMent, so reordering either array changes the code
     * that is sent.
     */
    private CheckBox[] methods() {
        return new CheckBox[]{payTreasureCb, payWxCb, payPayPalCb, payOfflinePaymentCb, cb_jifen, cb_dongtai, cb_benjin, cb_shouyi};
    }

    /** Ticks one box of a group and clears the others. */
    private void check(CheckBox chosen, CheckBox... group) {
        // A click on a ticked CheckBox unticks it by itself; setting the clicked box checked again
        // here keeps exactly one box ticked in the group.
        for (CheckBox cb : group) {
            cb.setChecked(cb == chosen);
        }
    }

    private void showStillPay() {
        // Dollars are checked first, then dirhams; anything else shows yuan.
        if (payTheDollarCb.isChecked()) {
            payStillPayNum.setText("$" + number(dPrice));
        } else if (payDirhamsCb.isChecked()) {
            payStillPayNum.setText("AED" + number(aPrice));
        } else {
            payStillPayNum.setText("￥" + number(price));
        }
    }

    /** The prices arrive as shown text, some with a currency sign or "+n积分": keep the amount's number. */
    private static String number(String money) {
        // Example: "￥12.50+30积分" is cut at the first "+" to "￥12.50", then everything but digits
        // and dots is stripped, giving "12.50". Null gives "0"; text with no digits gives "".
        return money == null ? "0" : money.split("\\+")[0].replaceAll("[^0-9.]", "");
    }

    /** The code of the ticked payment way. */
    private String payMent() {
        CheckBox[] ways = methods();
        // Returns "" when no way is ticked.
        String[] codes = {"1", "2", "3", "4", "5", "6", "7", "8"};
        for (int i = 0; i < ways.length; i++) {
            if (ways[i].isChecked()) {
                return codes[i];
            }
        }
        return "";
    }

    @OnClick({R.id.payBtn, R.id.payTheYuanCb, R.id.payTheDollarCb, R.id.payDirhamsCb, R.id.payTreasureCb, R.id.payPayPalCb,
            R.id.payOfflinePaymentCb, R.id.payWxCb, R.id.cb_jifen, R.id.cb_shouyi, R.id.cb_benjin, R.id.cb_dongtai,
            R.id.payContinueTv1, R.id.payContinueTv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payTheYuanCb:
            case R.id.payTheDollarCb:
            case R.id.payDirhamsCb:
                check((CheckBox) view, payTheYuanCb, payTheDollarCb, payDirhamsCb);
                showStillPay();
                break;
            case R.id.payTreasureCb:
            case R.id.payPayPalCb:
            case R.id.payOfflinePaymentCb:
            case R.id.payWxCb:
            case R.id.cb_jifen:
            case R.id.cb_shouyi:
            case R.id.cb_benjin:
            case R.id.cb_dongtai:
                check((CheckBox) view, methods());
                break;
            case R.id.payBtn:
            // payContinueTv1 is the "go on" choice on the panel shown after PayPal was left; it
            // hides the panel and tries again with the way now ticked.
            case R.id.payContinueTv1:
                payRetrunInfo.setVisibility(View.GONE);
                if (payPayPalCb.isChecked()) {
                    // PayPal is always charged the dollar amount, whichever currency box is
                    // ticked.
                    payPalUtil.setMoney(number(dPrice));
                    payPalUtil.setCurrency("USD");
                    payPalUtil.pay();
                } else {
                    payCallBack(payMent());
                }
                break;
            case R.id.payContinueTv2:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PayPal request code is handled here; on RESULT_OK the payment is reported as
        // "3", the code payMent gives the PayPal box.
        if (requestCode == PayPalUtil.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                payCallBack("3");
            } else {
                // Paying was left off: offer to go on or to leave.
                payRetrunInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Points the member may spend, for the wallet row. */
    private void getXindong() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", holder.getMemberInfo().getId());
        RetrofitUtil.Api().getXindong(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Advance advance) -> {
                    // The available points line changes only on code "000"; otherwise it keeps its
                    // layout text, and failures are only logged.
                    if ("000".equals(advance.getCode())) {
                        tv_keyong.setText(getString(R.string.s_pay_keyong, Utils.get3Double(advance.getData().getAdvance())));
                    }
                }, throwable -> LLog.d(throwable.getMessage()));
    }

    /**
     * Reports the chosen way for this order. The body is read as raw text and parsed as JSON; if
     * parsing throws inside the consumer, RxJava passes the exception to the error handler, so it
     * is only logged.
     */
    private void payCallBack(String payMent) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderNum", orderNum);
        map.put("userId", holder.getMemberInfo().getId());
        map.put("payMent", payMent);
        RetrofitUtil.Api().payCallBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    dismissProgressDialog();
                    JSONObject json = new JSONObject(responseBody.string());
                    if ("000".equals(json.optString("code"))) {
                        // Posts an Intent carrying refresh=paySuccess so that EventBus subscribers
                        // can reload.
                        EventBus.getDefault().post(new Intent().putExtra("refresh", "paySuccess"));
                        startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("orderId", orderId));
                        // Finishing here means that going back from the success screen does not
                        // return to this pay screen.
                        finish();
                    } else {
                        Utils.toastError(mContext, json.optString("message"));
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    LLog.d(throwable.getMessage());
                });
    }
}
