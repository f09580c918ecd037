/*
 * Shows a page in one WebView that initView configures and initData fills. For a URL page, the
 * Chrome client copies each title the page reports into the toolbar. For a complaint, the toolbar
 * title is set directly and the page is built as HTML from the intent extras.
 */
package com.lorritec.baqumall.member.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.utils.webutils.ServerSetting;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A page in a web view: "type" 0 loads the "url" extra (through the server setting, titled by the page); 1008 shows one
 * complaint from the "title", "addtimeStr" and "content" extras.
 */
public class WebActivity extends BaseActivity2 {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A plain WebViewClient keeps link navigation inside this view rather than handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                getToolbarTitle().setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        // A missing "type" extra reads as 0, which takes the URL branch.
        if (getIntent().getIntExtra("type", 0) == 1008) {
            String title = getIntent().getStringExtra("title");
            getToolbarTitle().setText(title);
            // The extras are concatenated into the markup as they are, so a null extra appears as
            // the text "null".
            webView.loadDataWithBaseURL(null, "<html><body><h3>" + title + "</h3><p>" + getIntent().getStringExtra("addtimeStr")
                    + "</p>" + getIntent().getStringExtra("content") + "</body></html>", "text/html", "utf-8", null);
        } else {
            webView.loadUrl(ServerSetting.rewrite(getIntent().getStringExtra("url")));
        }
    }
}
