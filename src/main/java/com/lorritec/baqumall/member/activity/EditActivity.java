/*
 * Loads the member's profile from the serialized "data" extra into seven text fields. On save it
 * posts the trimmed field values with the user id as JSON. A loading HUD covers the request and is
 * dismissed in both callbacks. The server's reply is parsed into RespModel: its error text is
 * always toasted, and only code "000" closes the screen. Parse failures and transport failures
 * show the same network-error toast and keep the screen open for another try.
 */
package com.lorritec.baqumall.member.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.model.RespModel;
import com.lorritec.baqumall.member.model.UserBean;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 完善用户信息: the member's name and the bank, WeChat and Alipay details a matched partner pays to
 * (shown to them in OrderDetlActivity). Starts from the "data" UserBean; saving marks the profile
 * complete on the server.
 */
public class EditActivity extends BaseActivity2 {

    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etKaihuhang)
    EditText etKaihuhang;
    @BindView(R.id.etKaihuming)
    EditText etKaihuming;
    @BindView(R.id.etYinhangzh)
    EditText etYinhangzh;
    @BindView(R.id.etKaihuAddress)
    EditText etKaihuAddress;
    @BindView(R.id.etWx)
    EditText etWx;
    @BindView(R.id.etZfb)
    EditText etZfb;

    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("完善用户信息");
        // The extra must be present; if it is missing, user is null and initData throws on its
        // first getter.
        user = (UserBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        etUserName.setText(user.getUserName());
        etKaihuhang.setText(user.getKaihuhang());
        etKaihuming.setText(user.getKaihuming());
        etYinhangzh.setText(user.getYinhangzh());
        etKaihuAddress.setText(user.getKaihuAddress());
        etWx.setText(user.getWx());
        etZfb.setText(user.getZfb());
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        // Blank fields are sent as empty strings after trimming, not left out of the map.
        params.put("userId", user.getId());
        params.put("userName", etUserName.getText().toString().trim());
        params.put("kaihuhang", etKaihuhang.getText().toString().trim());
        params.put("kaihuming", etKaihuming.getText().toString().trim());
        params.put("yinhangzh", etYinhangzh.getText().toString().trim());
        params.put("kaihuAddress", etKaihuAddress.getText().toString().trim());
        params.put("wx", etWx.getText().toString().trim());
        params.put("zfb", etZfb.getText().toString().trim());
        OkManager.getInstance().doPostForJson("http://api.member.example/user/updateUser", params, new GetCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    RespModel resp = JsonUtils.fromJson(result, RespModel.class);
                    if (resp != null) {
                        // The server's error text is shown whatever the code, including on
                        // success.
                        Utils.toastError(EditActivity.this, resp.getError());
                        // Only code "000" closes the screen; any other code keeps the entered
                        // values for correction.
                        if ("000".equals(resp.getCode())) {
                            finish();
                        }
                    } else {
                        // A null parse result gets the generic network toast, like the exception
                        // and failure paths.
                        Utils.toastError(EditActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(EditActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String error) {
                // The HUD is dismissed on failure too, otherwise it would stay over the screen.
                dismissProgressDialog();
                Utils.toastError(EditActivity.this, "网络错误，请稍候重试");
            }
        });
    }
}
