/*
 * Binds the version field in initView and, in initData, fills it with the installed package's
 * versionName through a formatted string resource.
 */
package com.lorritec.baqumall.member.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;

import butterknife.BindView;
import butterknife.ButterKnife;

/** 关于我们: the app's name, its version and a short introduction. */
public class AboutUsActivity extends BaseActivity2 {

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbarTitle().setText("关于我们");
    }

    @Override
    protected void initData() {
        try {
            // The package's own name is looked up, so the exception branch only logs and leaves
            // the field unset.
            tvVersion.setText(getString(R.string.s_about_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
