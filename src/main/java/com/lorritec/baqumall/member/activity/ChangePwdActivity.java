/*
 * Form for changing either the login password or the security password, selected by the "type"
 * extra (200 or 201, the keys defined in ChangePassActivity). initView relabels the three fields
 * for the chosen mode. The button handler hides the keyboard, runs checkInput and then calls
 * modifyPwd or modifyPwdSafe. Each of these posts the member id with the old password and the
 * confirmed new password on an IO thread and reads the JSON reply on the main thread. A reply code
 * of "000" shows the server message and closes the screen; any other code shows the message and
 * keeps the form open.
 */
package com.lorritec.baqumall.member.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.LogUtil;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity2 {

    /**
     * 200 selects the login password and 201 the security password; any other value keeps the
     * default labels, and the submit button then does nothing after validation.
     */
    private int type;
    @BindView(R.id.tv_old)
    TextView tvOld;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.btn_release)
    Button btnRelease;
    /**
     * etYuan holds the old password, etYiji the new one and etConfirm the repeat; checkInput and
     * the request builders rely on this mapping.
     */
    @BindView(R.id.et_yiji)
    EditText etYiji;
    @BindView(R.id.et_yuan)
    EditText etYuan;
    @BindView(R.id.et_confirm)
    EditText etConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 200) {
            getToolbarTitle().setText("修改登录密码");
            tvOld.setText("原登录密码 *");
            tvNew.setText("新登录密码 *");
            tvConfirm.setText("确认登录密码 *");
        } else if (type == 201) {
            getToolbarTitle().setText("修改安全密码");
            tvOld.setText("原安全密码 *");
            tvNew.setText("新安全密码 *");
            tvConfirm.setText("确认安全密码 *");
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_release})
    public void onViewClicked() {
        InputMethodManager immManager = (InputMethodManager) etConfirm.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard before validating and submitting, whatever the outcome of the
        // checks.
        immManager.hideSoftInputFromWindow(etConfirm.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        if (checkInput()) {
            if (type == 200) {
                modifyPwd();
            } else if (type == 201) {
                modifyPwdSafe();
            }
        }
    }

    private void modifyPwd() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns the id into the String that the Map<String,
        // String> requires.
        map.put("userId", AppHolder.getInstence().getMember().getId() + "");
        map.put("oldPassword", etYuan.getText().toString());
        // newPassword is read from the confirm field; checkInput has already made sure it equals
        // etYiji, so either field gives the same text.
        map.put("newPassword", etConfirm.getText().toString());
        LLog.d(map.keySet()+"");
        RetrofitUtil.Api().updateLoginPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                dismissProgressDialog();
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    LogUtil.e("135",jsonObject.toString());
                    // String.valueOf lets the code be compared as text whatever JSON type get
                    // returns; a missing "code" or "message" key throws JSONException and lands in
                    // the catch below.
                    if (TextUtils.equals(String.valueOf(jsonObject.get("code")), "000")) {
                        finish();
                        Utils.toastError(ChangePwdActivity.this, String.valueOf(jsonObject.get("message")));
                    } else {
                        Utils.toastError(ChangePwdActivity.this, String.valueOf(jsonObject.get("message")));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading or parsing the body failed after the request was sent, so the toast
                    // says the outcome is unknown rather than that it failed.
                    Utils.toastError(ChangePwdActivity.this, "修改结果未知，请稍后确认");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.toastError(ChangePwdActivity.this, "修改结果未知，请稍后确认");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a transport error only the dialog is closed; no message is shown and the form
                // keeps its input so the user can submit again.
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request and reply handling as modifyPwd but against the security-password endpoint;
     * here the success toast is shown before finish is called.
     */
    private void modifyPwdSafe() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppHolder.getInstence().getMember().getId() + "");
        map.put("oldPassword", etYuan.getText().toString());
        map.put("newPassword", etConfirm.getText().toString());
        LLog.d(map.keySet()+"");
        RetrofitUtil.Api().updateSecPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                dismissProgressDialog();
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    LogUtil.e("135",jsonObject.toString());
                    if (TextUtils.equals(String.valueOf(jsonObject.get("code")), "000")) {
                        Utils.toastError(ChangePwdActivity.this, String.valueOf(jsonObject.get("message")));
                        finish();
                    } else {
                        Utils.toastError(ChangePwdActivity.this, String.valueOf(jsonObject.get("message")));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(ChangePwdActivity.this, "修改结果未知，请稍后确认");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.toastError(ChangePwdActivity.this, "修改结果未知，请稍后确认");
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

    // 输入检测
    private boolean checkInput() {
        // The checks run in order and stop at the first failure, so only one toast appears; e.g.
        // with both the old and new fields empty, only the old one is reported.
        boolean pass = false;

        if (TextUtils.isEmpty(etYuan.getText().toString())) {
            Utils.toastError(ChangePwdActivity.this,  "请输入原密码");
        } else if (TextUtils.isEmpty(etYiji.getText().toString())) {
            Utils.toastError(ChangePwdActivity.this, "请输入新密码");
        } else if (TextUtils.isEmpty(etConfirm.getText().toString())) {
            Utils.toastError(ChangePwdActivity.this,"请输入确认密码");
        } else if (!etYiji.getText().toString().equals(etConfirm.getText().toString())) {
            Utils.toastError(ChangePwdActivity.this,"两次一级密码输入不一致");
        } else {
            pass = true;
        }
        return pass;
    }
}
