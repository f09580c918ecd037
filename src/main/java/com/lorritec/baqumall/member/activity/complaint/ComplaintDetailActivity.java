/*
 * Shows a detail screen that only sets its layout and toolbar title; initData loads nothing.
 */
package com.lorritec.baqumall.member.activity.complaint;

import android.os.Bundle;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;

public class ComplaintDetailActivity extends BaseActivity2 {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getToolbarTitle().setText("投诉详情");
    }

    @Override
    protected void initData() {

    }
}
