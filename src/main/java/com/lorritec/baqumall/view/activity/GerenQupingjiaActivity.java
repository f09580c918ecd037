/*
 * Collects a written review and a star rating for one bought item and posts them to the server.
 * initBundleData keeps the order, goods, item and company ids from the launching intent in fields
 * and fills the summary views from further extras. The submit click builds a form map from those
 * ids, the typed text and the rating, and sends it through saveOrderPingjia on an io thread. The
 * reply is handled on the main thread: the server message is toasted, and the screen closes only
 * on code "000".
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.CommonBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 去评价: writes the review of one bought item (shown from the extras the order and review lists
 * send) with a sincerity rating, through saveOrderPingjia.
 */
public class GerenQupingjiaActivity extends BaseActivity {

    @BindView(R.id.item_img)
    ImageView itemImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.tv_itemSku)
    TextView tvItemSku;
    @BindView(R.id.tv_disbursements)
    TextView tvDisbursements;
    @BindView(R.id.tv_us_disbursements)
    TextView tvUsDisbursements;
    @BindView(R.id.tv_ade_purchase)
    TextView tvAdePurchase;
    @BindView(R.id.shop_numb)
    TextView shopNumb;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.UserRating)
    RatingBar UserRating;

    /**
     * Ids kept from the intent for the submit request; each is null when its extra was not sent.
     */
    private String goodId;
    private String orderId;
    private String itemId;
    private String companyId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_geren_qupingjia;
    }

    /**
     * Writes into bound views, so the views must already be bound when this runs.
     */
    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        goodId = intent.getStringExtra("goodId");
        orderId = intent.getStringExtra("orderId");
        itemId = intent.getStringExtra("itemId");
        companyId = intent.getStringExtra("companyId");
        shopName.setText(intent.getStringExtra("goodsName"));
        tvItemSku.setText(intent.getStringExtra("itemSku"));
        tvDisbursements.setText(intent.getStringExtra("DealPrice"));
        tvUsDisbursements.setText(intent.getStringExtra("USD_Huilv"));
        tvAdePurchase.setText(intent.getStringExtra("ADE_huilv"));
        shopNumb.setText(intent.getStringExtra("nums"));
        GlideUtils.loadImageView(mContext, intent.getStringExtra("goodsPic"), itemImg, R.drawable.product_img);
    }

    @Override
    protected void init() {
        // Toolbar style 1; only the return arrow acts, and it just closes the screen.
        initToolBar(1, getString(R.string.To_evaluate), new ToolBarClickListener() {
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

    @OnClick(R.id.pingjiaSubmit)
    public void onViewClicked(View view) {
        // The dialog is shown before the request, and both the reply and the error path dismiss
        // it.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", holder.getMemberInfo().getId());
        map.put("orderId", orderId);
        map.put("goodId", goodId);
        // itemId and companyId go into the form only when present, while orderId and goodId are
        // always put, even when null.
        if (itemId != null) {
            map.put("itemId", itemId);
        }
        if (companyId != null) {
            map.put("companyId", companyId);
        }
        map.put("content", content.getText().toString().trim());
        // The cast drops any half star, so a 3.5 rating is sent as "3".
        map.put("sincerity", String.valueOf((int) UserRating.getRating()));
        // No pictures are attached from this screen, so the list is always sent empty.
        map.put("picUrlList", "");
        RetrofitUtil.Api().saveOrderPingjia(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CommonBean bean) -> {
                    dismissProgressDialog();
                    // The message is toasted on every reply, success or not.
                    Utils.toastError(mContext, bean.getMessage());
                    if ("000".equals(bean.getCode())) {
                        finish();
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    // A failed request is only logged; the screen stays open, so the user can
                    // press submit again.
                    LLog.d(throwable.getMessage());
                });
    }
}
