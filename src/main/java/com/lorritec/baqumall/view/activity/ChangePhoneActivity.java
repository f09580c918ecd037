/*
 * Lets a signed-in member change the account's mobile number by entering the login password, the
 * new number and an SMS code. Tapping the code button sends the new number to getObtain. A success
 * reply there starts timer1, a 60-second countdown that locks the button. Tapping save runs
 * checkInput and then chengephone, which posts an Intent with success=1 on the default EventBus
 * and closes the screen when the server accepts. The eye icon flips ischeck to show or hide the
 * password, and onDestroy stops the timer and the pending code request.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.SmsBean;
import com.lorritec.baqumall.model.updateMobile;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.eye_img)
    ImageView imgeye;
    @BindView(R.id.ed_newphone)
    EditText edNewphone;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * True while the password is shown as plain text; it starts false and is flipped only by the
     * eye icon, so the first tap reveals the password.
     */
    private boolean ischeck = false;
    /**
     * Held so onDestroy can dispose the code request; the save request in chengephone is not kept
     * here.
     */
    private Disposable obtainDisposable;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void init() {
        // Passes 2 as the toolbar style with a listener where only the back arrow acts, closing
        // the screen without saving.
        initToolBar(2, String.valueOf(getResources().getString(R.string.change_phone)), new ToolBarClickListener() {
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

    }

    @Override
    protected void initBundleData() {
        // Only hooks the password watcher; no extras are read from the launching intent.
        clickEdit();
    }

    /**
     * Requests an SMS code for the number passed in (the new mobile from onViewClicked) while a
     * progress dialog is up, keeping the subscription in obtainDisposable.
     */
    private void getObtain(String code) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The new number goes under the key loginName, next to the fixed m value.
        map.put("loginName", code);
        map.put("m", "5");
        obtainDisposable = RetrofitUtil.Api()
                .getObtain(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SmsBean>() {
            @Override
            public void accept(SmsBean s) throws Exception {
                dismissProgressDialog();
                if (TextUtils.equals(s.getCode(), "000")) {
                    Utils.toastError(ChangePhoneActivity.this, getResources().getString(R.string.verification_code_success));
                    // The countdown starts only after the server returned "000", so a failed send
                    // leaves the button usable.
                    timer1.start();
                } else {
                    Utils.toastError(ChangePhoneActivity.this, getResources().getString(R.string.verification_code_failue));
                }
            }
        }, throwable -> {
            // Errors are sorted by message text: connection failures and timeouts get the timeout
            // toast, the exact message "Invalid index 0, size is 0" is dropped with no toast, and
            // any other message gets the generic network toast; a null message shows nothing.
            dismissProgressDialog();
            if (throwable.getMessage() != null) {
                if (throwable.getMessage().contains("Failed to connect") || throwable.getMessage().contains("failed to connect") || throwable.getMessage().contains("SocketTimeoutException")) {
                    Utils.toastError(this, "服务器连接超时,请检查网络");
                } else {
                    if ("Invalid index 0, size is 0".equals(throwable.getMessage())) {
                        return;
                    }
                    // Both branches show the same text, so an unresolved host reads like any other
                    // failure.
                    if (throwable.getMessage().contains("Unable to resolve host")) {
                        Utils.toastError(this, "网络请求错误");
                    } else {
                        Utils.toastError(this, "网络请求错误");
                    }
                }
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks; each tick writes whole seconds left, so 42000 ms left
     * shows "42s", and keeps the button disabled.
     */
    private CountDownTimer timer1 = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setText(millisUntilFinished / 1000 + "s");
            getCodeBtn.setEnabled(false);
            getCodeBtn.setTextColor(getResources().getColor((R.color.white)));
        }
        @Override
        public void onFinish() {
              // The button is re-enabled and its label restored in Chinese only when the stored
              // language is exactly "zh", otherwise in English.
              getCodeBtn.setEnabled(true);
              getCodeBtn.setTextColor(getResources().getColor((R.color.white)));
            if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                getCodeBtn.setText("获取验证码");
            }  else {
                getCodeBtn.setText("Send the code");
            }

        }
    };
    /**
     * Watches the password field so that emptying it resets the eye icon to the password_no image;
     * non-empty text changes nothing.
     */
    private void clickEdit() {
        edPassword.addTextChangedListener(new TextWatcher() {
            //缺省成员函数
            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {

                    imgeye.setImageDrawable(getResources().getDrawable(R.drawable.password_no));
                } else if (!TextUtils.isEmpty(edPassword.getText().toString())) {

                }
            }
        });
    }

    /**
     * Checks password, new number, then code, stopping at the first empty one with its own toast,
     * so one message shows per attempt; whitespace-only text counts as filled.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(edPassword.getText().toString())) {
            Utils.toastError(this, "登录密码不可为空");
            return false;
        } else if (TextUtils.isEmpty(edNewphone.getText().toString())) {
            Utils.toastError(this, "新手机号不可为空");
            return false;
        } else if (TextUtils.isEmpty(edCode.getText().toString())) {
            Utils.toastError(this, "验证码不可为空");
            return false;
        }
        return true;
    }

    /**
     * Taps on the two text fields are bound but have no case, so they do nothing.
     */
    @OnClick({R.id.btn_save, R.id.ed_newphone, R.id.eye_img, R.id.ed_password, R.id.get_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (checkInput()) {
                    chengephone();

                }

                break;
            case R.id.eye_img:
                // When the text is shown, a tap masks it and sets password_yes; when masked, it
                // reveals the text and sets password_no.
                if (ischeck) {
                    imgeye.setImageDrawable(getResources().getDrawable(R.drawable.password_yes));
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ischeck = false;
                } else {
                    imgeye.setImageDrawable(getResources().getDrawable(R.drawable.password_no));
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ischeck = true;

                }
                break;
            case R.id.get_code_btn:
                // toString() does not return null here, so only the empty check decides; a code
                // can be requested even if the password field is still empty.
                if (edNewphone.getText().toString() != null && !edNewphone.getText().toString().equals("")
                        ) {
                    getObtain(edNewphone.getText().toString());
                } else {
                    Utils.toastError(this, "新手机号不可为空");
                }
                break;
        }
    }

    /**
     * Sends the member id from holder along with the new number, SMS code and password as typed.
     */
    private void chengephone() {
        showProgressDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", holder.getMemberInfo().getId());
        map.put("mobile", edNewphone.getText().toString());
        map.put("telCode", edCode.getText().toString());
        map.put("password", edPassword.getText().toString());
        RetrofitUtil.Api().updateMobile(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<updateMobile>() {
            @Override
            public void accept(updateMobile updateMobile) throws Exception {
                dismissProgressDialog();
                // Either way the server message is toasted; only a "000" reply broadcasts
                // success=1 and closes the screen, otherwise the user stays and can retry.
                if (TextUtils.equals(updateMobile.getCode(), "000")) {
                    Utils.toastError(ChangePhoneActivity.this, updateMobile.getMessage());
                    Intent intent = new Intent();
                    intent.putExtra("success", "1");
                    EventBus.getDefault().post(intent);
                    ChangePhoneActivity.this.finish();
                } else {
                    Utils.toastError(ChangePhoneActivity.this, updateMobile.getMessage());
                }
            }
        }, throwable -> {
            // Errors are sorted exactly as in getObtain.
            dismissProgressDialog();
            if (throwable.getMessage() != null) {
                if (throwable.getMessage().contains("Failed to connect") || throwable.getMessage().contains("failed to connect") || throwable.getMessage().contains("SocketTimeoutException")) {
                    Utils.toastError(this, "服务器连接超时,请检查网络");
                } else {
                    if ("Invalid index 0, size is 0".equals(throwable.getMessage())) {
                        return;
                    }
                    if (throwable.getMessage().contains("Unable to resolve host")) {
                        Utils.toastError(this, "网络请求错误");
                    } else {
                        Utils.toastError(this, "网络请求错误");
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching getCodeBtn after the screen is gone, and
        // disposing drops a code reply still in flight.
        timer1.cancel();
        if (obtainDisposable != null) {
            obtainDisposable.dispose();
        }
    }
}
