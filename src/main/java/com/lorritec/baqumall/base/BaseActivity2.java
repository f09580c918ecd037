/*
 * Builds each member screen's content in code: a vertical LinearLayout with a 48dp Toolbar on top
 * and the subclass layout filling the rest. It then calls initView with the saved state and, after
 * that, initData. The toolbar's title and subtitle views are exposed so screens can set text or
 * show the subtitle. A loading HUD can be shown and dismissed as in the mall base.
 */
package com.lorritec.baqumall.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.dialog.ProgressHUD;

/**
 * Base for the member screens: a toolbar (back arrow that finishes, centred title, right-hand
 * subtitle hidden until used) above the layout from getLayoutId, then initView and initData.
 * Subclasses bind ButterKnife themselves in initView.
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView subTitle;
    private ProgressHUD mProgressHUD;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 48dp to pixels for the current density, e.g. 96 px at density 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbarTitle = new TextView(this);
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Toolbar.LayoutParams with CENTER keeps the title centred regardless of the navigation
        // icon.
        toolbar.addView(toolbarTitle, new Toolbar.LayoutParams(Gravity.CENTER));
        subTitle = new TextView(this);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Starts hidden; a screen must make it visible through getSubTitle to use it.
        subTitle.setVisibility(View.GONE);
        toolbar.addView(subTitle, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, height);
        // Inflated with attachToRoot false so the layout params below apply; height 0 with weight
        // 1 makes it take all space under the toolbar.
        root.addView(getLayoutInflater().inflate(getLayoutId(), root, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // initView runs first so that views bound there are ready when initData fills them.
        initView(savedInstanceState);
        initData();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public void showProgressDialog() {
        mProgressHUD = ProgressHUD.show(this, "加载中...", true, true, null);
    }

    public void dismissProgressDialog() {
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
    }
}
