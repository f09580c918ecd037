/*
 * Lets the member submit one of two order kinds, chosen by the "type" intent extra (1005 or 1006),
 * each posted to its own endpoint. initView adapts the form to the type. The release button runs
 * checkInput and then release, which posts the form fields through OkManager and closes the screen
 * with RESULT_OK when the server answers code "000". For 1006, a dropdown built from moneyTypeList
 * sets moneyTypeId and the balance shown in tvKeshoumi. A second dropdown over isTiyanList stores
 * its choice in isTiyan.
 */
package com.lorritec.baqumall.member.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.listener.CustomClickListener;
import com.lorritec.baqumall.member.adapter.ItemMoneyTypeAdapter;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.ComplaintListBean;
import com.lorritec.baqumall.member.model.MoneyType;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.StringUtils;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;
import com.example.zhouwei.library.CustomPopWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiceActivity extends BaseActivity2 {

    @BindView(R.id.cb_bank)
    CheckBox cbBank;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.et_mi_num)
    EditText etMiNum;
    @BindView(R.id.tv_shoumi_type)
    TextView tvShoumiType;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.et_safe_password)
    EditText etSafePassword;
    @BindView(R.id.tv_keshoumi)
    TextView tvKeshoumi;
    @BindView(R.id.tv_num_title)
    TextView tvNumTitle;
    @BindView(R.id.btn_release)
    Button btn_release;


    /**
     * Popup for the moneyTypeList dropdown; recreated on every showPopListView call and dismissed
     * by its own item click handler.
     */
    private CustomPopWindow mListPopWindow;
    private ItemMoneyTypeAdapter itemCountryAdapter;
    private int type;//1005代付  1006代收
    /**
     * Id of the chosen money type, "5" or "0" from moneyTypeList. It stays null until the user
     * picks one in the popup, and it is sent as moneyType only for type 1006.
     */
    private String moneyTypeId;
    @BindView(R.id.ll_shoumi_type)
    LinearLayout llShoumiType;
    @BindView(R.id.tv_tiyan)
    TextView tv_tiyan;
    private ItemMoneyTypeAdapter itemCountryAdapter2;
    private CustomPopWindow mListPopWindow2;
    @BindView(R.id.ll_tiyan)
    LinearLayout ll_tiyan;



    private String isTiyan;
    private List<MoneyType> isTiyanList = new ArrayList<>();
    /**
     * Filled only for type 1006, in this order: position 0 is id "5" and position 1 is id "0".
     * handleCountryData relies on that order to pick which balance to show.
     */
    private List<MoneyType> moneyTypeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1005) {
            getToolbarTitle().setText("代付");
            // With the isTiyan extra equal to 1, the amount comes from the "b009" extra and the
            // field is locked. release reads the same extra to send zmType "0".
            if(getIntent().getIntExtra("isTiyan",0)==1){
                etMiNum.setText(getIntent().getStringExtra("b009"));
                etMiNum.setEnabled(false);
            }
        } else if (type == 1006) {
            getToolbarTitle().setText("代收");

            tvKeshoumi.setVisibility(View.VISIBLE);
            // Starts with the getB5 balance, which matches the first entry (id "5") of the list
            // built below; picking an entry later swaps in the matching balance.
            tvKeshoumi.setText("可代收：" + StringUtils.transTwoDouble2(AppHolder.getInstence().getMember().getB5() + ""));

            tvNumTitle.setText("代收数量 *");
            llShoumiType.setVisibility(View.VISIBLE);
            MoneyType moneyType = new MoneyType();
            moneyType.setId("5");
            moneyType.setName("本金钱包");
            MoneyType moneyType2 = new MoneyType();
            moneyType2.setId("0");
            moneyType2.setName("动态钱包");
            moneyTypeList.add(moneyType);
            moneyTypeList.add(moneyType2);
        }
        tv_tips.setText(getIntent().getStringExtra("b014"));

        // Validation runs before release, so an incomplete form starts no request or progress
        // dialog. The fast-click branch only logs, so such a tap submits nothing.
        btn_release.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                Log.d("xxx", "onSingleClick");
                if (checkInput()) {
                    release();
                }
            }

            @Override
            protected void onFastClick() {
                Log.d("xxx", "onFastClick");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_shoumi_type, R.id.tv_tiyan})
    public void onViewClicked(View view) {
        // Only tv_shoumi_type has a case here; a click reaching this method with any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_shoumi_type:
                showPopListView();
                break;
        }
    }

    /**
     * 提交代付/代收订单
     */
    private void release() {
        showProgressDialog();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", AppHolder.getInstence().getMember().getId());
        String str1 = "0";
        String str2 = "0";
        String str3 = "0";
        if (cbBank.isChecked()) {
            str1 = "1";
        }
        if (cbAlipay.isChecked()) {
            str2 = "3";
        }
        if (cbWechat.isChecked()) {
            str3 = "2";
        }

        // Each unchecked box sends "0" and a checked one sends its own code; for example, bank and
        // WeChat checked gives {yh:1,zfb:0,wx:2}.
        hashMap.put("payTypes", "{yh:" + str1 + ",zfb:" + str2 + ",wx:" + str3 + "}");
        // Amount and password go as raw text; checkInput has only made sure they are not empty.
        hashMap.put("money", etMiNum.getText().toString());
        hashMap.put("pwd", etSafePassword.getText().toString());
        String api = "";
        if (type == 1005) {
            // zmType is "0" when the screen was opened with isTiyan 1 (amount locked from b009)
            // and "1" otherwise.
            if(getIntent().getIntExtra("isTiyan",0)==1){
                hashMap.put("zmType", 0+"");
            }else {
                hashMap.put("zmType", 1+"");
            }
            api = "https://api.shop.example/orders/zhongmi";
        } else if (type == 1006) {
            api = "https://api.shop.example/orders/shoumi";
            hashMap.put("moneyType", moneyTypeId);
        }

        // 日志中不输出安全密码
        Map<String, Object> logMap = new HashMap<>(hashMap);
        // The removal works on a copy because removing pwd from hashMap itself would drop it from
        // the request body too.
        logMap.remove("pwd");
        Log.e("---", JsonUtils.mapToJSON(logMap));
        OkManager.getInstance().doPostForJson(api, hashMap, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                dismissProgressDialog();
                try {
                    ComplaintListBean bean = JsonUtils.fromJson(response, ComplaintListBean.class);
                    if (bean != null) {
                        // The server's error text is toasted whatever the code. Only code "000"
                        // closes the screen with RESULT_OK for the caller.
                        Utils.toastError(RiceActivity.this, bean.getError());
                        if ("000".equals(bean.getCode())) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    } else {
                        // A null parse result or an IOException gets the same generic toast as a
                        // transport failure.
                        Utils.toastError(RiceActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Utils.toastError(RiceActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String response) {
                dismissProgressDialog();
                Utils.toastError(RiceActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }

    private void showPopListView() {
        // A fresh view and adapter are built on each call, so the list reflects moneyTypeList as
        // it is at that moment.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleCountryData(contentView);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
        mListPopWindow.showAsDropDown(tvShoumiType, 0, 20);
    }

    @SuppressLint("CheckResult")
    private void handleCountryData(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        itemCountryAdapter = new ItemMoneyTypeAdapter(R.layout.list_item, moneyTypeList);
        recyclerView.setAdapter(itemCountryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Sets both the id sent by release and the label checkInput tests. Position 0 (id "5")
        // shows getB5 and position 1 (id "0") shows getB0, so reordering moneyTypeList would pair
        // names with the wrong balance.
        itemCountryAdapter.setOnItemClickListener((adapter, view, position) -> {
            MoneyType data = (MoneyType) adapter.getData().get(position);
            moneyTypeId = data.getId();
            tvShoumiType.setText(data.getName());
            if (position == 0) {
                tvKeshoumi.setText("可代收：" + StringUtils.transTwoDouble2(AppHolder.getInstence().getMember().getB5() + ""));
            } else if (position == 1) {
                tvKeshoumi.setText("可代收：" + StringUtils.transTwoDouble2(AppHolder.getInstence().getMember().getB0() + ""));
            }
            mListPopWindow.dissmiss();
        });
    }

    /**
     * Same pattern as showPopListView, but over isTiyanList and anchored 20 pixels below tv_tiyan.
     */
    private void showPopListView2() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleCountryData2(contentView);
        mListPopWindow2 = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
        mListPopWindow2.showAsDropDown(tv_tiyan, 0, 20);
    }

    @SuppressLint("CheckResult")
    private void handleCountryData2(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        itemCountryAdapter2 = new ItemMoneyTypeAdapter(R.layout.list_item, isTiyanList);
        recyclerView.setAdapter(itemCountryAdapter2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemCountryAdapter2.setOnItemClickListener((adapter, view, position) -> {
            MoneyType data = (MoneyType) adapter.getData().get(position);
            isTiyan = data.getId();
            tv_tiyan.setText(data.getName());
            mListPopWindow2.dissmiss();
        });
    }

    /**
     * Checks the amount, then (for 1006 only) that a money type label is present, then the
     * password. The first gap gets a toast and false, so only one message shows per tap; true
     * comes back only when every check passes.
     */
    private boolean checkInput() {
        boolean flag = false;
        if (TextUtils.isEmpty(etMiNum.getText().toString())) {
            Utils.toastError(this, "请输入数量");
        } else if (type == 1006 && TextUtils.isEmpty(tvShoumiType.getText().toString())) {
            Utils.toastError(this, "请选择代收类型");
        }  else if (TextUtils.isEmpty(etSafePassword.getText().toString())) {
            Utils.toastError(this, "请输入安全密码");
        } else {
            flag = true;
        }
        return flag;
    }
}
