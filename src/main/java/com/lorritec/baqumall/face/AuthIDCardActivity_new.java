/*
 * Shows the identity-check page with a one-button toolbar whose back arrow closes the screen.
 * Tapping the start button moves straight on to EditorPersonalActivity and closes this page.
 */
package com.lorritec.baqumall.face;

import android.view.View;
import android.widget.EditText;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.view.activity.EditorPersonalActivity;

import butterknife.OnClick;

/**
 * The ID/face check before editing personal data (PersonalActivity's "editor"). The face check
 * itself is a plain stand-in: starting it passes and opens EditorPersonalActivity.
 */
public class AuthIDCardActivity_new extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_idcard_new;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void init() {
        // Type 1 wires only the back arrow, so returnClick is the one callback that can fire; the
        // rest are left empty.
        initToolBar(1, getString(R.string.s_auth_title), new ToolBarClickListener() {
            @Override
            public void returnClick() {
                finish();
            }

            @Override
            public void searchClick(EditText etSearch) {
            }

            @Override
            public void locationClick() {
            }

            @Override
            public void menuClick() {
            }

            @Override
            public void richScan() {
            }

            @Override
            public void serviceClick() {
            }
        });
    }

    @OnClick(R.id.authStart)
    public void onViewClicked(View view) {
        // Passing true finishes this page, so going back from the editor skips the check screen.
        gotoActivity(EditorPersonalActivity.class, true);
    }
}
