/*
 * Shows a reason text passed in the "cause" extra under a title chosen by the "type" extra: "1"
 * gives the returns-reason string, "2" the did-not-pass-reason string, and anything else an empty
 * title. The toolbar's back action only finishes the activity.
 */
package com.lorritec.baqumall.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;

public class TuihuoYuanyinActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text)
    TextView text;

    String title = "";
    String type = "";
    String cause = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tuihuo_yuanyin;
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        cause = getIntent().getStringExtra("cause");
        text.setText(cause);


        // TextUtils.equals returns false when only one side is null, so a missing type extra falls
        // through both branches and the title stays empty.
        if (TextUtils.equals("1", type)) {
            //1是退货原因
            title = (String) getResources().getText(R.string.Returns_reason);

        } else if (TextUtils.equals("2", type)) {
            // 2是未通过原因

            title = (String) getResources().getText(R.string.Didnot_pass_reason);

        }


        initToolBar(1, title, new ToolBarClickListener() {
            @Override
            public void returnClick() {
                TuihuoYuanyinActivity.this.finish();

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

    /**
     * Both extras are read in init, so nothing is needed here.
     */
    @Override
    protected void initBundleData() {

    }
}
