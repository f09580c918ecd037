/*
 * Loads a shop's profile by the "companysId" extra and fills the logo, name and introduction. init
 * sets up the toolbar and then sends the detail request, whose reply is applied on the main
 * thread.
 */
package com.lorritec.baqumall.view.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.ShopDetailBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A shop's profile ("companysId"): its logo, name and introduction from shop/detail. */
public class ShopDeatilActivity extends BaseActivity {

    @BindView(R.id.shopDeatilLogo)
    ImageView shopDeatilLogo;
    @BindView(R.id.shopDeatilName)
    TextView shopDeatilName;
    @BindView(R.id.shopDeatilContent)
    TextView shopDeatilContent;

    private String companysId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_deatil;
    }

    @Override
    protected void initBundleData() {
        companysId = getIntent().getStringExtra("companysId");
    }

    @Override
    protected void init() {
        // Toolbar style 1; only the return arrow acts.
        initToolBar(1, getString(R.string.s_shop_deatil_title), new ToolBarClickListener() {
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
        Map<String, String> map = new HashMap<>();
        map.put("companysId", companysId);
        // userId is added only when not empty, so the request can still go out for a member
        // without an id.
        String userId = holder.getMemberInfo().getId();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        RetrofitUtil.Api().getShopDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ShopDetailBean bean) -> {
                    // Only the first entry of the data list is shown; on any other code the views
                    // keep their layout content.
                    if (TextUtils.equals("000", bean.getCode())) {
                        ShopDetailBean.DataBean dataBean = bean.getData().get(0);
                        GlideUtils.loadImageView(mContext, dataBean.getCompanyLogo(), shopDeatilLogo, R.drawable.shop_logo);
                        shopDeatilName.setText(dataBean.getShoperName());
                        shopDeatilContent.setText(dataBean.getShoperContent());
                    }
                }, throwable -> LLog.e(throwable.getMessage()));
    }
}
