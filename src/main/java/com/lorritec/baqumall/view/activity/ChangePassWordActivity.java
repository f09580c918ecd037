/*
 * Screen for changing or resetting a password with an SMS code. The "flag" extra picks the mode:
 * "Login" gives the reset title, shows Linbottom and sends forgetPassword keyed by mobile. Any
 * other value or none gives the change title, hides Linbottom and sends ChangePassword with the
 * logged-in member's id. The get-code button asks the server for a code for the typed phone and,
 * once the server confirms, starts a 60-second countdown that keeps the button disabled. Save runs
 * checkInput and then the request for the current mode. On code "000" either request opens
 * LoginActivity and finishes this screen; onDestroy cancels the countdown.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.member.activity.RegisterActivity;
import com.lorritec.baqumall.model.SmsBean;
import com.lorritec.baqumall.model.changepassword;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePassWordActivity extends BaseActivity {
    @BindView(R.id.ed_newpassword)
    EditText edNewpassword;//新密码
    @BindView(R.id.ed_surepassword)
    EditText edSurepassword;//确定新密码
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ed_phone)
    EditText edPhone;//手机号
    @BindView(R.id.ed_code)
    EditText edCode;//验证码

    @BindView(R.id.lin_bottom)
    LinearLayout Linbottom;

    @BindView(R.id.get_code_btn)
    Button getCodeBtn;

    @BindView(R.id.tv_login)
    TextView TvLogin;
    @BindView(R.id.register)
    TextView Register;


    private String Flag;//判断来自修改密码还是忘记密码

    private String title;

    /**
     * 验证码重发倒计时
     */
    private CountDownTimer timer1 = new CountDownTimer(60000, 1000) {
        // Runs about once a second; integer division gives whole seconds, e.g. 42500 ms left shows
        // "42s".
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setText(millisUntilFinished / 1000 + "s");
            // Disabling on every tick keeps the button locked for the whole countdown.
            getCodeBtn.setEnabled(false);
            getCodeBtn.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes usable again and its label follows the
            // stored language: Chinese for "zh", English for anything else.
            getCodeBtn.setEnabled(true);
            getCodeBtn.setTextColor(getResources().getColor(R.color.white));
            if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                getCodeBtn.setText("获取验证码");
            } else {
                getCodeBtn.setText("Send the code");
            }

        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_pass_word;
    }

    @Override
    protected void init() {
        Flag = getIntent().getStringExtra("flag");
        // Only the exact string "Login" selects reset mode; a null or any other flag falls to
        // change mode.
        if (!TextUtils.isEmpty(Flag) && TextUtils.equals("Login", Flag)) {
            title = getResources().getString(R.string.reset_password) + "";
            // Linbottom is visible only in reset mode.
            Linbottom.setVisibility(View.VISIBLE);
        } else {
            title = getResources().getString(R.string.change_password) + "";
            Linbottom.setVisibility(View.GONE);
        }
        initToolBar(1, title, new ToolBarClickListener() {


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
            public void searchClick(EditText editText) {

            }


        });
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * 获取验证码
     */
    private void getObtain(String mobile) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("loginName", mobile);
        map.put("m", "2");
        RetrofitUtil.Api().getObtain(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SmsBean>() {
                    @Override
                    public void accept(SmsBean smsBean) throws Exception {
                        dismissProgressDialog();
                        // The countdown starts only after the server confirms. On any other code
                        // the button stays enabled so the user can ask again at once.
                        if (TextUtils.equals(smsBean.getCode(), "000")) {
                            Utils.toastError(ChangePassWordActivity.this, getResources().getString(R.string.verification_code_success));
                            timer1.start();
                        } else {
                            Utils.toastError(ChangePassWordActivity.this, getResources().getString(R.string.verification_code_failue));
                        }
                    }
                }, throwable -> {
                    // With a null message only the dialog is dismissed. A connect failure or
                    // socket timeout shows the timeout toast. The exact message "Invalid index 0,
                    // size is 0" shows nothing. Every other message, host-resolution failures
                    // included, shows the generic network error.
                    dismissProgressDialog();
                    if (throwable.getMessage() != null) {
                        if (throwable.getMessage().contains("Failed to connect") || throwable.getMessage().contains("failed to connect") || throwable.getMessage().contains("SocketTimeoutException")) {
                            // Inside the lambda, this is the activity itself, so it can be passed
                            // as the toast context.
                            Utils.toastError(this, "服务器连接超时,请检查网络");
                        } else if ("Invalid index 0, size is 0".equals(throwable.getMessage())) {

                        } else if (throwable.getMessage().contains("Unable to resolve host")) {
                            Utils.toastError(this, "网络请求错误");
                        } else {
                            Utils.toastError(this, "网络请求错误");
                        }
                    }
                });
    }


    /**
     * 校验数据
     */
    private boolean checkInput() {
        // Checks phone, new password, confirmation, that the two passwords match, then the code,
        // and stops at the first failure. For example, "abc" against "abd" shows not_match. No
        // length or strength rule is applied.
        boolean isPass = false;
        if (TextUtils.isEmpty(edPhone.getText().toString())) {
            Utils.toastError(this, getResources().getString(R.string.number_empty));
        } else if (TextUtils.isEmpty(edNewpassword.getText().toString())) {
            Utils.toastError(this, getResources().getString(R.string.new_password_empty));
        } else if (TextUtils.isEmpty(edSurepassword.getText().toString())) {
            Utils.toastError(this, getResources().getString(R.string.confirmation_empty));
        } else if (!TextUtils.equals(edSurepassword.getText().toString(), edNewpassword.getText().toString())) {
            Utils.toastError(this, getResources().getString(R.string.not_match));
        } else if (TextUtils.isEmpty(edCode.getText().toString())) {
            Utils.toastError(this, getResources().getString(R.string.code_filled));
        } else {
            isPass = true;
        }
        return isPass;
    }

    /**
     * 修改密码
     */
    private void ChangePassword() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Change mode depends on a logged-in member, since the user id comes from holder.
        map.put("userId", holder.getMemberInfo().getId());
        map.put("newPassword", edNewpassword.getText().toString());
        map.put("telCode", edCode.getText().toString());
        map.put("mobile", edPhone.getText().toString());
        RetrofitUtil.Api().ChangePassword(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<changepassword>() {
                    @Override
                    public void accept(changepassword changepassword) throws Exception {
                        dismissProgressDialog();
                        if (TextUtils.equals(changepassword.getCode(), "000")) {
                            // The server's own message is shown for both success and failure
                            // codes.
                            Utils.toastError(ChangePassWordActivity.this, changepassword.getMessage());
                            // Both modes send the user back to LoginActivity after a successful
                            // change.
                            Intent intent = new Intent(ChangePassWordActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Utils.toastError(ChangePassWordActivity.this, changepassword.getMessage());
                        }
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    Utils.toastError(this, "网络请求错误");
                });
    }

    /**
     * 密码丢失
     */
    private void ChangePassword2() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Reset mode identifies the account only by mobile number and the SMS code, with no user
        // id.
        map.put("mobile", edPhone.getText().toString());
        map.put("newPassword", edNewpassword.getText().toString());
        map.put("telCode", edCode.getText().toString());
        RetrofitUtil.Api().forgetPassword(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<changepassword>() {
                    @Override
                    public void accept(changepassword changepassword) throws Exception {
                        dismissProgressDialog();
                        if (TextUtils.equals(changepassword.getCode(), "000")) {
                            Utils.toastError(ChangePassWordActivity.this, changepassword.getMessage());
                            Intent intent = new Intent(ChangePassWordActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Utils.toastError(ChangePassWordActivity.this, changepassword.getMessage());
                        }
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    Utils.toastError(this, "网络请求错误");
                });
    }


    /**
     * ed_phone and ed_code are registered here but have no case, so their clicks do nothing.
     */
    @OnClick({R.id.ed_phone, R.id.ed_code, R.id.get_code_btn, R.id.btn_save, R.id.tv_login, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (checkInput()) {
                    if (!TextUtils.isEmpty(Flag) && TextUtils.equals("Login", Flag)) {
                        ChangePassword2();
                        // Sets Linbottom to the same visibility init chose for this mode, right
                        // after the request starts.
                        Linbottom.setVisibility(View.VISIBLE);
                    } else {
                        ChangePassword();
                        Linbottom.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.get_code_btn:
                // Only an empty phone is rejected here; unlike save, the code request needs
                // nothing else filled in.
                if (edPhone.getText().toString() != null && !edPhone.getText().toString().equals("")) {
                    getObtain(edPhone.getText().toString());
                } else {
                    Utils.toastError(this, "手机号不可为空");
                }
                break;
            case R.id.tv_login:
                // Closing returns to whichever screen opened this one.
                finish();
                break;
            case R.id.register:
                Intent intent = new Intent(this, RegisterActivity.class);
                // RegisterActivity receives "login" with the value 1.
                intent.putExtra("login", 1);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from updating the button of a
        // destroyed activity.
        timer1.cancel();
    }


}
