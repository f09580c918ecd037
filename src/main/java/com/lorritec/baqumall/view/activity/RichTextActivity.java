/*
 * Shows one notice: the title from the intent runs in the marquee, and the body is fetched by id
 * through newsDeatil and rendered as HTML in the web view. init starts the request under a
 * progress dialog, which both the reply and the error path dismiss. The back arrow only closes the
 * screen.
 */
package com.lorritec.baqumall.view.activity;

import android.webkit.WebView;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.model.RichTextBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.widget.MarqueeTextView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One home-page notice: its title ("content" extra) runs in the marquee, its text (fetched by the
 * "id" extra through newsDeatil) shows in the web view.
 */
public class RichTextActivity extends BaseActivity {

    @BindView(R.id.richTextReturn)
    ImageView richTextReturn;
    @BindView(R.id.richTextViewAnimator)
    MarqueeTextView richTextViewAnimator;
    @BindView(R.id.richTextViewWb)
    WebView richTextViewWb;

    private String title;
    private String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rich_text;
    }

    @Override
    protected void initBundleData() {
        title = getIntent().getStringExtra("content");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void init() {
        richTextViewAnimator.setText(title);
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtil.Api().newsDeatil(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RichTextBean bean) -> {
                    dismissProgressDialog();
                    if ("000".equals(bean.getCode())) {
                        // Wraps the fragment in a minimal page whose style scales images down to
                        // the view's width while keeping their aspect ratio. A null base URL makes
                        // relative links resolve against about:blank.
                        richTextViewWb.loadDataWithBaseURL(null, "<html><head><style>img{max-width: 100%; height: auto;}</style></head><body>"
                                + bean.getData().getContent() + "</body></html>", "text/html", "utf-8", null);
                    } else {
                        // Any code other than "000" shows the server message, and the web view
                        // stays empty.
                        Utils.toastError(mContext, bean.getMessage());
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    LLog.d(throwable.getMessage());
                });
    }

    @OnClick(R.id.richTextReturn)
    public void onViewClicked() {
        finish();
    }
}
