/*
 * Loads one matched pair's details from the member server into the bound views, then lets the user
 * act on the voucher image. initView has to run before initData, because the "id" and "type"
 * extras it stores become the ppOrderId and type of the detail request. For the payer, a tap opens
 * the image picker. The picked file is uploaded to OSS, and the resulting URL is posted to the
 * server in uploadPz. Only a "000" reply to that post ends the screen through done(). The progress
 * dialog opened before each network step is closed in every reply branch, so a failure never
 * leaves it on screen.
 */
package com.lorritec.baqumall.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.RespModel;
import com.lorritec.baqumall.member.utils.GlideUtil;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;
import com.lorritec.baqumall.oss.OssManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 匹配详情: one matched pair ("id") seen by the payer ("type" "0") or the receiver ("1"): the other
 * side's bank, WeChat and Alipay details, its referrer, and the payment voucher (iv_img). The payer
 * taps the voucher to upload one; the receiver taps it to go on. Either way the screen returns
 * RESULT_OK with "id" and "type", and BoosterOrderActivity then asks to confirm.
 */
public class OrderDetlActivity extends BaseActivity2 {

    /**
     * Request code for the image picker; onActivityResult ignores any result that does not carry
     * it.
     */
    private static final int PICK_PZ = 301;

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvPipeiJine)
    TextView tvPipeiJine;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvKaihuhang)
    TextView tvKaihuhang;
    @BindView(R.id.tvKaihuming)
    TextView tvKaihuming;
    @BindView(R.id.tvYinhangzh)
    TextView tvYinhangzh;
    @BindView(R.id.tvKaihuAddress)
    TextView tvKaihuAddress;
    @BindView(R.id.tvWx)
    TextView tvWx;
    @BindView(R.id.tvZfb)
    TextView tvZfb;
    @BindView(R.id.tvTuijianName)
    TextView tvTuijianName;
    @BindView(R.id.tvTuijianPhone)
    TextView tvTuijianPhone;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * Pair id taken from the intent; it is sent as ppOrderId in both requests and handed back by
     * done().
     */
    private String id;
    /**
     * "0" means the payer, who uploads the voucher; any other value, null included, takes the
     * receiver branch in onViewClicked.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detl;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must happen before initData runs, because the detail callback writes into these
        // fields and they stay null until bound.
        ButterKnife.bind(this);
        getToolbarTitle().setText("匹配详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        showProgressDialog();
        // Request body, sent as JSON by OkManager: the viewer's member id, the pair id and the
        // side.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppHolder.getInstence().getMember().getId());
        params.put("ppOrderId", id);
        params.put("type", type);
        OkManager.getInstance().doPostForJson("http://api.member.example/orders/ppOrderDetail", params, new GetCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // Any code other than "000" shows the server's error text and leaves every
                    // field as the layout set it.
                    if (!"000".equals(json.optString("code"))) {
                        Utils.toastError(OrderDetlActivity.this, json.optString("error"));
                        return;
                    }
                    // getJSONObject throws when "data" is absent, and the catch below only logs
                    // it; optString gives "" for each missing key, so an absent value shows as
                    // empty text.
                    JSONObject data = json.getJSONObject("data");
                    tvId.setText(data.optString("orderId"));
                    tvPipeiJine.setText(data.optString("money"));
                    tvUserName.setText(data.optString("userName"));
                    tvPhone.setText(data.optString("mobile"));
                    tvKaihuhang.setText(data.optString("kaihuhang"));
                    tvKaihuming.setText(data.optString("kaihuming"));
                    tvYinhangzh.setText(data.optString("yinhangzh"));
                    tvKaihuAddress.setText(data.optString("kaihuAddress"));
                    tvWx.setText(data.optString("wx"));
                    tvZfb.setText(data.optString("zfb"));
                    tvTuijianName.setText(data.optString("tuijianName"));
                    tvTuijianPhone.setText(data.optString("tuijianPhone"));
                    // The voucher goes through GlideUtil, so its URL is rewritten by the server
                    // setting before loading.
                    GlideUtil.loadImageView(OrderDetlActivity.this, data.optString("pz"), ivImg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                Utils.toastError(OrderDetlActivity.this, "网络错误，请稍候重试");
            }
        });
    }

    @OnClick(R.id.iv_img)
    public void onViewClicked() {
        // Only the payer picks an image; the receiver's tap goes straight back to the caller.
        if ("0".equals(type)) {
            // The picker is a shared singleton, so the limit is set again on every tap; one is
            // enough because onActivityResult uploads only the first item.
            ImagePicker.getInstance().setSelectLimit(1);
            startActivityForResult(new Intent(this, ImageGridActivity.class), PICK_PZ);
        } else {
            done();
        }
    }

    private void done() {
        // The caller gets the pair id and the side back in the result intent.
        setResult(RESULT_OK, new Intent().putExtra("id", id).putExtra("type", type));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips results for other requests, a picker closed without choosing (any result code
        // other than the items code), and a missing intent.
        if (requestCode != PICK_PZ || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        // The picker returns its choice as a Serializable ArrayList, which is why the cast is
        // unchecked.
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images == null || images.isEmpty()) {
            return;
        }
        // The dialog opened here is closed in uploadPz, whether the URL is null or the server
        // replies.
        showProgressDialog();
        // The object name is "PZ" plus the current milliseconds plus ".jpg", so a clock reading of
        // 12345 gives "PZ12345.jpg". The first item's local path is the file that gets uploaded.
        OssManager.getInstance().init(getApplicationContext(), "oss-cn-hongkong.aliyuncs.com", "baqu", "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET").upload("PZ" + System.currentTimeMillis() + ".jpg", images.get(0).path, this::uploadPz);
    }

    /** Tells the server the voucher of this pair, then goes back to confirm the payment. */
    private void uploadPz(String url) {
        // A null URL means the upload produced no address, so the flow stops here and the server
        // is never told.
        if (url == null) {
            dismissProgressDialog();
            Utils.toastError(this, "网络错误，请稍候重试");
            return;
        }
        // The new voucher is shown before the server confirms it, so it stays on screen even if
        // the post below fails.
        GlideUtil.loadImageView(this, url, ivImg);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppHolder.getInstence().getMember().getId());
        params.put("ppOrderId", id);
        params.put("pz", url);
        OkManager.getInstance().doPostForJson("http://api.member.example/orders/uploadPz", params, new GetCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    // fromJson wraps any Gson failure in IOException, which the catch below
                    // reports. resp can still be null, so both branches check it.
                    RespModel resp = JsonUtils.fromJson(result, RespModel.class);
                    if (resp != null && "000".equals(resp.getCode())) {
                        // Only a "000" reply closes the screen with RESULT_OK; otherwise the user
                        // stays on it and can tap the voucher again.
                        done();
                    } else {
                        Utils.toastError(OrderDetlActivity.this, resp == null ? "网络错误，请稍候重试" : resp.getError());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(OrderDetlActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                Utils.toastError(OrderDetlActivity.this, "网络错误，请稍候重试");
            }
        });
    }
}
