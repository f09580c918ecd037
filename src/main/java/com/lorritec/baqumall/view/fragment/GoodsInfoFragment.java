/*
 * Shows one product's detail page inside GoodsInfoActivity and drives buying from it. Loading is
 * chained: parities fetches two exchange rates, and only its success calls goodsInfo, which fills
 * the header, banner, web description, share card and the SKU lists the spec dialog reads.
 * showSpeciDialog builds a bottom sheet whose tag clicks call setSpecs to resolve the chosen
 * values into goodsSpecsBean and price it. Confirming opens order confirmation for flash or group
 * items and posts plain items to the cart. Side paths toggle collection, render QR codes through
 * MyHandler and snapshot ll_dialog for sharing.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.member.utils.GlideUtil;
import com.lorritec.baqumall.model.GoodSpecsBean;
import com.lorritec.baqumall.model.GoodsInfo;
import com.lorritec.baqumall.model.GroupMsg;
import com.lorritec.baqumall.model.Parities;
import com.lorritec.baqumall.model.QueryNum;
import com.lorritec.baqumall.model.RQcode;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.LogUtil;
import com.lorritec.baqumall.utils.RQcodeUtil;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.MakeSureOrderActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.lorritec.baqumall.view.widget.FromBottomDialog;
import com.lorritec.baqumall.view.widget.NewTagAdapter;
import com.lorritec.baqumall.view.widget.NewTagFlowLayout;
import com.lorritec.baqumall.view.widget.SlideDetailsLayout;
import com.lorritec.baqumall.view.widget.TextViewDel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requires GoodsInfoActivity as host: onStatucChanged casts mContext and the share click casts
 * getActivity() to it, so any other host fails with ClassCastException. As the SlideDetailsLayout
 * listener it is told when the lower details pane opens or closes.
 */
public class GoodsInfoFragment extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener {

    /**
     * Share callback that reports results as toasts through the Context that initShare hands in.
     * Success and error toasts are skipped for the twelve targets listed in the conditions, while
     * onCancel has no such filter and toasts for every target.
     */
    private static class CustomShareListener implements UMShareListener {
        private Context context;

        private CustomShareListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                // The enum constant's toString is concatenated, so the toast starts with the
                // platform constant's name.
                Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }


    @BindView(R.id.goodsInofBanner)
    BGABanner goodsInofBanner;
    @BindView(R.id.goodsInfoName)
    TextView goodsInfoName;
    @BindView(R.id.goodsInfoTabTv)
    TextView goodsInfoTabTv;
    @BindView(R.id.goodsInfoPriceTv)
    TextView goodsInfoPriceTv;
    @BindView(R.id.goodsInfoCollect)
    ImageView goodsInfoCollect;
    @BindView(R.id.goodsInfoShare)
    ImageView goodsInfoShare;
    @BindView(R.id.goodsInfoSaleNum)
    TextView goodsInfoSaleNum;
    @BindView(R.id.goodsInfoCollectNum)
    TextView goodsInfoCollectNum;
    @BindView(R.id.goodsInfoCountryNameTv)
    TextView goodsInfoCountryNameTv;
    @BindView(R.id.goodsInfoPic)
    ImageView goodsInfoPic;
    @BindView(R.id.goodsInfoTitle)
    TextView goodsInfoTitle;
    @BindView(R.id.goodsInfoGoShop)
    TextView goodsInfoGoShop;
    @BindView(R.id.goodsInfoIntroduce)
    TextView goodsInfoIntroduce;
    @BindView(R.id.goodsInfoPrompt1)
    TextView goodsInfoPrompt1;
    @BindView(R.id.goodsInfoPrompt2)
    TextView goodsInfoPrompt2;
    @BindView(R.id.slidedetails_behind)
    WebView webView;
    @BindView(R.id.goodsInfoSlideDeatil)
    SlideDetailsLayout goodsInfoSlideDeatil;
    @BindView(R.id.goodsInfoChoiceTypeTv)
    TextView goodsInfoChoiceTypeTv;
    @BindView(R.id.goodsRq)
    ImageView goodsRq;
    @BindView(R.id.goodsRqLinear)
    LinearLayout goodsRqLinear;
    @BindView(R.id.goodsRqImg)
    ImageView goodsRqImg;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    /**
     * 拼团部分
     */
    @BindView(R.id.goodsInfoGroupMsg)
    TextView goodsInfoGroupMsg;
    @BindView(R.id.goodsInfoGroupNum)
    TextView goodsInfoGroupNum;
    @BindView(R.id.goodsInfoGroupImg)
    ImageView goodsInfoGroupImg;
    @BindView(R.id.goodsInfoGroupName)
    TextView goodsInfoGroupName;
    @BindView(R.id.goodsInfoGroupLinear)
    LinearLayout goodsInfoGroupLinear;

    @BindView(R.id.goodsInfoPriceDollorTv)
    TextView goodsInfoPriceDollorTv;
    @BindView(R.id.goodsInfoPriceAEDTv)
    TextView goodsInfoPriceAEDTv;
    @BindView(R.id.goodsInfoOldPriceTv)
    TextViewDel goodsInfoOldPriceTv;
    @BindView(R.id.goodsInfoChoiceLinear)
    LinearLayout goodsInfoChoiceLinear;
    private List<Integer> bannerList;
    private GoodsDeatilFragment goodsDetailFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Last response whose code was "000"; null until goodsInfo succeeds. setSpecs and addShopCar
     * read getData() from it without a null check, so the spec dialog depends on a completed load.
     */
    private GoodsInfo goodsInfo;
    private List<GoodsInfo.DataBean.GoodspicBean> goodsPicList;
    private String goodsId;//商品id
    private String pic;//商品默认图片链接
    private String name;//商品名称
    private String specsName1;//规格名称1
    private String specsName2;//规格名称2
    /**
     * Taken from the arguments; with isGroup it picks the QR flag, whether SKU prices are
     * multiplied by activityPrice, and whether confirming goes to order confirmation instead of
     * the cart.
     */
    private boolean isFlash;
    //商品规格弹窗
    private List<GoodSpecsBean> goodSpecsBeanList;
    private List<String> goodSpecsList1;
    private List<String> goodSpecsList2;
    /**
     * Stock of the selected SKU as last reported by queryNum; it is only displayed, while the add
     * limit uses the SKU bean's own count.
     */
    private int num;//库存量
    /**
     * selectNum and count are scratch copies used by the add and reduce callbacks; the quantity
     * that counts is stored back into each GoodSpecsBean.
     */
    private int selectNum;//规格的选择数量
    /**
     * SKU matched by setSpecs for the current tag selection, or null while nothing matches;
     * queryNum, add and reduce, addShopCar and addGoods all act on it.
     */
    private GoodSpecsBean goodsSpecsBean;
    private String selectSpecsId;
    /**
     * Filled by parities from the second and first entries of its data list, before goodsInfo
     * converts prices with them.
     */
    private double dollarRate;//美元汇率
    private double aedRate;//阿拉伯联合酋长国汇率
    private double oldPrice;//商品原价金额
    private double price;//商品现价金额
    /**
     * Converted header prices kept as strings from Utils.getChangeMoney and parsed back with
     * Double.valueOf for display; also passed to the spec dialog.
     */
    private String dPrice;//美元金额
    private String aPrice;//阿拉伯联合酋长国金额
    private double praiseRate;//好评率
    private int count;
    //收藏
    private boolean isCollcet;
    //分享
    private String shareName;//分享指定标题
    private String shareLogo;//分享指定logo图片链接
    private String sharePath;//分享指定链接
    /**
     * Copied from the response whenever setSpecs prices a SKU; the value "0" switches display and
     * checks to the jiage plus jifen split and is forwarded to order confirmation.
     */
    private String isFlashSale;//是否是限时抢购
    private String shareQrCode;//分享二维码
    private ShareAction mShareAction;
    private String shopName;
    private String companysId;
    /**
     * Snapshot of ll_dialog drawn on the first share-board click; later shares reuse it instead of
     * redrawing the card.
     */
    private Bitmap bitmap;
    private UMShareListener mShareListener;
    public int groupNum;//拼团人数
    public double bulkprice;//拼团传递的集团价
    private boolean isGroup;//该商品是否是 拼团商品的标记
    //开团支付的金额 ----- 拼团现价金额
    public double groupPrice;
    /**
     * Response activityPrice kept as a string so it can feed BigDecimal multiplications; for group
     * or flash items every SKU price is multiplied by it, e.g. 100.0 × 0.8 gives 80.00.
     */
    private String activityPrice;
    private CompositeDisposable compositeDisposable;
    /**
     * Response proportion; setSpecs computes jifen = price × proportion and jiage = price − jifen.
     */
    private double proportion;
    private double jiage;
    /**
     * jiage and jifen are the per-unit values of the last priced SKU; addShopCar multiplies them
     * by the chosen quantity for the totals and for the points check.
     */
    private double jifen;
    /**
     * Balance from getXindong; it stays 0 when the user id is empty or the request fails, and
     * then, for isFlashSale "0", any positive quantity × jifen fails the points check.
     */
    private double myJifen;
    private MyHandler myHandler;
    /**
     * Response countryBili; setSpecs and addShopCar multiply the yuan, dollar and AED amounts by
     * it after the rates are applied.
     */
    private double countryBili;


