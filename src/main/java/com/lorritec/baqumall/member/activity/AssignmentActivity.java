/*
 * Transfers one of two balances to another user by user name. The intent extra "type" picks the
 * toolbar title in initView and the endpoint in zhuanRang. A button tap runs checkInput first,
 * then posts userId, the recipient and the amount. For any reply that parses, the server's error
 * text is toasted. Code "000" sets RESULT_OK and closes the screen, so the screen that opened it
 * can react.
 */
package com.lorritec.baqumall.member.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.RespModel;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明： 代付积分 / 激活码转让
 */
public class AssignmentActivity extends BaseActivity2 {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_price)
    EditText etPrice;

    /**
     * Read once in initView; 1002 and 1003 are the only values that get a title and a URL.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);

        if (type == 1002) {
            getToolbarTitle().setText("代付积分转让");
        } else if (type == 1003) {
            getToolbarTitle().setText("激活码转让");
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // zhuanRang runs only when both fields are non-empty.
        if (checkInput()) {
            zhuanRang();
        }
    }


    private void zhuanRang() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        // Both fields are sent as the raw typed strings; the amount is not parsed or range-checked
        // here.
        params.put("toUserName", etUsername.getText().toString());
        params.put("money", etPrice.getText().toString());
        params.put("userId", AppHolder.getInstence().getMember().getId());

        String url = "";
        if (type == 1002) {
            url = "http://api.member.example/bonus/paidanbiZhuanrang";
        } else if (type == 1003) {
            url = "http://api.member.example/bonus/jihuobiZhuanrang";
        }

        Log.e("---", JsonUtils.mapToJSON(params));
        OkManager.getInstance().doPostForJson(url, params, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                // Dismissed before parsing, so the dialog closes even when the reply is
                // unreadable.
                dismissProgressDialog();
                try {
                    RespModel req = JsonUtils.fromJson(response, RespModel.class);
                    if (req != null) {
                        // Shown for every parsed reply, so a successful transfer also shows the
                        // server's message.
                        Utils.toastError(AssignmentActivity.this, req.getError());
                        if ("000".equals(req.getCode())) {
                            // The result is set before finish() so the caller receives RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        Utils.toastError(AssignmentActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(AssignmentActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String response) {
                dismissProgressDialog();
                Utils.toastError(AssignmentActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
            }
        });

    }

    /**
     * Checks the user name before the amount, so only the first empty field is toasted; returns
     * true only when both contain text.
     */
    private boolean checkInput() {
        boolean mark = false;
        if (TextUtils.isEmpty(etUsername.getText().toString())) {
            Utils.toastError(this, "请输入对方用户名");
        } else if (TextUtils.isEmpty(etPrice.getText().toString())) {
            Utils.toastError(this, "请输入金额");
        } else {
            mark = true;
        }
        return mark;
    }
}
