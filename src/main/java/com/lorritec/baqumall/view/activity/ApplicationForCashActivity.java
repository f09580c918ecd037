/*
 * Withdrawal screen: it shows the available ¥ balance passed in the "tixian" intent extra, lets
 * the user pick one of three currency radio buttons and a bank card, and posts a withdrawal.
 * initBundleData reads the user id and the two conversion rates, starts the bank list request and
 * adds input formatting. init sets the title bar and the currency listeners, and adds a watcher
 * that requests getShouxuefei on every edit. onViewClicked checks the amount for the selected type
 * and opens a ConfirmationDialog whose confirm button calls tiXian. tiXian sends the withdrawal
 * only after the getShouxuefei reply for that exact amount text has been accepted.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.BankListBean;
import com.lorritec.baqumall.model.CommonBean;
import com.lorritec.baqumall.model.ShouxufeiBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.dialog.BankListDialog;
import com.lorritec.baqumall.view.dialog.ConfirmationDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请提现
 */
public class ApplicationForCashActivity extends BaseActivity {

    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    /**
     * Filled in initBundleData from the member info. It is sent as userId in the bank list request
     * and as memberId in the withdrawal.
     */
    private String userId;
    @BindView(R.id.bank)
    LinearLayout bank;
    @BindView(R.id.tixianjine)
    TextView tixianjine;
    @BindView(R.id.tixianXiane)
    TextView tixianXiane;
    private String right_text;
    String title = "";
    /**
     * Replaced as a whole by each successful bank list reply. The dialog receives this list, and
     * the choose listener indexes into it.
     */
    private List<BankListBean.DataBean> bankList = new ArrayList<>();
    /**
     * Card number of the selected card. It is passed to BankListDialog together with the list.
     */
    private String bankNum;
    private String bankNumFour;
    /**
     * Latest text seen by init's watcher. The limit checks in onViewClicked parse this value,
     * while the balance check parses jine; both come from the same EditText.
     */
    private String etTemp;
    @BindView(R.id.bank_number)
    TextView bankNumber;
    private String bankAccount;
    private String bankUser;
    /**
     * Amount text read when the submit button is tapped. It is sent as "amount" and compared with
     * shijiAmount in tiXian.
     */
    private String jine;
    @BindView(R.id.withdrawCash)
    Button withdrawCash;
    @BindView(R.id.money)
    EditText money;
    /**
     * Available balance in ¥, taken from the intent. It is parsed with new BigDecimal, so
     * initBundleData throws if the extra is missing or not numeric.
     */
    private String tixian;
    @BindView(R.id.huobifuhao)
    TextView huobifuhao;
    private String finishType = "";

    /**
     * USD 是 ¥ 转美元
     * ADE 是 ¥ 转阿拉伯联合酋长国迪拉姆
     */
    @BindView(R.id.USD)
    RadioButton USD;
    @BindView(R.id.ADE)
    RadioButton ADE;
    @BindView(R.id.CNY)
    RadioButton CNY;
    /**
     * "0", "1" and "2" stand for the CNY, USD and ADE buttons. The value picks the branch in
     * onViewClicked and is sent as bizhongType.
     */
    private String type = "0"; //提现类型
    /**
     * Multiplied with a ¥ amount to get the converted amount. For example, a rate of 0.15 turns
     * the 100 and 5000 limits into 15 and 750.
     */
    private BigDecimal USD_Huilv;
    private BigDecimal ADE_huilv;
    /**
     * The available balance converted with each rate. The USD and ADE branches compare the entered
     * amount against these values.
     */
    private String tixianUSD;
    private String tixianADE;
    @BindView(R.id.zuidi)
    TextView zuidi;
    @BindView(R.id.zuigao)
    TextView zuigao;
    @BindView(R.id.shouxufei)
    TextView shouxufei;
    /**
     * shiji and shouxu hold the last accepted fee reply, and shijiAmount holds the text they were
     * computed for. shijiAmount stays null until the first reply arrives, so tiXian refuses to
     * send before then.
     */
    String shiji = "";
    String shouxu = "";
    String shijiAmount = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_application_for_cash;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        //標題欄設置
        if (finishType.equals("1")) {
            finish();
        }
        right_text = (String) getResources().getText(R.string.withdrawal_record);
        title = (String) getResources().getText(R.string.Withdraw);
        btnLeft.setVisibility(View.VISIBLE);
        barTitle.setVisibility(View.VISIBLE);
        barTitle.setText(title);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(right_text);
        // Every edit, including clearing the field, sends a fee request for the raw text. shiji
        // and shouxu keep the values from the last successful response for the current text.
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("ssss == ", s.toString());
                // Stored before the request starts, so the checks at submit time see the newest
                // text.
                etTemp = s.toString();

