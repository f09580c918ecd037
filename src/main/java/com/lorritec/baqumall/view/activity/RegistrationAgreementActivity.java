/*
 * Shows a web page chosen by the launching intent inside a WebView, under a toolbar whose only
 * action is back. The "type" extra picks the title: "1" for the registration agreement and "2" for
 * the distribution rules. The "url" extra, passed through ServerSetting.rewrite, is the page that
 * gets loaded, so both extras must be on the intent before init runs.
 */
package com.lorritec.baqumall.view.activity;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.utils.webutils.ServerSetting;

public class RegistrationAgreementActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    private String type;
    private String title;
    private String url;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_registration_agreement;
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        // Any other type, including a missing one, leaves title null when the toolbar is built.
        if(TextUtils.equals("1", type)){
            title = getResources().getString(R.string.registration_agreement);
        }else if(TextUtils.equals("2", type)){
            title = getResources().getString(R.string.distribution_rules);
        }
        initToolBar(1, title, new ToolBarClickListener() {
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
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so that scripted pages render. A wide viewport with overview mode
        // scales the page to the screen width, and the single-column layout reflows text to fit.
        webSettings.setJavaScriptEnabled(true);
        //设置显示缩放按钮
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 设置排版方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.requestFocus();
        webView.loadUrl(ServerSetting.rewrite(url));
    }

    @Override
    protected void initBundleData() {

    }
}
