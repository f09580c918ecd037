/*
 * Member registration: validates the form, sends an SMS verification code and submits the new
 * account. Tapping "get code" checks the phone number, draws a random six-digit string into code
 * and posts it with the number; when the server replies "000", a 60-second countdown disables the
 * button. Submitting runs checkInput, which also compares the typed code with the stored one, and
 * then register posts the ids, passwords, phone and the device's IPv4 address. A successful reply
 * opens a web page. The referrer id field is prefilled and locked from the current member or from
 * a "memberId" intent extra.
 */
package com.lorritec.baqumall.member.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.ComplaintListBean;
import com.lorritec.baqumall.member.model.RespModel;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

//注册
public class RegisterActivity extends BaseActivity2 {

    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_first_password)
    EditText etFirstPassword;
    @BindView(R.id.et_first_confirm)
    EditText etFirstConfirm;
    @BindView(R.id.et_safe_password)
    EditText etSafePassword;
    @BindView(R.id.et_safe_confirm)
    EditText etSafeConfirm;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.cb_xieyi)
    CheckBox cb_xieyi;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_ali)
    EditText etAli;
    @BindView(R.id.et_vx)
    EditText et_vx;
    /**
     * Holds the last code drawn by the "get code" tap. It stays empty until the first tap, so a
     * typed code cannot match before one is requested.
     */
    private String code = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("会员注册");

        // A member id of 0 counts as no signed-in member, so the field stays editable.
        if (AppHolder.getInstence().getMember() != null && AppHolder.getInstence().getMember().getId() != 0) {
            etId.setText(AppHolder.getInstence().getMember().getId() + "");
            etId.setEnabled(false);
        }
        // Runs after the member prefill, so a non-empty "memberId" extra overrides the member's
        // own id.
        if (getIntent().getStringExtra("memberId") != null && !"".equals(getIntent().getStringExtra("memberId"))) {
            etId.setText(getIntent().getStringExtra("memberId"));
            etId.setEnabled(false);
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_release, R.id.tv_get_code, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        // Hides the keyboard before any of the three actions, so toasts and the next screen are
        // not covered by it.
        InputMethodManager imm = (InputMethodManager) etPhone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        switch (view.getId()) {
            case R.id.btn_release:
                if (checkInput()) {
                    register();
                }
                break;
            case R.id.tv_get_code:
                // The number is checked before a code is drawn, so an invalid entry leaves the
                // earlier code in place.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    Utils.toastError(this, "请输入联系电话");
                    return;
                }
                if (!Utils.isMobileNO(etPhone.getText().toString())) {
                    Utils.toastError(this, "请输入正确的手机号码");
                    return;
                }
                // Each pass appends one digit from 0 to 9 as text, so leading zeros survive and
                // the result is always six characters, for example "048312".
                SecureRandom random = new SecureRandom();
                String result = "";
                for (int i = 0; i < 6; i++) {
                    result += random.nextInt(10);
                }
                // A new code replaces the previous one before the send result is known, so only
                // the most recently drawn code passes checkInput.
                code = result;
                sendCode();

                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("url", "http://api.mall.example/user/toAgreement");
                startActivity(intent);
                break;
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks. Each tick shows the whole seconds left, so 59999
     * ms shows as "59s", and keeps the button disabled. onFinish restores the label and enables it
     * again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setText(millisUntilFinished / 1000 + "s");
            tv_get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tv_get_code.setEnabled(true);
            tv_get_code.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks do not touch the button's views after the
        // activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private void sendCode() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString());
        params.put("code", code);
        OkManager.getInstance().doPostForJson("http://api.mall.example/user/sendCode", params, new GetCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("--", "---response:" + result);
                dismissProgressDialog();
                try {
                    RespModel bean = JsonUtils.fromJson(result, RespModel.class);
                    if (bean != null) {
                        // The server's message is shown whatever the code; the countdown starts
                        // only when the code is "000".
                        Utils.toastError(RegisterActivity.this, bean.getError());
                        if ("000".equals(bean.getCode())) {
                            timer.start();
                        }
                    } else {
                        Utils.toastError(RegisterActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final String error) {
                dismissProgressDialog();
                Utils.toastError(RegisterActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + error);
            }
        });
    }

    private void register() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        // Only one password of each pair is sent; the confirm fields and the verification code are
        // used only by checkInput.
        params.put("userId", etId.getText().toString());
        params.put("pwd", etFirstPassword.getText().toString());
        params.put("aqpwd", etSafePassword.getText().toString());
        params.put("mobile", etPhone.getText().toString());
        // May be null when there is no connection or when no address is found.
        params.put("regip", getIPAddress(this));
        OkManager.getInstance().doPostForJson("https://api.mall.example/user/regist", params, new GetCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("--", "---response:" + result);
                dismissProgressDialog();
                try {
                    // The reply is read through ComplaintListBean, and only its code and message
                    // are used.
                    ComplaintListBean bean = JsonUtils.fromJson(result, ComplaintListBean.class);
                    if (bean != null) {
                        Utils.toastError(RegisterActivity.this, bean.getError());
                        if ("000".equals(bean.getCode())) {
                            // On success, moves on to a web page in WebActivity; this screen stays
                            // open under it.
                            Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("url", "http://apishop.mall.example/baqudowner/yezhuduan.html");
                            startActivity(intent);
                        }
                    } else {
                        Utils.toastError(RegisterActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(RegisterActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(final String error) {
                dismissProgressDialog();
                Utils.toastError(RegisterActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + error);
            }
        });
    }

    private boolean checkInput() {
        boolean istrue = false;
        // The referrer id is required only when the "login" extra is 1; in any other case it may
        // be left empty.
        if (getIntent().getIntExtra("login", -1) == 1) {
            if (TextUtils.isEmpty(etId.getText().toString())) {
                Utils.toastError(this, "请输入推荐人ID");
                istrue = false;
                return istrue;
            }
        }


        // Checks run in form order, and the first one that fails shows its message and returns
        // false, so the user sees one error at a time.
        if (TextUtils.isEmpty(etFirstPassword.getText().toString())) {
            Utils.toastError(this, "请输入登录密码");
            istrue = false;
            return istrue;
        }
        if (TextUtils.isEmpty(etFirstConfirm.getText().toString())) {
            Utils.toastError(this, "请输入登录确认密码");
            istrue = false;
            return istrue;
        }
        if (!etFirstPassword.getText().toString().equals(etFirstConfirm.getText().toString())) {
            Utils.toastError(this, "两次登录密码输入不一致");
            istrue = false;
            return istrue;
        }
        if (TextUtils.isEmpty(etSafePassword.getText().toString())) {
            Utils.toastError(this, "请输入安全密码");
            istrue = false;
            return istrue;
        }
        if (TextUtils.isEmpty(etSafeConfirm.getText().toString())) {
            Utils.toastError(this, "请输入安全确认密码");
            istrue = false;
            return istrue;
        }
        if (!etSafePassword.getText().toString().equals(etSafeConfirm.getText().toString())) {
            Utils.toastError(this, "两次安全密码输入不一致");
            istrue = false;
            return istrue;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Utils.toastError(this, "请输入联系电话");
            istrue = false;
            return istrue;
        }
        if (!Utils.isMobileNO(etPhone.getText().toString())) {
            Utils.toastError(this, "请输入正确的手机号码");
            istrue = false;
            return istrue;
        }
        if (TextUtils.isEmpty(et_code.getText().toString())) {
            Utils.toastError(this, "请输入验证码");
            istrue = false;
            return istrue;
        }
        // Compares the typed text with the stored code exactly, so extra spaces or a stale code
        // fail.
        if (!TextUtils.equals(code, et_code.getText().toString())) {
            Utils.toastError(this, "验证码不正确");
            istrue = false;
            return istrue;
        }
        if (!cb_xieyi.isChecked()) {
            Utils.toastError(this, "请同意注册协议");
            istrue = false;
            return istrue;
        }
        return true;
    }

    /**
     * Returns the device's IPv4 address as dotted text, or null. On mobile data it takes the first
     * non-loopback IPv4 address found across the network interfaces. On Wi-Fi it converts the
     * address reported by WifiManager. Any other connection type, or no connection at all, gives
     * null.
     */
    public static String getIPAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                //当前使用2G/3G/4G网络
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements() ; ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // Skips loopback and IPv6 addresses, so only a routable IPv4 address
                            // is returned.
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                //当前使用无线网络
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());//得到IPV4地址
                return ipAddress;
            }
        } else {
            //当前无网络连接
            return null;
        }
        return null;
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

}
