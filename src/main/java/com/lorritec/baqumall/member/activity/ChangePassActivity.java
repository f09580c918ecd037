/*
 * Menu screen that opens ChangePwdActivity in one of two modes by passing KEY_LOGIN_PWD or
 * KEY_SAFE_PWD as the "type" extra.
 */
package com.lorritec.baqumall.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;

public class ChangePassActivity extends BaseActivity2 {

    /**
     * ChangePwdActivity compares the "type" extra with the literals 200 and 201, so changing these
     * values breaks the mode selection there.
     */
    public static final int KEY_LOGIN_PWD = 200;
    public static final int KEY_SAFE_PWD = 201;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("修改密码");
    }

    @Override
    protected void initData() {

    }

    /**
     * Both buttons launch the same screen and differ only in the type extra; neither waits for a
     * result.
     */
    @OnClick({R.id.btn_login_pwd, R.id.btn_login_safe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_pwd://修改登录密码
                Intent loginIntent = new Intent(ChangePassActivity.this, ChangePwdActivity.class);
                loginIntent.putExtra("type",KEY_LOGIN_PWD);
                startActivity(loginIntent);
                break;
            case R.id.btn_login_safe:
                Intent safeIntent = new Intent(ChangePassActivity.this, ChangePwdActivity.class);
                safeIntent.putExtra("type",KEY_SAFE_PWD);
                startActivity(safeIntent);
                break;
            default:break;
        }
    }
}
