/*
 * Screen whose toolbar return action closes it and whose check-order view opens OrderListActivity.
 * It overrides BaseActivity hooks to supply the layout, set up the toolbar and read the order id
 * extra.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;

public class PaySuccessActivity extends BaseActivity {

    private String orderId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void init() {
        // Only returnClick has a body, and it finishes this screen; the other toolbar callbacks
        // are empty, so those actions do nothing here.
        initToolBar(2, String.valueOf(getResources().getString(R.string.shopcar)), new ToolBarClickListener() {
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
            public void searchClick(EditText searchEdit) {

            }
        });
    }

    @Override
    protected void initBundleData() {
        // Reads the extra stored under the key "orderId"; it is null when the starting Intent did
        // not set it.
        orderId=getIntent().getStringExtra("orderId");
    }
    
    @OnClick(R.id.paySuccessCheckOrder)
    public void onViewClicked() {
        // Opens the order list with an empty "typeo" extra; this screen stays open beneath it,
        // because finish is not called.
        startActivity(new Intent(mContext,OrderListActivity.class).putExtra("typeo",""));

    }

}
