/*
 * Registration screen: the user enters a phone number, the password twice, an SMS code and an
 * optional referral code, then submits them to the server. Tapping the code button sends the phone
 * number through getObtain. A "000" reply starts timer1, which locks the button for 60 seconds and
 * then restores its localized label. Tapping save runs checkInput, and only if it passes does
 * SetRegister post the form and close the screen on success. telCode, read from the launching
 * intent in initBundleData, prefills the referral field in init, and timer1 is cancelled in
 * onDestroy.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.Regist;
import com.lorritec.baqumall.model.SmsBean;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {


    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_newpassword)
    EditText edNewpassword;
    @BindView(R.id.ed_surepassword)
    EditText edSurepassword;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.ed_referralcode)
    EditText edReferralcode;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.zhucexieyi)
    TextView zhucexieyi;

    /**
     * Counts down 60000 ms in 1000 ms steps. As an anonymous inner class its callbacks use
     * getCodeBtn and the resources of this activity, which is why onDestroy cancels it.
     */
    private CountDownTimer timer1 = new CountDownTimer(60*1000, 1000) {//倒计时1分钟

        // Shows whole seconds left by integer division: with 45300 ms left, 45300 / 1000 = 45, so
        // the label reads "45s". Disabling the button on every tick keeps it locked for the whole
        // minute.
        @Override
        public void onTick(long millisUntilFinished) {//每隔一秒调用一次
            //更新倒计时text
            getCodeBtn.setText(millisUntilFinished / 1000 + "s");
            getCodeBtn.setEnabled(false);//倒计时期间按钮不可点击
            getCodeBtn.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onFinish() {//倒计时1分钟后要做的
            getCodeBtn.setEnabled(true);
            getCodeBtn.setTextColor(getResources().getColor(R.color.white));
            // The label language follows the stored locale: exactly "zh" gets the Chinese label,
            // and any other value, including none, gets the English one.
            if(TextUtils.equals(Store.getLanguageLocal(mContext),"zh")){
                getCodeBtn.setText("获取验证码");
            }else{
                getCodeBtn.setText("Send the code");
            }

        }
    };
    /**
     * Referral code passed in by the screen that started this one, for example from a scanned
     * invite QR code; null when the extra is absent.
     */
    private String telCode;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        initToolBar(1, String.valueOf(getResources().getString(R.string.registered)), new ToolBarClickListener() {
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
        // telCode is assigned in initBundleData, so the prefill only takes effect if that runs
        // before init. An empty or missing code leaves the field as laid out.
        if(!TextUtils.isEmpty(telCode)){
            edReferralcode.setText(telCode);
        }
    }

    @Override
    protected void initBundleData() {
        // The agreement checkbox starts ticked, and checkInput refuses to register if the user
        // unticks it.
        checkBox.setChecked(true);
        telCode =  getIntent().getStringExtra("telCode");
    }

    /**
     * 获取验证码
     */
    private void getObtain(String mobile){
        // The dialog opened here is dismissed in both the success consumer and the error consumer,
        // so every outcome closes it.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("loginName", mobile);
        map.put("m", "1");
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which the consumers need because they touch views and start timer1.
        RetrofitUtil.Api().getObtain(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SmsBean>() {
                    @Override
                    public void accept(SmsBean smsBean) throws Exception {
                        dismissProgressDialog();
                        // Only the code "000" counts as success. Any other code, including null,
                        // shows the failure toast and leaves the button enabled for another try.
                        if (TextUtils.equals(smsBean.getCode(), "000")) {
                            Utils.toastError(RegisterActivity.this, getResources().getString(R.string.verification_code_success));
                            timer1.start();
                        }else{
                            Utils.toastError(RegisterActivity.this, getResources().getString(R.string.verification_code_failue));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the same failure toast as a non-"000" reply, and
                        // timer1 is not started.
                        dismissProgressDialog();
                        Utils.toastError(RegisterActivity.this, getResources().getString(R.string.verification_code_failue));
                        if (throwable.getMessage() == null) {

                        } else if (throwable.getMessage().contains("Failed to connect") || throwable.getMessage().contains("failed to connect") ||
                                throwable.getMessage().contains("SocketTimeoutException") || "Invalid index 0, size is 0".equals(throwable.getMessage())) {

                        } else if (throwable.getMessage().contains("Unable to resolve host")) {
                        }
                    }
                });
    }

    /**
     * 检查注册信息
     */
    private boolean checkInput() {
        // Checks stop at the first problem, in this order: empty phone, empty password, empty
        // confirmation, mismatched passwords, empty SMS code, unticked agreement. Each of the
        // first five shows its own toast and then reaches the final return false, while an
        // unticked box returns false with no toast.
        if (TextUtils.isEmpty(edPhone.getText().toString())) {
            Utils.toastError(RegisterActivity.this, getResources().getString(R.string.number_empty));
        } else if (TextUtils.isEmpty(edNewpassword.getText().toString())) {
            Utils.toastError(RegisterActivity.this, getResources().getString(R.string.password_empty));
        } else if (TextUtils.isEmpty(edSurepassword.getText().toString())) {
            Utils.toastError(RegisterActivity.this, getResources().getString(R.string.confirmation_empty));
        } else if (!TextUtils.equals(edSurepassword.getText().toString(), edNewpassword.getText().toString())) {
            Utils.toastError(RegisterActivity.this, getResources().getString(R.string.not_match));
        } else if (TextUtils.isEmpty(edCode.getText().toString())) {
            Utils.toastError(RegisterActivity.this, getResources().getString(R.string.code_filled));
        } else if(!checkBox.isChecked()){
            return false;
        }else {
            return true;
        }
        return false;
    }

    @OnClick({R.id.ed_code, R.id.get_code_btn, R.id.ed_surepassword, R.id.ed_referralcode, R.id.btn_save, R.id.zhucexieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                //注册接口
                if (checkInput()) {
                    SetRegister();
                }
                break;
            case R.id.get_code_btn:
                //短信验证码
                if(  edPhone.getText().toString()!=null&&!edPhone.getText().toString().equals("")){
                    getObtain(edPhone.getText().toString());
                }else{
                    Utils.toastError(RegisterActivity.this, getResources().getString(R.string.number_empty));
                }
                break;
            case R.id.zhucexieyi:
                // Opens the agreement page with type "1", which RegistrationAgreementActivity maps
                // to the registration agreement title, and passes the page address under "url".
                Intent intent = new Intent(this, RegistrationAgreementActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("url", "http://www.mall.example/newsDetailApp/fc1002a92be6481b830faecbc9721779.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 注册
     */
    private void SetRegister() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The server receives the SMS code under the key telCode, while the referral code (the
        // field named telCode in this class) goes under shangjiId.
        map.put("mobile", edPhone.getText().toString());
        map.put("password", edNewpassword.getText().toString());
        map.put("telCode", edCode.getText().toString());
        // The referral code is trimmed and sent only when it is non-blank, so a field holding just
        // spaces adds no shangjiId entry.
        if(!TextUtils.isEmpty(edReferralcode.getText().toString().trim())){
            map.put("shangjiId", edReferralcode.getText().toString().trim());
        }
        RetrofitUtil.Api().Register(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Regist>() {
                    @Override
                    public void accept(Regist regist) throws Exception {
                        dismissProgressDialog();
                        if (TextUtils.equals(regist.getCode(), "000")) {
                            Utils.toastError(RegisterActivity.this, getResources().getString(R.string.registration_success));
                            finish();
                        } else {
                            // A failure message carries two language variants separated by a
                            // colon. For "A:B" the Chinese locale shows "A" and any other locale
                            // shows "B". A message without a colon yields one part, so only the
                            // Chinese locale shows anything.
                            String[] strings = regist.getMessage().split(":");
                            if(TextUtils.equals(Store.getLanguageLocal(mContext),"zh")){
                                if(strings.length > 0){
                                    Utils.toastError(RegisterActivity.this, strings[0]);
                                }
                            }else{
                                if(strings.length > 1){
                                    Utils.toastError(RegisterActivity.this, strings[1]);
                                }
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        // A network error shows the raw exception message. An error without a
                        // message just closes the dialog.
                        if (throwable.getMessage() != null) {
                            Utils.toastError(RegisterActivity.this, throwable.getMessage());
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running so that onTick and onFinish do not update a
        // destroyed screen.
        timer1.cancel();
    }
}
