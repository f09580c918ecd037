/*
 * Asks the goodsInfo endpoint for one product and renders its HTML description in a WebView with
 * JavaScript off. The request is built from the goodsId argument, the current member's id when
 * there is one and the country id, and it is bound to the fragment's lifecycle.
 */
package com.lorritec.baqumall.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.model.GoodsInfo;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The goods "details" tab of GoodsInfoActivity: the goods' detail page (goodsInfo's infomation)
 * in a web view. Reads "goodsId" from the bundle GoodsInfoActivity gives.
 */
public class GoodsDeatilFragment extends BaseFragment {

    @BindView(R.id.goodsInfoDeatilWeb)
    WebView goodsInfoDeatilWeb;

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_goods_deatil;
    }

    @Override
    protected void initView(View view) {
        // JavaScript stays off, so the server's HTML is shown as static markup.
        goodsInfoDeatilWeb.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void initData() throws NullPointerException {
        Map<String, String> map = new HashMap<>();
        // Needs the fragment created with a "goodsId" argument; without arguments getArguments()
        // is null and this throws.
        map.put("goodsId", getArguments().getString("goodsId"));
        // userId is sent only for a member with a non-empty id.
        if (!TextUtils.isEmpty(holder.getMemberInfo().getId())) {
            map.put("userId", holder.getMemberInfo().getId());
        }
        map.put("countryId", holder.getCountryId());
        RetrofitUtil.Api().goodsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((GoodsInfo goodsInfo) -> {
                    // Any code other than "000", or an empty description, leaves the web view
                    // blank; errors are only logged.
                    if ("000".equals(goodsInfo.getCode()) && goodsInfo.getData() != null
                            && !TextUtils.isEmpty(goodsInfo.getData().getInfomation())) {
                        // The description is wrapped in a page whose style caps every image at the
                        // view width and keeps its ratio; no base URL is given.
                        goodsInfoDeatilWeb.loadDataWithBaseURL(null, "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>"
                                + goodsInfo.getData().getInfomation() + "</body></html>", "text/html", "utf-8", null);
                    }
                }, throwable -> LLog.d(throwable.getMessage()));
    }
}
