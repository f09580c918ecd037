/*
 * Collects a complaint title and body, checks that both are filled in, and posts them with the
 * logged-in member's id to the message endpoint. The submit click first hides the keyboard, then
 * checkInput gates addComplaint. A progress dialog is shown before the request and dismissed in
 * both callbacks. A reply with code "000" returns RESULT_OK to the caller and closes the screen.
 * Any other reply, or a failed request, keeps the screen open with the typed text intact.
 */
package com.lorritec.baqumall.member.activity.complaint;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.ComplaintListBean;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;
import com.lorritec.baqumall.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ComplaintAddActivity extends BaseActivity2 {
    /**
     * Both fields stay null until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_note)
    EditText etNote;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must happen before any click can reach onViewClicked, which reads both fields.
        ButterKnife.bind(this);
        getToolbarTitle().setText("投诉建议");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        ((InputMethodManager) etNote.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(etNote.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The keyboard is hidden whether or not validation passes.
        if (checkInput()) {
            addComplaint();
        }
    }

    /**
     * Sends the field text as typed. checkInput only rejects empty text, so a title of spaces
     * alone is still sent.
     */
    private void addComplaint() {
        // Every path through the callbacks below dismisses this dialog.
        showProgressDialog();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", AppHolder.getInstence().getMember().getId());
        hashMap.put("title", etTitle.getText().toString());
        hashMap.put("content", etNote.getText().toString());
        Log.e("---", JsonUtils.mapToJSON(hashMap));
        OkManager.getInstance().doPostForJson("http://api.mall.example/msg/addMsg", hashMap, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                dismissProgressDialog();
                try {
                    final ComplaintListBean bean = JsonUtils.fromJson(response, ComplaintListBean.class);
                    if (bean != null) {
                        // The server's error text is toasted for every parsed reply, including
                        // successful ones.
                        Utils.toastError(ComplaintAddActivity.this, bean.getError());
                        // Only "000" counts as success. RESULT_OK lets ComplaintManageActivity,
                        // which opened this screen with request code 101, reload page 1.
                        if ("000".equals(bean.getCode())) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        // A null parse result and a parse exception get the same message, and the
                        // screen stays open.
                        Utils.toastError(ComplaintAddActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(ComplaintAddActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String response) {
                // On failure the dialog is closed and the input is kept, so the user can submit
                // again.
                dismissProgressDialog();
                Utils.toastError(ComplaintAddActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }

    /**
     * Checks the title before the content, so only the first empty field is reported. For example,
     * if both are empty, only the title prompt is toasted and false is returned. It returns true
     * only when both fields hold text.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            Utils.toastError(this, "请输入标题");
        } else if (TextUtils.isEmpty(etNote.getText().toString())) {
            Utils.toastError(this, "请输入申诉内容");
        } else {
            return true;
        }
        return false;
    }
}
