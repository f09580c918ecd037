/*
 * Shows the buyer's review of one purchased item. Product details arrive as intent extras and are
 * drawn at once. Then getShoucang sends goodId, userId and orderId to the review endpoint and
 * fills the text, the star rating and the photo grid from the first returned entry. Tapping a
 * photo opens ImagePagerActivity at that index, with all of the review's photo URLs. Every request
 * subscription is added to one CompositeDisposable, which onDestroy disposes so that late
 * responses no longer reach the views. The handler redraws the same fields and repeats the request
 * whenever it receives MSG_ONE, which the theard thread posts.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.model.PingjiaXiangqingBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.MyGridView;
import com.lorritec.baqumall.utils.photo.ImagePagerActivity;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.DynamicGridAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsEvaluaSeeActivity extends BaseActivity {


    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.bar_title)
    TextView barTitle;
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
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.tv_ade_purchase)
    TextView tvAdePurchase;
    @BindView(R.id.shop_numb)
    TextView shopNumb;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.UserRating)
    RatingBar UserRating;
    @BindView(R.id.myGridView)
    MyGridView myGridView;

    /**
     * Message code the handler acts on; a message with any other what value falls through the
     * switch and is ignored.
     */
    public static final int MSG_ONE = 1;

    /**
     * These stay empty strings until initBundleData runs. getStringExtra returns null for a
     * missing extra, so after that they may be null, and that is how they go into the request map.
     */
    private String userId = "";
    private String goodId = "";
    private String orderId = "";
    /**
     * Replaced in init by the string resource shown in the title bar.
     */
    private String title = " ";
    private String USD_Huilv = "";
    private String ADE_huilv = "";
    private String MarketbalePrice = "";
    private String DealPrice = "";
    private String nums = "";
    private String goodsName = "";
    private String goodsPic = "";
    private String itemSku = "";
    /**
     * Replaced, not appended to, by each successful response; only element 0 is ever shown.
     */
    private List<PingjiaXiangqingBean.DataBean> dataBeanList = new ArrayList<>();
    private List<PingjiaXiangqingBean.DataBean.PingPicListBean> picListBeanList = new ArrayList<>();

    /**
     * A new adapter is built for each response that has a photo list, and it holds that response's
     * URL array.
     */
    DynamicGridAdapter dynamicGridAdapter;

    /**
     * Holds every request made by getShoucang so that onDestroy can cancel them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_pingjia;
    }

    @Override
    protected void init() {

        // The back button and title are made visible here because this screen reuses a shared
        // title bar layout.
        title = (String) getResources().getText(R.string.Product_review);
        btnLeft.setVisibility(View.VISIBLE);
        barTitle.setVisibility(View.VISIBLE);
        barTitle.setText(title);
    }


    /**
     * Built with the no-argument Handler constructor, so handleMessage runs on the looper of the
     * thread that created the activity. That is the thread allowed to touch the views set below.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ONE:

                    // Starts a fresh review request and then redraws the product fields from the
                    // values initBundleData stored. The text only changes if those fields were
                    // reassigned in between.
                    getShoucang();
                    shopName.setText(goodsName);
                    tvItemSku.setText(itemSku);
                    tvDisbursements.setText(DealPrice);
                    tvPurchase.setText(MarketbalePrice);
                    tvUsDisbursements.setText(USD_Huilv);
                    tvAdePurchase.setText(ADE_huilv);
                    shopNumb.setText(nums);
                    GlideUtils.loadImageView(GoodsEvaluaSeeActivity.this, goodsPic, itemImg, R.drawable.product_img);
                    break;
            }
        }
    };

    @Override
    protected void initBundleData() {

        // userId comes from the member held by holder, so getMemberInfo() must return a member
        // when this screen opens.
        userId = holder.getMemberInfo().getId();
        goodId = getIntent().getStringExtra("goodId");
        orderId = getIntent().getStringExtra("orderId");
        USD_Huilv = getIntent().getStringExtra("USD_Huilv");
        ADE_huilv = getIntent().getStringExtra("ADE_huilv");
        MarketbalePrice = getIntent().getStringExtra("MarketbalePrice");
        DealPrice = getIntent().getStringExtra("DealPrice");
        nums = getIntent().getStringExtra("nums");
        goodsName = getIntent().getStringExtra("goodsName");
        itemSku = getIntent().getStringExtra("itemSku");
        goodsPic = getIntent().getStringExtra("goodsPic");

        // Product fields are drawn from the extras before any network call, so they stay visible
        // even if the review request fails.
        shopName.setText(goodsName);
        tvItemSku.setText(itemSku);
        tvDisbursements.setText(DealPrice);
        tvPurchase.setText(MarketbalePrice);
        tvUsDisbursements.setText(USD_Huilv);
        tvAdePurchase.setText(ADE_huilv);
        shopNumb.setText(nums);
        // R.drawable.product_img is passed to GlideUtils together with the picture URL for
        // itemImg.
        GlideUtils.loadImageView(GoodsEvaluaSeeActivity.this, goodsPic, itemImg, R.drawable.product_img);

        // Runs after the extras are read because the request body needs goodId, userId and
        // orderId.
        getShoucang();
        LLog.d("goodId == " + goodId + ";;;;" + orderId + "::::" + userId + "::::" + goodsName + "::::" + nums + "::::" + itemSku + "::::" + goodsPic);
    }


    @Override
    protected void onDestroy() {
        // Disposing first cancels pending requests so no callback touches views during or after
        // teardown.
        disposables.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.btn_left)
    public void onViewClicked(View view) {
        // Only btn_left is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * Hands the whole URL array and the tapped index to the pager. For example, tapping the third
     * of five thumbnails sends index 2 along with all five URLs.
     */
    private void imageBrower(int position, String[] urls) {

        Intent intent = new Intent(this, ImagePagerActivity.class);

        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, so
     * accept can set views directly.
     */
    public void getShoucang() {

        Map<String, String> map = new HashMap<>();
        map.put("goodId", goodId);
        map.put("userId", userId);
        map.put("orderId", orderId);

        disposables.add(RetrofitUtil.Api().seePingjia(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PingjiaXiangqingBean>() {
                    @Override
                    public void accept(PingjiaXiangqingBean bean) throws Exception {

                        // Only code "000" fills the review views; any other code leaves them as
                        // they are and shows nothing.
                        if ("000".equals(bean.getCode())) {
                            dataBeanList = bean.getData();
                            // A null or empty data list also leaves the views unchanged.
                            if (dataBeanList != null && !dataBeanList.isEmpty()) {
                                content.setText(dataBeanList.get(0).getContent());
                                UserRating.setRating(dataBeanList.get(0).getSincerity());
                                picListBeanList = dataBeanList.get(0).getPingPicList();
                                // With no photo list, the grid keeps whatever adapter it had
                                // before, if any.
                                if (picListBeanList != null) {

                                    List<String> list = new ArrayList<>();

                                    for (int x = 0; x < picListBeanList.size(); x++) {
                                        list.add(picListBeanList.get(x).getPicUrl());
                                        LLog.d("sourceStrArray == " + picListBeanList.get(x).getPicUrl());
                                    }

                                    // The array is sized to the photo count and filled in order,
                                    // so grid position i maps to URL i. The click listener passes
                                    // this same array to imageBrower.
                                    String[] sourceStrArray = new String[picListBeanList.size()];
                                    for (int i = 0; i < picListBeanList.size(); i++) {
                                        sourceStrArray[i] = picListBeanList.get(i).getPicUrl();
                                    }
                                    LLog.d("sourceStrArray == " + sourceStrArray.toString());
                                    dynamicGridAdapter = new DynamicGridAdapter(sourceStrArray,GoodsEvaluaSeeActivity.this);

                                    myGridView.setAdapter(dynamicGridAdapter);
                                    myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            imageBrower(position, sourceStrArray);
                                        }
                                    });

                                }
                            }
                        }
                    }
                }, throwable -> {
                    // Errors are only logged; the screen keeps what was drawn from the extras.
                    LLog.d(throwable.getMessage());
                }));
    }

    /**
     * Its only work is posting MSG_ONE. sendMessage may be called from any thread, and the request
     * and view updates then run on the handler's thread.
     */
    public class theard extends Thread {
        @Override
        public void run() {
            super.run();
            Message msg = new Message();
            msg.what = MSG_ONE;
            handler.sendMessage(msg);
        }
    }
}