    @Override
    protected int attachLayoutId() {
        return R.layout.layout_goods_info_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All five arguments must be present: each cast unboxes, so a missing boolean, int or
        // double key throws NullPointerException here. The three lists start empty and are
        // refilled by goodsInfo on every load.
        goodsId = (String) getArguments().get("goodsId");
        isGroup = (boolean) getArguments().get("group");
        isFlash = (boolean) getArguments().get("isFlash");
        groupNum = (int) getArguments().get("groupNum");
        bulkprice = (double) getArguments().get("bulkprice");
        goodSpecsBeanList = new ArrayList<>();
        goodSpecsList1 = new ArrayList<>();
        goodSpecsList2 = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        // setDetailData configures the WebView before any HTML arrives from goodsInfo, and
        // initBanner creates goodsPicList, which goodsInfo later clears and fills.
        setDetailData();
        initBanner();
        goodsInfoSlideDeatil.setOnSlideDetailsListener(this);
    }

    @Override
    protected void initData() throws NullPointerException {
        // Built with the no-argument Handler constructor, so QR bitmaps posted from worker threads
        // are delivered on the thread running initData, where the handler then sets them on views.
        myHandler = new MyHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                RQcode rQcode = new RQcode();
                String content = null;
                // QR content is "goodsId,0,flag" with flag 1 for flash, 2 for group and 0
                // otherwise; flash wins when both are set. A group item also carries group size and
                // price, as RichScanActivity reads them, e.g. "123,0,2,3,99.0".
                if (isFlash) {
                    content = goodsId + ",0,1";
                } else if (isGroup) {
                    content = goodsId + ",0," + "2" + "," + groupNum + "," + bulkprice;
                } else {
                    content = goodsId + ",0," + "0";
                }
                // Encoding runs off the main thread; the smaller size argument together with isBig
                // false routes the result to the inline goodsRq view rather than the enlarged
                // overlay.
                rQcode.setRq(RQcodeUtil.getRQcode(content, 58));
                rQcode.setBig(false);
                msg.obj = rQcode;
                myHandler.sendMessage(msg);
            }
        }).start();

        // parities shows the progress dialog and calls goodsInfo only on success, so page content
        // waits for the exchange rates; getGroupMsg runs alongside for group items.
        parities();
        if (isGroup) {
            getGroupMsg();
        }
        // Started separately so myJifen is ready before the user confirms a points purchase.
        getXindong(holder.getMemberInfo().getId());
    }

    /**
     * Loads the member's balance into myJifen for the points check in addShopCar. A null or empty
     * id returns early with no request; a non-"000" code shows an error toast and keeps the old
     * value, while a network error is only logged.
     */
    public void getXindong(String id) {
        if (id == null || "".equals(id)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        RetrofitUtil.Api()
                .getXindong(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderListBean -> {
                            Log.d("getXindong == 3333", orderListBean.getCode());
                            if ("000".equals(orderListBean.getCode())) {
                                myJifen = orderListBean.getData().getAdvance();
                            } else {
                                Utils.toastError(mContext, "获取失败");
                            }
                        }, throwable -> LLog.d(throwable.getMessage())
                );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the share card that the share click made visible, e.g. when the user comes back
        // from an external share app.
        if (ll_dialog.getVisibility() == View.VISIBLE) {
            ll_dialog.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the share board. The ShareAction and its board callback are built only on the first
     * call and reused, but a new CustomShareListener is stored on every call, and the callback
     * reads that field at click time.
     */
    private void initShare(Bitmap bitmap) {

        mShareListener = new CustomShareListener(mContext);

        if (mShareAction == null) {
            mShareAction = new ShareAction(getActivity())
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // The card must be laid out and visible for getWidth and getHeight to
                            // be non-zero, since createBitmap rejects a zero size; the share click
                            // sets ll_dialog VISIBLE first. The snapshot is drawn once and cached
                            // in the field.
                            if (GoodsInfoFragment.this.bitmap == null) {
                                GoodsInfoFragment.this.bitmap = Bitmap.createBitmap(ll_dialog.getWidth(), ll_dialog.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas cavs = new Canvas(GoodsInfoFragment.this.bitmap);
                                ll_dialog.draw(cavs);
                            }
                            UMImage img = new UMImage(mContext, GoodsInfoFragment.this.bitmap);
                            img.setTitle(shareName);
                            img.setDescription(shareName);
                            img.setThumb(new UMImage(mContext, GoodsInfoFragment.this.bitmap));
                            new ShareAction(getActivity()).withMedia(img)
                                    .setPlatform(share_media).setCallback(mShareListener).share();

                            // After 2000 ms the card is hidden again; the image was already drawn
                            // into the bitmap, so hiding it does not change what is shared.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ll_dialog.setVisibility(View.GONE);
                                }
                            }, 2000);
                        }
                    });

        }
        mShareAction.open();
    }

    /**
     * Makes the banner a square as wide as the display, e.g. 1080×1080 on a screen 1080 pixels
     * wide, and creates the picture list goodsInfo fills.
     */
    private void initBanner() {
        goodsPicList = new ArrayList<>();
        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams ps = goodsInofBanner.getLayoutParams();
        ps.height = width;
        ps.width = width;
        goodsInofBanner.setLayoutParams(ps);
    }

    /**
     * Sets WebView options once at view creation; openWebView later overrides the layout algorithm
     * and turns JavaScript off after loading.
     */
    public void setDetailData() {
        WebSettings settings = webView.getSettings();
        //是否支持Javascript
        settings.setJavaScriptEnabled(true);
        // 是否允许访问文件
        settings.setAllowFileAccess(true);
        // 是否加载图片
        settings.setLoadsImagesAutomatically(true);
        // 启用数据库
        settings.setDatabaseEnabled(true);
        // 地理定位是否开启
        settings.setGeolocationEnabled(true);
        // 设置localStorage是否开启
        settings.setDomStorageEnabled(true);
        // 是否支持使用JS打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE makes the WebView ignore cached resources, so images in the description
        // are fetched again on each load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置网页在加载的时候是否缩放显示
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Loads the description HTML from the response into the lower pane. On KITKAT and later
     * TEXT_AUTOSIZING replaces the SINGLE_COLUMN set in setDetailData; earlier versions fall back
     * to NORMAL.
     */
    private void openWebView(WebView webDetail, String inFoData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // No base or history URL is given; the description is wrapped by getHtmlData before it is
        // loaded as UTF-8 HTML.
        webDetail.loadDataWithBaseURL(null, getHtmlData(inFoData), "text/html", "utf-8", null);
        // 是否允许JavaScript脚本运行，默认为false。设置true时，会提醒可能造成XSS漏洞
        webDetail.getSettings().setJavaScriptEnabled(false);
    }

    /**
     * Wraps the fragment in a full document whose style caps images at the WebView width while
     * keeping their aspect ratio, so an image wider than the screen is shrunk to fit.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" + "<style>img{max-width: 100%; width:auto; height: auto;}</style>" + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // When the details pane opens, the activity's pager stops swiping, the tab strip hides and
        // the toolbar shows the details title; closing restores swiping and tabs and hides the
        // title. Only OPEN is tested, so any other status takes the closed branch.
        if (status == SlideDetailsLayout.Status.OPEN) {
            ((GoodsInfoActivity) mContext).goodsInfoNSViewPager.setNoScroll(true);
            ((GoodsInfoActivity) mContext).toolbarTitle.setVisibility(View.VISIBLE);
            ((GoodsInfoActivity) mContext).toolbarTitle.setText(getResources().getString(R.string.details1));
            ((GoodsInfoActivity) mContext).pagerTab.setVisibility(View.GONE);
        } else {
            ((GoodsInfoActivity) mContext).goodsInfoNSViewPager.setNoScroll(false);
            ((GoodsInfoActivity) mContext).toolbarTitle.setVisibility(View.GONE);
            ((GoodsInfoActivity) mContext).pagerTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for eight bound views, dispatched by id. Choice, collect and group join need a
     * logged-in member and otherwise open LoginActivity.
     */
    @OnClick({R.id.goodsInfoShare, R.id.goodsInfoCollect, R.id.goodsInfoSeeAllTv, R.id.goodsInfoGoShop, R.id.goodsInfoChoiceLinear, R.id.goodsRq, R.id.goodsRqLinear, R.id.goodsInfoGroupJoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goodsInfoChoiceLinear:
                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // The choice and collect paths pass the extra "type", while group join passes
                    // "index" with "5".
                    intent.putExtra("type", "type");
                    startActivity(intent);
                } else {
                    showSpeciDialog();
                }
                break;
            case R.id.goodsInfoCollect:
                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("type", "type");
                    startActivity(intent);
                } else {
                    changeCollect();
                }
                break;
            case R.id.goodsInfoShare:
                // Shows the share card first so it is laid out before a board click snapshots it,
                // then asks the host activity for storage permission.
                ll_dialog.setVisibility(View.VISIBLE);
                ((GoodsInfoActivity)getActivity()).requestStoragePermissions();
                break;
            case R.id.goodsInfoGoShop:
                // companysId comes from goodsInfo, so before the first load the click does
                // nothing; the group and flash flags are forwarded with it.
                if (!TextUtils.isEmpty(companysId)) {
                    LLog.e("isFlash>>>>>>>>>>>>>>>>>>>>>>>>" + isFlash);
                    startActivity(new Intent(mContext, ShopAcitivty.class).putExtra("companysId", companysId).putExtra("group", isGroup).putExtra("isFlash", isFlash));
                }
                break;
            case R.id.goodsInfoSeeAllTv:
                goodsInfoSlideDeatil.smoothOpen(true);
                break;
            case R.id.goodsRq:
                // Regenerates the code with the larger size argument and isBig true so MyHandler
                // fills goodsRqImg in the overlay; the overlay is shown at once and gets its image
                // when the worker finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        RQcode rQcode = new RQcode();
                        String content = null;
                        if (isFlash) {
                            content = goodsId + ",0,1";
                        } else if (isGroup) {
                            content = goodsId + ",0," + "2" + "," + groupNum + "," + bulkprice;
                        } else {
                            content = goodsId + ",0," + "0";
                        }
                        rQcode.setRq(RQcodeUtil.getRQcode(content, 300));
                        rQcode.setBig(true);
                        msg.obj = rQcode;
                        myHandler.sendMessage(msg);
                    }
                }).start();
                goodsRqLinear.setVisibility(View.VISIBLE);
                break;
            case R.id.goodsRqLinear:
                // Tapping the overlay anywhere closes it.
                goodsRqLinear.setVisibility(View.GONE);
                break;
            case R.id.goodsInfoGroupJoin:
                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("index", "5");
                    startActivity(intent);
                } else {
                    // Resets the header values to the base price converted with the fragment's
                    // rates, dropping the activity multiplication goodsInfo applied for group
                    // items, before opening the dialog. If goodsInfo is still null the previous
                    // values are kept.
                    if (goodsInfo != null) {
                        price = goodsInfo.getData().getPrice();
                        oldPrice = goodsInfo.getData().getYuanjia();
                        dPrice = Utils.getChangeMoney(goodsInfo.getData().getPrice(), dollarRate);
                        aPrice = Utils.getChangeMoney(goodsInfo.getData().getPrice(), aedRate);
                    }
                    showSpeciDialog();
                }
                break;
        }

    }

    /**
     * Builds a new spec bottom sheet on each open. The init callback receives the dialog's views,
     * wires both tag rows to goodSpecsList1 and goodSpecsList2 and preselects index 0; add and
     * reduce edit the chosen SKU's quantity, and the confirm callback validates and routes the
     * purchase. goodsSpecl hands over header prices, praise rate, picture, name and countryBili.
     */
    private void showSpeciDialog() {
        FromBottomDialog fromBottomDialog = new FromBottomDialog(mContext);
        fromBottomDialog.setGoodsSpeclListener(new FromBottomDialog.GoodsSpeclListener() {
            @Override
            public void init(NewTagFlowLayout specsFlowLayout1, NewTagFlowLayout specsFlowLayout2,
                             TextView specsType1, TextView specsType2, TextView goodsSpecsSalesNumItem1,
                             TextView goodsSpecsNumTv, TextView goodsSpecsPriceItem1,
                             TextViewDel goodsSpecsOldPriceItem1, TextView goodsSpecsItemDolor, TextView goodsSpecsItemAED) {

                // Labels keep the layout's defaults when no SKU carried dimension names.
                if (!TextUtils.isEmpty(specsName1)) {
                    specsType1.setText(specsName1);
                }
                if (!TextUtils.isEmpty(specsName2)) {
                    specsType2.setText(specsName2);
                }

                // Each tag is a fresh TextView inflated without a parent showing the list entry at
                // its position; the adapters hold the same list objects goodsInfo clears and
                // refills.
                final NewTagAdapter<String> tagAdapter1 = new NewTagAdapter<String>(goodSpecsList1) {
                    @Override
                    public View getView(FlowLayout parent, int position, String type) {
                        TextView tv = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.layout_specs_itme, null, true);
                        tv.setText(goodSpecsList1.get(position));
                        return tv;
                    }
                };
                specsFlowLayout1.setAdapter(tagAdapter1);
                final NewTagAdapter<String> tagAdapter2 = new NewTagAdapter<String>(goodSpecsList2) {
                    @Override
                    public View getView(FlowLayout parent, int position, String type) {
                        TextView tv = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.layout_specs_itme, null, true);
                        tv.setText(goodSpecsList2.get(position));
                        return tv;
                    }
                };
                // Picking a first-dimension value makes it the only selection, then moves the
                // second row's selection to the lowest-index value that some SKU with that first
                // value offers, so the pair can resolve to a SKU.
                specsFlowLayout1.setOnTagClickListener(new NewTagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        Set<Integer> set = new HashSet<>();
                        set.add(position);
                        tagAdapter1.setSelectedList(set);
                        specsFlowLayout1.onChanged();
                        // Trace: list2 = [S, M, L] and the SKUs with the chosen first value have M
                        // and L; the inner loop finds index 1 for M and 2 for L, and keeping the
                        // smaller yields 1. If no matching SKU has a second value, it stays -1 and
                        // the second row ends with nothing selected.
                        int specsPosition2 = -1;
                        int specsPosition1 = getSelectPosition(specsFlowLayout1);
                        for (int i = 0; i < goodSpecsBeanList.size(); i++) {
                            GoodSpecsBean bean = goodSpecsBeanList.get(i);
                            if (specsPosition1 != -1) {
                                if (TextUtils.equals(bean.getSpecs1(), goodSpecsList1.get(specsPosition1))) {
                                    for (int j = 0; j < goodSpecsList2.size(); j++) {
                                        LLog.e("bean.getSpecs2() = " + bean.getSpecs2());
                                        if (TextUtils.equals(bean.getSpecs2(), goodSpecsList2.get(j))) {
                                            if (specsPosition2 == -1) {
                                                specsPosition2 = j;
                                                break;
                                            } else if (specsPosition2 > j) {
                                                specsPosition2 = j;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        Set<Integer> set1 = new HashSet<>();
                        if (specsPosition2 != -1) {
                            set1.add(specsPosition2);
                        }
                        LLog.e(set1.toString());
                        tagAdapter2.setSelectedList(set1);
                        specsFlowLayout2.onChanged();
                        // setSpecs then resolves the new pair to a SKU, prices it and passes
                        // second-row indexes no matching SKU offers to setNoCheckedPosList.
                        setSpecs(specsFlowLayout1, specsFlowLayout2, tagAdapter2,
                                goodsSpecsSalesNumItem1, goodsSpecsNumTv, goodsSpecsPriceItem1,
                                goodsSpecsOldPriceItem1, goodsSpecsItemDolor, goodsSpecsItemAED);
                        return false;
                    }
                });
                // Picking a second-dimension value changes only that row; setSpecs decides whether
                // the pair maps to a SKU.
                specsFlowLayout2.setOnTagClickListener(new NewTagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        Set<Integer> set = new HashSet<>();
                        set.add(position);
                        tagAdapter2.setSelectedList(set);
                        specsFlowLayout2.onChanged();
                        setSpecs(specsFlowLayout1, specsFlowLayout2, tagAdapter2,
                                goodsSpecsSalesNumItem1, goodsSpecsNumTv, goodsSpecsPriceItem1,
                                goodsSpecsOldPriceItem1, goodsSpecsItemDolor, goodsSpecsItemAED);
                        return false;
                    }
                });
                specsFlowLayout2.setOnSelectListener(new NewTagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        LLog.e(selectPosSet.toString());
                    }
                });
                specsFlowLayout2.setAdapter(tagAdapter2);
                // The same one-element set {0} preselects the first entry of both rows, and
                // setSpecs prices that default pair before the user taps anything.
                Set<Integer> set = new HashSet<>();
                set.add(0);
                tagAdapter1.setSelectedList(set);
                tagAdapter2.setSelectedList(set);
                setSpecs(specsFlowLayout1, specsFlowLayout2, tagAdapter2, goodsSpecsSalesNumItem1,
                        goodsSpecsNumTv, goodsSpecsPriceItem1, goodsSpecsOldPriceItem1,
                        goodsSpecsItemDolor, goodsSpecsItemAED);
            }
        });
        // Quantity steppers; each finds the bean with the selected SKU's id in goodSpecsBeanList,
        // updates its selectNum and shows the new value.
        fromBottomDialog.setGoodsSpeclOnclickListener(new FromBottomDialog.GoodsSpeclOnclickListener() {
            @Override
            public void add(TextView goodsSpecsNumTv) {
                for (GoodSpecsBean bean : goodSpecsBeanList) {
                    if (TextUtils.equals(bean.getSpecsId(), goodsSpecsBean.getSpecsId())) {
                        count = bean.getCount();
                        selectNum = bean.getSelectNum();
                        // Add is capped at the SKU's stock count and does nothing when stock is 0:
                        // with count 3, selectNum 3 stays 3 and selectNum 1 becomes 2.
                        if (count > 0) {
                            if (selectNum < count) {
                                selectNum++;
                            }
                        }
                        bean.setSelectNum(selectNum);
                        goodsSpecsNumTv.setText(String.valueOf(selectNum));
                    }
                }
            }

            @Override
            public void reduce(TextView goodsSpecsNumTv) {
                for (GoodSpecsBean bean : goodSpecsBeanList) {
                    if (TextUtils.equals(bean.getSpecsId(), goodsSpecsBean.getSpecsId())) {
                        count = bean.getCount();
                        selectNum = bean.getSelectNum();
                        // Reduce stops at 1, e.g. 2 becomes 1 and 1 stays 1; a SKU that setSpecs
                        // set to 0 for lack of stock stays 0.
                        if (selectNum > 1) {
                            selectNum--;
                        }
                        bean.setSelectNum(selectNum);
                        goodsSpecsNumTv.setText(String.valueOf(selectNum));
                    }
                }
            }
        });
        // Confirm button. Checks run in order: no SKU matched, quantity below 1 (setSpecs sets 0
        // for an out-of-stock SKU), then for isFlashSale "0" quantity × jifen against myJifen,
        // e.g. 3 × 20 = 60 against a balance of 50 is refused.
        fromBottomDialog.setAddShopCarLinstener(new FromBottomDialog.AddShopCarLinstener() {
            @Override
            public void addShopCar() {
                if (goodsSpecsBean == null) {
                    Utils.toastError(mContext, "请选择规格");
                } else {
                    if (goodsSpecsBean.getSelectNum() < 1) {
                        Utils.toastError(mContext, "库存不足");
                    } else if ("0".equals(goodsInfo.getData().getIsFlashSale()) && goodsSpecsBean.getSelectNum() * jifen > myJifen) {
                        Utils.toastError(mContext, "积分不足");
                    } else {
                        // Flash and group purchases skip the cart and go straight to
                        // MakeSureOrderActivity with recomputed totals; plain items are posted to
                        // the cart by addGoods.
                        if (isFlash || isGroup) {
                            LLog.e("pic = " + goodsSpecsBean.getDefaultPicSrc());
                            LLog.e("pic = " + goodsSpecsBean.getName());
                            // Recomputes the unit price from the SKU price and activityPrice and
                            // converts it with the rates held by holder, not the fragment's own
                            // dollarRate and aedRate.
                            String price = String.valueOf(new BigDecimal(String.valueOf(goodsSpecsBean.getPrice())).multiply(new BigDecimal(String.valueOf(activityPrice))));
                            String dPrice = String.valueOf(new BigDecimal(String.valueOf(holder.dollarRate)).multiply(new BigDecimal(price)));
                            String aPrice = String.valueOf(new BigDecimal(String.valueOf(holder.aedRate)).multiply(new BigDecimal(price)));
                            LLog.e("++++++++++++++++++++price = " + price);
                            LLog.e("++++++++++++++++++++dPrice = " + dPrice);
                            LLog.e("++++++++++++++++++++aPrice = " + aPrice);
                            String newPrice = String.valueOf(new BigDecimal(price).multiply(new BigDecimal(String.valueOf(countryBili))));
                            String newDPrice = String.valueOf(new BigDecimal(dPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                            String newAPrice = String.valueOf(new BigDecimal(aPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                            // Each amount is multiplied by countryBili and then by quantity.
                            // Trace: SKU 100.0, activityPrice 0.8, countryBili 1.5, quantity 2
                            // gives 80, then 120, then 240, formatted by Utils.get3Double and
                            // prefixed with the currency sign below.
                            newPrice = Utils.get3Double(Double.valueOf(String.valueOf(new BigDecimal(newPrice).multiply(new BigDecimal(String.valueOf(goodsSpecsBean.getSelectNum()))))));
                            newDPrice = Utils.get3Double(Double.valueOf(String.valueOf(new BigDecimal(newDPrice).multiply(new BigDecimal(String.valueOf(goodsSpecsBean.getSelectNum()))))));
                            newAPrice = Utils.get3Double(Double.valueOf(String.valueOf(new BigDecimal(newAPrice).multiply(new BigDecimal(String.valueOf(goodsSpecsBean.getSelectNum()))))));

                            // totalPrice and totalJifen are jiage and jifen times quantity from
                            // the last setSpecs run, so unlike the price extras they do not
                            // include countryBili.
                            startActivity(new Intent(mContext, MakeSureOrderActivity.class)
                                    .putExtra("type", "goodsInfo")
                                    .putExtra("goodId", goodsId)
                                    .putExtra("itemId", goodsSpecsBean.getSpecsId())
                                    .putExtra("goodsSpecsBean", goodsSpecsBean)
                                    .putExtra("goodNum", goodsSpecsBean.getSelectNum())
                                    .putExtra("price", "￥" + newPrice)
                                    .putExtra("dPrice", "$" + newDPrice)
                                    .putExtra("aPrice", "AED" + newAPrice)
                                    .putExtra("shopName", shopName)
                                    .putExtra("isAlone", false)
                                    .putExtra("isGroup", isGroup).putExtra("isFlashSale", isFlashSale)
                                    .putExtra("totalPrice", Utils.get3Double(jiage * goodsSpecsBean.getSelectNum()))
                                    .putExtra("totalJifen", Utils.get3Double(jifen * goodsSpecsBean.getSelectNum()))
                                    .putExtra("jiage", jiage).putExtra("jifen", jifen));

                        } else {
                            addGoods();
                        }
                    }

                }
            }
        });
        // The values passed here come from the last goodsInfo load, or from the group-join reset
        // just before.
        fromBottomDialog.goodsSpecl(price, oldPrice,
                dPrice, aPrice, praiseRate, pic, name, countryBili);
    }

    /**
     * Returns the last index produced while iterating the selected set, or -1 when it is empty;
     * with the single-element sets used here that is simply the selected index.
     */
    private int getSelectPosition(NewTagFlowLayout specsFlowLayout) {
        int specsPosition = -1;
        for (int j : specsFlowLayout.getSelectedList()) {
            specsPosition = j;
        }
        return specsPosition;
    }

    /**
     * Resolves the current tag pair to a SKU, prices it into the dialog views, marks unavailable
     * second values and refreshes stock. Every bean is scanned and later matches overwrite earlier
     * ones, so when several beans match, the last in goodSpecsBeanList wins.
     */
    private void setSpecs(NewTagFlowLayout specsFlowLayout1, NewTagFlowLayout specsFlowLayout2,
                          NewTagAdapter<String> tagAdapter, TextView goodsSpecsSalesNumItem1,
                          TextView goodsSpecsNumTv, TextView goodsSpecsPriceItem1,
                          TextViewDel goodsSpecsOldPriceItem1, TextView goodsSpecsItemDolor,
                          TextView goodsSpecsItemAED) {
        HashSet<Integer> set1 = new HashSet<>();
        Log.e("12345", "1111111111111111111111");
        // Gathers the second values of all SKUs sharing the selected first value; the closing loop
        // treats any second value absent from it as unavailable.
        List<String> specsChildList = new ArrayList<>();
        for (int i = 0; i < goodSpecsBeanList.size(); i++) {
            GoodSpecsBean bean = goodSpecsBeanList.get(i);
            int specsPosition1 = getSelectPosition(specsFlowLayout1);
            int specsPosition2 = getSelectPosition(specsFlowLayout2);
            if (specsPosition1 != -1) {
                if (TextUtils.equals(bean.getSpecs1(), goodSpecsList1.get(specsPosition1))) {
                    specsChildList.add(bean.getSpecs2());
                }
                // Matches on both values only when this bean has a second value and the second row
                // has a selection; otherwise the bean is matched on the first value alone.
                if (!TextUtils.isEmpty(bean.getSpecs2()) && specsPosition2 != -1) {
                    // When either index is outside its list, goodsSpecsBean is cleared instead of
                    // matched.
                    if (specsPosition1 < goodSpecsList1.size() && specsPosition2 < goodSpecsList2.size()) {
                        if (TextUtils.equals(bean.getSpecs1(), goodSpecsList1.get(specsPosition1)) && TextUtils.equals(bean.getSpecs2(), goodSpecsList2.get(specsPosition2))) {
                            goodsSpecsBean = bean;
                            // A new match resets the quantity to 1, or to 0 when stock is empty,
                            // discarding any count chosen for the previous SKU.
                            if (goodsSpecsBean.getCount() > 0) {
                                bean.setSelectNum(1);
                            } else {
                                bean.setSelectNum(0);
                            }
                            goodsSpecsNumTv.setText(String.valueOf(goodsSpecsBean.getSelectNum()));
                            String price;
                            String dPrice;
                            String aPrice;
                            // Flash and group prices apply activityPrice first; plain ones use the
                            // SKU price. Dollar and AED amounts are the rate times that price, all
                            // in BigDecimal built from strings so decimal digits are not lost.
                            if (isGroup || isFlash) {
                                price = String.valueOf(new BigDecimal(String.valueOf(goodsSpecsBean.getPrice())).multiply(new BigDecimal(String.valueOf(activityPrice))));
                                dPrice = String.valueOf(new BigDecimal(String.valueOf(holder.dollarRate)).multiply(new BigDecimal(price)));
                                aPrice = String.valueOf(new BigDecimal(String.valueOf(holder.aedRate)).multiply(new BigDecimal(price)));
                            } else {
                                price = String.valueOf(goodsSpecsBean.getPrice());

                                dPrice = String.valueOf(new BigDecimal(String.valueOf(holder.dollarRate)).multiply(new BigDecimal(price)));

                                aPrice = String.valueOf(new BigDecimal(String.valueOf(holder.aedRate)).multiply(new BigDecimal(price)));
                            }
                            // countryBili scales all three displayed amounts, e.g. 80 × 1.5 = 120.
                            String newPrice = String.valueOf(new BigDecimal(price).multiply(new BigDecimal(String.valueOf(countryBili))));
                            String newDPrice = String.valueOf(new BigDecimal(dPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                            String newAPrice = String.valueOf(new BigDecimal(aPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                            isFlashSale = goodsInfo.getData().getIsFlashSale();
                            // For isFlashSale "0" the yuan line shows a split computed before
                            // countryBili: price 80 with proportion 0.25 gives jifen 20 and jiage
                            // 60, shown as jiage plus jifen with the points label. Otherwise the
                            // scaled newPrice is shown.
                            if ("0".equals(goodsInfo.getData().getIsFlashSale())) {
                                jifen = Double.parseDouble(price) * proportion;
                                jiage = Double.parseDouble(price) - jifen;
                                goodsSpecsPriceItem1.setText("￥ " + Utils.get3Double(jiage) + "+" + Utils.get3Double(jifen) + "积分");
                            } else {
                                goodsSpecsPriceItem1.setText("￥ " + Utils.get3Double(Double.valueOf(newPrice)));
                            }
                            goodsSpecsItemDolor.setText("$ " + Utils.get3Double(Double.valueOf(newDPrice)));
                            goodsSpecsItemAED.setText("AED " + Utils.get3Double(Double.valueOf(newAPrice)));
                        }
                    } else {
                        goodsSpecsBean = null;
                    }
                } else {
                    // First-value-only branch with the same pricing as above. It also runs for
                    // beans without a second value when other SKUs have one.
                    if (TextUtils.equals(bean.getSpecs1(), goodSpecsList1.get(specsPosition1))) {
                        goodsSpecsBean = bean;
                        if (goodsSpecsBean.getCount() > 0) {
                            bean.setSelectNum(1);
                        } else {
                            bean.setSelectNum(0);
                        }
                        goodsSpecsNumTv.setText(String.valueOf(goodsSpecsBean.getSelectNum()));
                        String price;
                        String dPrice;
                        String aPrice;
                        if (isGroup || isFlash) {
                            price = String.valueOf(new BigDecimal(String.valueOf(goodsSpecsBean.getPrice())).multiply(new BigDecimal(String.valueOf(activityPrice))));
                            dPrice = String.valueOf(new BigDecimal(String.valueOf(holder.dollarRate)).multiply(new BigDecimal(price)));
                            aPrice = String.valueOf(new BigDecimal(String.valueOf(holder.aedRate)).multiply(new BigDecimal(price)));
                        } else {
                            price = String.valueOf(goodsSpecsBean.getPrice());

                            dPrice = String.valueOf(new BigDecimal(String.valueOf(holder.dollarRate)).multiply(new BigDecimal(price)));

                            aPrice = String.valueOf(new BigDecimal(String.valueOf(holder.aedRate)).multiply(new BigDecimal(price)));
                        }
                        String newPrice = String.valueOf(new BigDecimal(price).multiply(new BigDecimal(String.valueOf(countryBili))));
                        String newDPrice = String.valueOf(new BigDecimal(dPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                        String newAPrice = String.valueOf(new BigDecimal(aPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                        isFlashSale = goodsInfo.getData().getIsFlashSale();
                        if ("0".equals(goodsInfo.getData().getIsFlashSale())) {
                            jifen = Double.parseDouble(price) * proportion;
                            jiage = Double.parseDouble(price) - jifen;
                            goodsSpecsPriceItem1.setText("￥ " + Utils.get3Double(jiage) + "+" + Utils.get3Double(jifen) + "积分");
                        } else {
                            goodsSpecsPriceItem1.setText("￥ " + Utils.get3Double(Double.valueOf(newPrice)));
                        }
                        goodsSpecsItemDolor.setText("$ " + Utils.get3Double(Double.valueOf(newDPrice)));
                        goodsSpecsItemAED.setText("AED " + Utils.get3Double(Double.valueOf(newAPrice)));
                    }
                }
            }
        }
        Log.e("12345", "2222222222222222222");
        // Trace: list2 = [S, M, L] with specsChildList = [M] marks indexes 0 and 2; a SKU whose
        // second value is empty adds null to specsChildList, which equals no entry.
        for (int i = 0; i < goodSpecsList2.size(); i++) {
            boolean has = false;
            for (int j = 0; j < specsChildList.size(); j++) {
                if (TextUtils.equals(goodSpecsList2.get(i), specsChildList.get(j))) {
                    has = true;
                }
            }
            if (!has) {
                LLog.e("set1 = " + i);
                set1.add(i);
            }
        }

        tagAdapter.setNoCheckedPosList(set1);
        // Refreshes the stock label for the matched SKU; no request is sent when goodsSpecsBean is
        // null.
        queryNum(goodsSpecsSalesNumItem1);
    }

    /**
     * Loads the product and rebuilds every derived field and view. The three spec lists are
     * cleared first so a reload, such as after toggling collection, does not duplicate entries;
     * specsName1 and specsName2 are not cleared. It relies on dollarRate and aedRate already set
     * by parities.
     */
    private void goodsInfo() {
        goodSpecsBeanList.clear();
        goodSpecsList1.clear();
        goodSpecsList2.clear();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(goodsId)) {
            map.put("goodsId", goodsId);
        }
        if (!TextUtils.isEmpty(holder.getMemberInfo().getId())) {
            map.put("userId", holder.getMemberInfo().getId());
        }
        LLog.e("goodsId = " + goodsId);
        LLog.e("userId = " + holder.getMemberInfo().getId());
        // Only one appraisal is requested: page 1, size 1, no type filter.
        map.put("pageNum", "1");
        map.put("countryId", holder.getCountryId());
        map.put("pageSize", "1");
        map.put("appraiseType", "");
        LLog.d("" + map);
        // Only this request is composed with bindToLifecycle.
        RetrofitUtil.Api()
                .goodsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<GoodsInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodsInfo goodsInfo) {
                        // Dismisses the dialog parities opened whatever the code; a non-"000" code
                        // leaves every view unchanged.
                        dismissProgressDialog();
                        if (TextUtils.equals(goodsInfo.getCode(), "000")) {
                            GoodsInfoFragment.this.goodsInfo = goodsInfo;
                            shopName = goodsInfo.getData().getShaoperName();
                            if (!TextUtils.isEmpty(goodsInfo.getData().getInfomation())) {
                                openWebView(webView, goodsInfo.getData().getInfomation());
                            }

                            goodsPicList.clear();
                            goodsInfoTabTv.setText(goodsInfo.getData().getType());
                            Log.e("147", goodsInfo.getData().getType());
                            //集团价 默认设置
                            groupPrice = goodsInfo.getData().getPrice();
                            proportion = goodsInfo.getData().getProportion();
                            if (isGroup) {
                                goodsInfoGroupMsg.setVisibility(View.VISIBLE);
                                goodsInfoGroupLinear.setVisibility(View.VISIBLE);
                            } else {
                                goodsInfoGroupMsg.setVisibility(View.GONE);
                                goodsInfoGroupLinear.setVisibility(View.GONE);
                            }

                            // Banner pictures are replaced only when the list is present; each
                            // page loads its picture with banner_img as placeholder.
                            if (goodsInfo.getData().getGoodspic() != null) {
                                goodsPicList.addAll(goodsInfo.getData().getGoodspic());
                                goodsInofBanner.setData(goodsPicList, null);
                                goodsInofBanner.setAutoPlayAble(true);
                                goodsInofBanner.setAdapter((banner, itemView, model, position) -> {
                                    GlideUtils.loadImageView(mContext, ((GoodsInfo.DataBean.GoodspicBean) model).getPicSrc(),
                                            (ImageView) itemView, R.drawable.banner_img);
                                });
                            }

                            // activityPrice and the share fields are stored for later use by
                            // setSpecs, addShopCar and share().
                            activityPrice = String.valueOf(goodsInfo.getData().getActivityPrice());
                            shareName = goodsInfo.getData().getName();
                            shareLogo = goodsInfo.getData().getDefaultPicSrc();
                            shareQrCode = goodsInfo.getData().getQrCode();
                            sharePath = goodsInfo.getData().getSharePath();
                            // Collection state comes from the top-level collect flag, "1" meaning
                            // collected; changeCollect relies on isCollcet to choose add or
                            // remove.
                            if (TextUtils.equals("1", goodsInfo.getCollect())) {
                                isCollcet = true;
                                goodsInfoCollect.setImageResource(R.drawable.collect_succeed);
                            } else {
                                isCollcet = false;
                                goodsInfoCollect.setImageResource(R.drawable.collect);
                            }
                            countryBili = goodsInfo.getData().getCountryBili();
                            companysId = goodsInfo.getData().getCompanyId();
                            // For flash or group items the header price is base price ×
                            // activityPrice, converted by getChangeMoney with the fragment's
                            // rates, while the old price stays the base yuanjia. Plain items use
                            // the base price directly.
                            if (isGroup || isFlash) {
                                price = Double.valueOf(String.valueOf(new BigDecimal(goodsInfo.getData().getPrice()).multiply(new BigDecimal(goodsInfo.getData().getActivityPrice()))));
                                oldPrice = Double.valueOf(String.valueOf(goodsInfo.getData().getYuanjia()));
                                dPrice = Utils.getChangeMoney(Double.valueOf(String.valueOf(new BigDecimal(goodsInfo.getData().getPrice()).multiply(new BigDecimal(goodsInfo.getData().getActivityPrice())))), dollarRate);
                                aPrice = Utils.getChangeMoney(Double.valueOf(String.valueOf(new BigDecimal(goodsInfo.getData().getPrice()).multiply(new BigDecimal(goodsInfo.getData().getActivityPrice())))), aedRate);
                            } else {
                                price = goodsInfo.getData().getPrice();
                                oldPrice = goodsInfo.getData().getYuanjia();
                                dPrice = Utils.getChangeMoney(goodsInfo.getData().getPrice(), dollarRate);
                                aPrice = Utils.getChangeMoney(goodsInfo.getData().getPrice(), aedRate);
                            }
                            // The points suffix appears only when isFlashSale is "0"; it shows the
                            // response jifen as given, not the per-SKU value computed in setSpecs.
                            String jifen = "";
                            if ("0".equals(goodsInfo.getData().getIsFlashSale())) {
                                jifen = "+" + goodsInfo.getData().getJifen() + "积分";
                            }
                            goodsInfoPriceTv.setText("￥" + Utils.get3Double(price) + jifen);
                            goodsInfoOldPriceTv.setText("￥" + Utils.get3Double(oldPrice));
                            goodsInfoPriceDollorTv.setText("$" + Utils.get3Double(Double.valueOf(dPrice)));
                            goodsInfoPriceAEDTv.setText("AED" + Utils.get3Double(Double.valueOf(aPrice)));
                            praiseRate = goodsInfo.getData().getPraiseRate();
                            pic = goodsInfo.getData().getDefaultPicSrc();
                            goodsInfoSaleNum.setText(":  " + goodsInfo.getData().getQueryNum());
                            goodsInfoCollectNum.setText(":  " + goodsInfo.getData().getClickNumber());
                            goodsInfoCountryNameTv.setText(goodsInfo.getData().getProductArea());
                            GlideUtils.loadImageView(mContext, goodsInfo.getData().getShoperLogo(), goodsInfoPic, R.drawable.shop_logo);
                            goodsInfoTitle.setText(goodsInfo.getData().getShaoperName());
                            goodsInfoIntroduce.setText(goodsInfo.getData().getShoperContent());
                            LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(100, 0);
                            String language = Store.getLanguageLocal(mContext);
                            LLog.e("language = " + language);
                            // Stored language "zh" picks the Chinese name and label; any other
                            // value picks the English ones. name is a field, so the pre-draw
                            // listener reads whichever was set last.
                            if (TextUtils.equals(language, "zh")) {
                                name = goodsInfo.getData().getName();
                                ViewTreeObserver observer = goodsInfoTabTv.getViewTreeObserver();
                                // 首行缩进标签宽度，使商品名称排在标签之后
                                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        SpannableString spannableString = new SpannableString(name);
                                        LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(goodsInfoTabTv.getWidth() + Utils.dip2px(10, goodsInfoTabTv.getContext()), 0);
                                        spannableString.setSpan(what, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        goodsInfoName.setText(spannableString);
                                        // The listener runs once: it removes itself and returns
                                        // false to cancel this draw, so the next pass shows the
                                        // indented text, with the indent measured from the tag's
                                        // laid-out width plus 10 dp.
                                        goodsInfoTabTv.getViewTreeObserver().removeOnPreDrawListener(this);
                                        return false;
                                    }
                                });
                                // Only the first entry of getWenzi() is used, and the list must
                                // not be empty.
                                goodsInfoPrompt1.setText(goodsInfo.getData().getWenzi().get(0).getLabel());
                                goodsInfoPrompt2.setText("购买商品成功后家庭总共获得" + goodsInfo.getData().getFanxian() + "心动值");
                            } else {
                                name = goodsInfo.getData().getEnName();
                                ViewTreeObserver observer = goodsInfoTabTv.getViewTreeObserver();
                                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        SpannableString spannableString = new SpannableString(name);
                                        LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(goodsInfoTabTv.getWidth() + Utils.dip2px(10, goodsInfoTabTv.getContext()), 0);
                                        spannableString.setSpan(what, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        goodsInfoName.setText(spannableString);
                                        goodsInfoTabTv.getViewTreeObserver().removeOnPreDrawListener(this);
                                        return false;
                                    }
                                });
                                goodsInfoPrompt1.setText(goodsInfo.getData().getWenzi().get(0).getLabelEng());
                                goodsInfoPrompt2.setText("tachycardia can be obtained after successful purchase tachycardia" + goodsInfo.getData().getFanxian());
                            }

                            // Turns each SKU into a GoodSpecsBean holding stock, price, id, the
                            // raw spec string and the header name and picture; name and pic are
                            // assigned above, so this loop must come after them.
                            List<GoodsInfo.DataBean.GoodsItemsBean> goodsItemsBeanList = goodsInfo.getData().getGoodsItems();
                            if (goodsItemsBeanList.size() > 0) {
                                for (GoodsInfo.DataBean.GoodsItemsBean goodsItemsBean : goodsItemsBeanList) {
                                    GoodSpecsBean goodSpecsBean = new GoodSpecsBean();
                                    String id = goodsItemsBean.getId();
                                    String skuJsonHz = goodsItemsBean.getSkuJsonHz();
                                    double price = goodsItemsBean.getPrice();
                                    int store = goodsItemsBean.getStore();
                                    goodSpecsBean.setCount(store);
                                    goodSpecsBean.setPrice(price);
                                    goodSpecsBean.setSpecsId(id);
                                    goodSpecsBean.setSkuJsonHz(skuJsonHz);
                                    goodSpecsBean.setName(name);
                                    goodSpecsBean.setDefaultPicSrc(pic);
                                    goodSpecsBean.setYuanjia(goodsInfo.getData().getYuanjia());
                                    goodSpecsBean.setCountryId(goodsInfo.getData().getCountryId());
                                    // skuJsonHz 形如 "规格名1:值1,规格名2:值2"
                                    if (!TextUtils.isEmpty(skuJsonHz)) {
                                        // Trace: "Color:Red,Size:M" yields specsName1 "Color",
                                        // first value "Red", specsName2 "Size" and second value
                                        // "M". Only the first two comma parts are read; a part
                                        // without a colon sets a name but no value.
                                        String[] specsArray1 = skuJsonHz.split(",");
                                        String[] spcesArrayChild1 = specsArray1[0].split(":");
                                        String spcesChild1 = spcesArrayChild1[0];
                                        if (!TextUtils.isEmpty(spcesChild1)) {
                                            // Names come from the first SKU that has one and are
                                            // never overwritten, even across reloads.
                                            if (TextUtils.isEmpty(specsName1)) {
                                                specsName1 = spcesChild1;
                                            }
                                        }
                                        if (spcesArrayChild1.length > 1) {
                                            String spcesChild2 = spcesArrayChild1[1];
                                            if (!TextUtils.isEmpty(spcesChild2)) {
                                                // Values are deduplicated but keep first-seen order,
                                                // which fixes the tag order and the indexes that
                                                // setSpecs and the tag listeners compare.
                                                if (!goodSpecsList1.contains(spcesChild2)) {
                                                    goodSpecsList1.add(spcesChild2);
                                                }
                                                goodSpecsBean.setSpecs1(spcesChild2);
                                            }
                                        }
                                        if (specsArray1.length > 1) {
                                            String specsParent = specsArray1[1];
                                            String[] spcesArrayChild2 = specsParent.split(":");
                                            String spcesChild3 = spcesArrayChild2[0];
                                            if (!TextUtils.isEmpty(spcesChild3)) {
                                                if (TextUtils.isEmpty(specsName2)) {
                                                    specsName2 = spcesChild3;
                                                }
                                            }
                                            if (spcesArrayChild2.length > 1) {
                                                String spcesChild4 = spcesArrayChild2[1];
                                                if (!TextUtils.isEmpty(spcesChild4)) {
                                                    if (!goodSpecsList2.contains(spcesChild4)) {
                                                        goodSpecsList2.add(spcesChild4);
                                                    }
                                                    goodSpecsBean.setSpecs2(spcesChild4);
                                                }
                                            }
                                        }
                                    }
                                    // Rewritten for every SKU, so it ends with the names known
                                    // after the last one.
                                    if (TextUtils.isEmpty(specsName1)) {
                                        goodsInfoChoiceTypeTv.setText("");
                                    } else {
                                        if (TextUtils.isEmpty(specsName2)) {
                                            goodsInfoChoiceTypeTv.setText(specsName1);
                                        } else {
                                            goodsInfoChoiceTypeTv.setText(specsName1 + "/" + specsName2);
                                        }
                                    }

                                    goodSpecsBeanList.add(goodSpecsBean);
                                }
                                for (GoodSpecsBean goodSpecsBean : goodSpecsBeanList) {
                                    LLog.e("goodSpecsBean.getSpecs1() = " + goodSpecsBean.getSpecs1());
                                    LLog.e("goodSpecsBean.getSpecs2() = " + goodSpecsBean.getSpecs2());
                                    LLog.e("-----------------------------------------");
                                }
                            }

                            // Runs last because it copies the finished text of goodsInfoPriceTv
                            // onto the share card.
                            setShareDialog();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the share card from the loaded data: product picture, QR image from the response, name
     * and the header price text.
     */
    private void setShareDialog() {


        GlideUtil.loadImageView(mContext, shareLogo, iv_goods);
        GlideUtil.loadImageViewFit(mContext, shareQrCode, iv_code);
        tv_goods_name.setText(name);
        tv_price.setText(goodsInfoPriceTv.getText());

    }

    /**
     * Sends "1" to collect or "2" to uncollect based on isCollcet. The icon flips only on a "000"
     * reply, after which goodsInfo reloads, re-reading the collect flag and rebuilding the spec
     * lists; errors are only logged.
     */
    private void changeCollect() {
        String type = "1";
        if (isCollcet)
            type = "2";
        String userId = holder.getMemberInfo().getId();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", goodsId);
        map.put("type", type);//1 收藏，2取消收藏
        map.put("IsShopGood", "goods");
        map.put("countryId", holder.getCountryId());
        RetrofitUtil.Api()
                .putShopColltion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (TextUtils.equals("000", bean.getCode())) {
                        isCollcet = !isCollcet;
                        if (isCollcet) {
                            goodsInfoCollect.setImageResource(R.drawable.collect_succeed);
                        } else {
                            goodsInfoCollect.setImageResource(R.drawable.collect);
                        }
                        goodsInfo();
                    }
                }, throwable -> {
                    LLog.e(throwable.getMessage());
                });
    }

    /**
     * First step of loading: shows the progress dialog and sends an empty request map. Success
     * stores the rates and calls goodsInfo, which dismisses the dialog; any other code or an error
     * dismisses it here.
     */
    public void parities() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        LLog.d("" + map);
        RetrofitUtil.Api()
                .parities(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Parities>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Parities parities) {
                        if (TextUtils.equals(parities.getCode(), "000")) {
                            // Relies on the server's list order: index 1 is read as the dollar
                            // rate and index 0 as the AED rate, so the list needs at least two
                            // entries.
                            dollarRate = parities.getData().get(1).getValue();
                            aedRate = parities.getData().get(0).getValue();
                            goodsInfo();
                        } else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads group information for group items into the circular image and the group count. A
     * non-"000" code changes nothing; an error dismisses the progress dialog.
     */
    private void getGroupMsg() {
        Map<String, String> map = new HashMap<>();
        LLog.d("" + map);
        RetrofitUtil.Api()
                .getGroupMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupMsg groupMsg) {
                        if (TextUtils.equals(groupMsg.getCode(), "000")) {
                            GlideUtils.loadCircleImageView(mContext, groupMsg.getData().getImg(), goodsInfoGroupImg, -1);
                            goodsInfoGroupNum.setText(groupMsg.getData().getPintuanNum());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks for the live stock of the matched SKU and writes it into num and the dialog's stock
     * label; skipped while goodsSpecsBean is null, and an empty SKU id sends an empty map.
     */
    private void queryNum(TextView goodsSpecsSalesNumItem1) {
        Map<String, String> map = new HashMap<>();
        if (goodsSpecsBean != null) {
            String id = goodsSpecsBean.getSpecsId();
            if (!TextUtils.isEmpty(id)) {
                map.put("goodsItemId", id);
            }
            LLog.e("goodsItemId = " + id);
            LLog.d("" + map);
            RetrofitUtil.Api()
                    .queryNum(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QueryNum>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(QueryNum queryNum) {
                            if (TextUtils.equals(queryNum.getCode(), "000")) {
                                num = queryNum.getData().getStore();
                                LLog.e("num = " + num);
                                goodsSpecsSalesNumItem1.setText(String.valueOf(num));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Posts the matched SKU and its quantity to the cart; goodsSpecsBean must be non-null, which
     * addShopCar checks before calling. The raw body is parsed as JSON and only code "000" shows a
     * toast; other codes and parse failures show nothing beyond the stack trace.
     */
    private void addGoods() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        String id = goodsSpecsBean.getSpecsId();
        String userId = holder.getMemberInfo().getId();
        int goodsNum = goodsSpecsBean.getSelectNum();
        if (!TextUtils.isEmpty(id)) {
            map.put("itemId", id);
        }
        if (!TextUtils.isEmpty(goodsId)) {
            map.put("goodsId", goodsId);
        }
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("goodsNum", String.valueOf(goodsNum));
        RetrofitUtil.Api()
                .addShopCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dismissProgressDialog();
                        try {
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            LogUtil.e("135", jsonObject.toString());
                            // String.valueOf accepts whatever JSON type code has; only the exact
                            // text "000" counts as success.
                            if (TextUtils.equals(String.valueOf(jsonObject.get("code")), "000")) {
                                Utils.toastError(mContext, "商品添加成功");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Opens the share board once goodsInfo has filled shareName, shareLogo and sharePath; before
     * that it does nothing. The bitmap field is handed over as it stands.
     */
    public void share() {
        if (!TextUtils.isEmpty(shareName)
                && !TextUtils.isEmpty(shareLogo)
                && !TextUtils.isEmpty(sharePath)) {

            initShare(bitmap);
        }
    }

    /**
     * Receives RQcode results from the worker threads; isBig chooses the overlay image or the
     * inline one. Each message must carry an RQcode in obj, as both senders do.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RQcode rQcode = (RQcode) msg.obj;
            if (rQcode.isBig()) {
                goodsRqImg.setImageBitmap(rQcode.getRq());
            } else {
                goodsRq.setImageBitmap(rQcode.getRq());
            }
        }
    }



    private void startDownload(final String url) {
        showProgressDialog();

        addSubcription(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = Utils.GetLocalOrNetBitmap(url);
                e.onNext(bitmap);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        dismissProgressDialog();
                        initShare(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();

                    }
                }));
    }

    /**
     * Collects disposables in a CompositeDisposable created on first use; a null argument is
     * ignored.
     */
    private void addSubcription(Disposable b) {
        if (b == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(b);
    }

    /**
     * clear() disposes everything added so far but leaves the container usable for later
     * additions.
     */
    private void disponse() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Disposes the tracked subscriptions when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disponse();
    }
}