                // Each edit starts its own request, and replies may arrive out of order.
                // getShouxufei discards any reply whose amount no longer matches the field.
                getShouxufei(s.toString());
            }
        });
        // CNY is checked before its listener is attached, so no listener runs for this first
        // state; the symbol and type are set directly instead.
        CNY.setChecked(true);
        huobifuhao.setText("¥");
        type = "0";

        // The three listeners keep the buttons mutually exclusive by unchecking the other two.
        // Those unchecks fire the other listeners with isChecked false, and those calls do
        // nothing.
        CNY.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = "0";
                USD.setChecked(false);
                ADE.setChecked(false);
                huobifuhao.setText("¥");
                tixianXiane.setText(getResources().getText(R.string.min) + Utils.get3Double(100.00) +
                    getResources().getText(R.string.max) + Utils.get3Double(5000.00));
            }
        });

        USD.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = "1";
                CNY.setChecked(false);
                ADE.setChecked(false);
                huobifuhao.setText("$");
                // The USD range is the ¥ range of 100 to 5000 multiplied by USD_Huilv. USD_Huilv
                // must already be set by initBundleData, because BigDecimal.multiply throws on
                // null.
                tixianXiane.setText(getResources().getText(R.string.min) +
                    Utils.get4Double((new BigDecimal("100")).multiply(USD_Huilv)) +
                    getResources().getText(R.string.max) +
                    Utils.get4Double(new BigDecimal("5000").multiply(USD_Huilv)));
            }
        });

        ADE.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = "2";
                USD.setChecked(false);
                CNY.setChecked(false);
                huobifuhao.setText("AED");
                tixianXiane.setText(getResources().getText(R.string.min) +
                    Utils.get4Double((new BigDecimal("100")).multiply(ADE_huilv)) +
                    getResources().getText(R.string.max) +
                    Utils.get4Double(new BigDecimal("5000").multiply(ADE_huilv)));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initBundleData() {
        userId = this.holder.getMemberInfo().getId();
        // getBankList reads userId, so it has to run after the line above.
        getBankList();
        tixian = getIntent().getStringExtra("tixian");
        ADE_huilv = AppHolder.getInstance().getAedRateB();
        USD_Huilv = AppHolder.getInstance().getDollarRateB();
        // Example: with tixian "200" and USD_Huilv 0.15, the product is 30, which get4Double then
        // formats.
        tixianUSD = Utils.get4Double(new BigDecimal(tixian).multiply(USD_Huilv));
        tixianADE = Utils.get4Double(new BigDecimal(tixian).multiply(ADE_huilv));

        tixianjine.setText("¥" + Utils.get4Double(new BigDecimal(tixian)));
        // This starting range text is the ¥ one, matching the CNY button that init checks.
        tixianXiane.setText(getResources().getText(R.string.min) + Utils.get3Double(100.00) +
            getResources().getText(R.string.max) + Utils.get3Double(5000.00));
        // A second watcher on the same EditText; both watchers run on every change.
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two decimals, for example "12.345" to "12.34" through
                // subSequence(0, indexOf(".") + 3). setText runs the watchers again, including
                // init's, which sends another fee request.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                        money.setText(s);
                        money.setSelection(s.length());
                    }
                }
                // substring(0) is the whole string, so only text that is exactly "." becomes "0.",
                // with the cursor placed after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    money.setText(s);
                    money.setSelection(2);
                }
                // A leading zero followed by a digit, for example "05", is cut back to "0" with
                // the cursor at 1. The return skips the rest of this method.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        money.setText(s.subSequence(0, 1));
                        money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // The rules below apply only when the text contains a dot.
                if (posDot >= 0) {
                    // 不允许0开头且后面直接跟数字
                    if (temp.startsWith(".") && posDot == 0) {
                        // ".5" becomes "0.5".
                        s.insert(0, "0");
                    } else if (temp.startsWith("0")
                        && temp.length() > 1
                        && (posDot == -1 || posDot > 1)) {
                        // Drops one leading zero when the dot is past position 1, for example
                        // "00.5" becomes "0.5".
                        s.delete(0, 1);
                    } else if (temp.length() - posDot - 1 > 2) {
                        // 小数点最多能输入两位
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
    }

    public void getBankList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        // The request runs on the io thread, and the reply is delivered on the main thread so the
        // accept method can update views.
        RetrofitUtil.Api().getBankList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BankListBean>() {
                @Override
                public void accept(BankListBean bankListBean) throws Exception {
                    // Only a "000" reply with a non-empty list preselects the first card.
                    // Otherwise bankAccount stays null, and confirming shows no_bank_card_yet.
                    if ("000".equals(bankListBean.getCode())) {
                        bankList = bankListBean.getData();
                        if (bankList != null && !bankList.isEmpty()) {
                            bankNum = bankList.get(0).getCardNumber();
                            bankNumFour = bankNum
                                .substring(bankNum.length() - 4);
                            // The label is the bank name followed by the last four characters of
                            // the card number.
                            bankNumber.setText(bankList.get(0).getBank()+bankNumFour);
                            bankAccount = bankList.get(0).getCardNumber();
                            bankUser = bankList.get(0).getName();
                        }
                    }
                }
            }, throwable -> LLog.d(throwable.getMessage()));
    }

    /**
     * Dialog positions are offset by one, so position 1 selects bankList.get(0).
     */
    BankListDialog.OnItemChooseLitener listener = new BankListDialog.OnItemChooseLitener() {
        @Override
        public void onItemChoose(View view, int position) {
            bankNum = bankList.get(position - 1).getCardNumber();
            // Card numbers shorter than four characters are shown whole.
            if(bankNum.length() < 4){
                bankNumFour = bankNum;
            }else{
                bankNumFour = bankNum
                    .substring(bankNum.length() - 4);
            }
            bankNumber.setText(bankList.get(position - 1).getBank()+bankNumFour);
            bankAccount = bankList.get(position - 1).getCardNumber();
            bankUser = bankList.get(position - 1).getName();
        }
    };

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_left, R.id.btn_right, R.id.bank, R.id.withdrawCash, R.id.zuidi, R.id.CNY, R.id.USD, R.id.ADE})
    public void onViewClicked(View view) {
        // The CNY, USD, ADE and zuidi cases do nothing here; currency changes are handled by the
        // checked-change listeners set in init.
        switch (view.getId()) {
            case R.id.CNY:

                break;
            case R.id.USD:

                break;
            case R.id.ADE:

                break;

            case R.id.zuidi:

                break;
            case R.id.btn_left:
                finish();
                break;

            case R.id.btn_right:
                // Opens TransDetailActivity with the int extra "type" set to 3.
                startActivity(new Intent(this, TransDetailActivity.class).putExtra("type", 3));
                break;

            case R.id.bank:
                // The dialog receives the current list and card number, and the choice comes back
                // through listener.
                BankListDialog selfDialog = new BankListDialog(listener, bankList, bankNum);
                selfDialog.show(getSupportFragmentManager(), "payDetailFragment");

                break;

            case R.id.withdrawCash:
                jine = money.getText().toString();
                // Only empty text is stopped here; any other text goes straight to
                // Double.parseDouble below.
                if (jine.equals("")) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each currency branch runs the same order of steps: minimum, maximum, available
                // balance, then the confirmation dialog. For CNY the fixed range is 100 to 5000,
                // and the balance check compares jine with tixian.
                if (type.equals("0")) {
                    if (Double.parseDouble(etTemp) < 100) {
                        Utils.toastError(this, "每次提现最低金额100.00");
                        return;
                    }
                    if (Double.parseDouble(etTemp) > 5000) {
                        Utils.toastError(this, "每次提现最高金额5000.00");
                        return;
                    }
                    if (Double.parseDouble(tixian) < Double.valueOf(jine)) {
                        Utils.toastError(this, "提现金额不能大于可提现金额");
                        return;
                    }
                    ConfirmationDialog d=new ConfirmationDialog(this);
                    // The dialog shows shouxu and shiji from the last accepted fee reply. Both are
                    // still "" if no reply has been accepted yet.
                    d.setShouxuText(shouxu).setShijiText(shiji).setConfirmClickListener(new ConfirmationDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog sweetAlertDialog) {
                            // A card must be chosen before tiXian runs; otherwise only a toast is
                            // shown.
                            if (bankAccount == null | TextUtils.equals("", bankAccount)) {
                                Utils.toastError(ApplicationForCashActivity.this, (String) getResources().getText(R.string.no_bank_card_yet));
                            } else {
                                tiXian();
                            }
                        }
                    });
                    d.show(getSupportFragmentManager(), "payDetailFragment");
                } else if (type.equals("1")) {
                    // These limits use holder.dollarRate, a field separate from the USD_Huilv used
                    // for the displayed range. Example: with a rate of 0.15, entries below 15 or
                    // above 750 are stopped.
                    if(Double.parseDouble(etTemp) < holder.dollarRate * 100) {
                        Utils.toastError(this, "每次提现最低金额"+ Utils.get3Double((holder.dollarRate * 100)));
                        return;
                    }
                    if(Double.parseDouble(etTemp) > holder.dollarRate * 5000) {
                        Utils.toastError(this, "每次提现最高金额"+ Utils.get3Double((holder.dollarRate * 5000)));
                        return;
                    }
                    // The balance check uses the converted balance tixianUSD, not the ¥ value.
                    if (Double.parseDouble(tixianUSD) < Double.valueOf(jine)) {
                        Utils.toastError(this, "提现金额不能大于可提现金额");
                        return;
                    }
                    ConfirmationDialog d=new ConfirmationDialog(this);
                    d.setShouxuText(shouxu).setShijiText(shiji).setConfirmClickListener(new ConfirmationDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog sweetAlertDialog) {
                            if (bankAccount == null || TextUtils.equals("", bankAccount)) {
                                Utils.toastError(ApplicationForCashActivity.this, (String) getResources().getText(R.string.no_bank_card_yet));
                            } else {

                                tiXian();
                            }
                        }
                    });
                    d.show(getSupportFragmentManager(), "payDetailFragment");
                } else if (type.equals("2")) {
                    // The ADE branch repeats the USD steps with holder.aedRate and the converted
                    // balance tixianADE.
                    if(Double.parseDouble(etTemp) < holder.aedRate * 100) {
                        Utils.toastError(this, "每次提现最低金额"+ Utils.get3Double((holder.aedRate * 100)));
                        return;
                    }
                    if(Double.parseDouble(etTemp) > holder.aedRate * 5000) {
                        Utils.toastError(this, "每次提现最高金额"+ Utils.get3Double((holder.aedRate * 5000)));
                        return;
                    }
                    if (Double.parseDouble(tixianADE) < Double.valueOf(jine)) {
                        Utils.toastError(this, "提现金额不能大于可提现金额");
                        return;
                    }
                    ConfirmationDialog d=new ConfirmationDialog(this);
                    d.setShouxuText(shouxu).setShijiText(shiji).setConfirmClickListener(new ConfirmationDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog sweetAlertDialog) {
                            if (bankAccount == null || TextUtils.equals("", bankAccount)) {
                                Utils.toastError(ApplicationForCashActivity.this, (String) getResources().getText(R.string.no_bank_card_yet));
                            } else {
                                tiXian();
                            }
                        }
                    });
                    d.show(getSupportFragmentManager(), "payDetailFragment");

                }
                break;
        }
    }

    public void getShouxufei(String amount) {
        Map<String, String> map = new HashMap<String, String>();
        // The amount text is sent exactly as typed, including an empty string after the field is
        // cleared.
        map.put("amount", amount);
        map.put("userId", holder.getMemberInfo().getId());
        RetrofitUtil.Api().getShouxuefei(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ShouxufeiBean>() {
                @Override
                public void accept(ShouxufeiBean getfeeBean) throws Exception {
                    // A reply is applied only when the code is "000" and the amount still equals
                    // the current field text, so replies for older keystrokes are dropped.
                    if ("000".equals(getfeeBean.getCode()) && amount.equals(money.getText().toString())) {
                        // The returned values are parsed as BigDecimal and formatted with
                        // get4Double before display.
                        shiji = (Utils.get4Double(new BigDecimal(getfeeBean.getData().getShiji())));
                        shouxu = (Utils.get4Double(new BigDecimal(getfeeBean.getData().getShouxufei())));
                        // Records which text these values belong to, for the check at the start of
                        // tiXian.
                        shijiAmount = amount;
                        Log.d("shijishiji == ", shiji);
                        Log.d("shijishouxu == ", shouxu);
                    }
                }
            }, throwable -> LLog.d(throwable.getMessage()));

    }

    public void tiXian() {
        // If no reply has been accepted for jine yet (shijiAmount null or for different text),
        // this requests the fee again and asks the user to retry. A later confirm tap goes through
        // once that reply has been applied.
        if (!TextUtils.equals(jine, shijiAmount)) {
            getShouxufei(jine);
            Utils.toastError(this, "手续费计算中,请稍后再试");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", userId);
        map.put("amount", jine);
        // realAmount is taken from the successful fee response for this amount. The withdrawal is
        // not sent until that response has arrived.
        map.put("realAmount", shiji);
        // bankUser and bankAccount come from the first card in the list or from the dialog choice.
        map.put("bankUser", bankUser);
        map.put("bankAccount", bankAccount);
        map.put("bizhongType", type);
        LLog.d("map == " + map);
        RetrofitUtil.Api().withDrawal(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<CommonBean>() {
                @Override
                public void accept(CommonBean commonBean) throws Exception {
                    // A "000" code closes the screen, any other code only shows a toast, and a
                    // network error is logged and shows the same toast.
                    if ("000".equals(commonBean.getCode())) {
                        Toast.makeText(ApplicationForCashActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ApplicationForCashActivity.this, "提现失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }, throwable -> {
                LLog.d(throwable.getMessage());
                Toast.makeText(ApplicationForCashActivity.this, "提现失败,请稍后再试", Toast.LENGTH_SHORT).show();
            });

    }


}
