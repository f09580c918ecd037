/*
 * Logs a member in. The fields start out filled from the last successful login saved in SpUtil. A
 * tap on the login button runs local checks and, only if they pass, posts the user name and
 * password as JSON. On a "000" reply the returned user becomes the current member in AppHolder,
 * both fields and the user are saved back to SpUtil for the next launch, and the member home
 * screen replaces this one.
 */
package com.lorritec.baqumall.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.LoginBean;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.SpUtil;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity2 {

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Hides the base class toolbar, so only this screen's own layout is shown.
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        String userName = SpUtil.getString(this, "userName");
        // The saved value is written only when it is non-null and non-empty, so on a first launch
        // the field stays as the layout left it.
        if (userName != null && !"".equals(userName)) {
            etPhoneNum.setText(userName);
        }
        String password = SpUtil.getString(this, "password");
        if (password != null && !"".equals(password)) {
            etPsw.setText(password);
        }

    }

    /**
     * Only btn_login is bound, so the switch has a single case, and the request goes out only when
     * checkInput returns true.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                if (checkInput()) {
                    login();
                }
                break;
        }
    }

    private void login() {
        // The progress dialog shown here is dismissed first in both callbacks, before the reply is
        // handled.
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userName", etPhoneNum.getText().toString());
        map.put("pwd", etPsw.getText().toString());
        OkManager.getInstance().doPostForJson("https://api.mall.example/user/login", map, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                dismissProgressDialog();
                try {
                    LoginBean bean = JsonUtils.fromJson(response, LoginBean.class);

                    if (bean != null) {
                        // The server's error text is toasted whatever the code is, so a successful
                        // reply also shows its message before the screen changes.
                        Utils.toastError(LoginActivity.this, bean.getError());
                        // Code "000" marks success; any other code leaves the user on this screen
                        // with only the toast above.
                        if ("000".equals(bean.getCode())) {
                            AppHolder.getInstence().setMember(bean.getUser());
                            SpUtil.putString(LoginActivity.this, "userName", etPhoneNum.getText().toString());
                            SpUtil.putString(LoginActivity.this, "password", etPsw.getText().toString());
                            SpUtil.putObject(LoginActivity.this, "user", bean.getUser());
                            Intent intent = new Intent(LoginActivity.this, MemberHomeActivity.class);
                            startActivity(intent);
                            // finish removes the login screen, so Back from the home screen does
                            // not return here.
                            finish();
                        }
                    } else {
                        Utils.toastError(LoginActivity.this, "网络错误，请稍候重试");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                dismissProgressDialog();
                Utils.toastError(LoginActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so one click shows at most one message:
     * first an empty user name, then a name that Utils.isMobileNO rejects, then an empty password.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            Utils.toastError(this, getString(R.string.please_enter_username));
        } else if (!Utils.isMobileNO(etPhoneNum.getText().toString())) {
            Utils.toastError(this, getString(R.string.please_enter_phone));
        } else if (TextUtils.isEmpty(etPsw.getText().toString())) {
            Utils.toastError(this, getString(R.string.please_enter_password));
        } else {
            return true;
        }
        return false;
    }
}
