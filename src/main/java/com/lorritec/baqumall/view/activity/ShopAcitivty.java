/*
 * Shows one shop's page: header details, a collect toggle, a QR code, sort tabs, and a paged
 * two-column grid of the shop's goods, plus sharing of the shop link. The shop id comes from the
 * launching intent. init fetches the shop detail, sets up the grid and requests page 1, while a
 * worker thread renders a small QR bitmap that MyHandler places in the header. Sort tabs, search
 * results and bus events all set pager back to 1 and call initShopGoods, which either replaces or
 * extends goodsList, the list the adapter shows. Every network subscription goes into one
 * CompositeDisposable that onDestroy disposes, and sharing runs as permission check, then logo
 * download, then share board.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.RQcode;
import com.lorritec.baqumall.model.ShopCatGoodsListBean;
import com.lorritec.baqumall.model.ShopDetailBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.RQcodeUtil;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ShopAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopAcitivty extends BaseActivity {

    @BindView(R.id.toolbarReturn)
    ImageView mToolbarReturn;
    @BindView(R.id.searchEdit)
    TextView mSearchEdit;
    @BindView(R.id.shopCollectImg)
    ImageView mShopCollectImg;
    @BindView(R.id.shopShareImg)
    ImageView mShopShareImg;
    @BindView(R.id.shopLogoImg)
    ImageView mShopLogoImg;
    @BindView(R.id.shopRecommendTv)
    TextView mShopRecommendTv;
    @BindView(R.id.shopPriceTv)
    TextView mShopPriceTv;
    @BindView(R.id.shopSalesTv)
    TextView mShopSalesTv;
    @BindView(R.id.shopNewTv)
    TextView mShopNewTv;
    @BindView(R.id.shopErweimaImg)
    ImageView mShopErweimaImg;
    @BindView(R.id.shopNameTv)
    TextView mShopNameTv;
    @BindView(R.id.shopLrecycler)
    LRecyclerView shopLrecycler;
    @BindView(R.id.toolbarMenu)
    ImageView mToolbarMenu;
    @BindView(R.id.goodsRqImg)
    ImageView goodsRqImg;
    @BindView(R.id.goodsRqLinear)
    LinearLayout goodsRqLinear;
    @BindView(R.id.searchEllipsisImg)
    ImageView searchEllipsisImg;

    /**
     * Mirrors the server's collected state. initShopDetail sets it and changeCollect flips it only
     * after the server confirms. It also picks the type sent: "1" when false, "2" when true.
     */
    private boolean isCollect = false;
    private String mCompanysId;
    private String mId;
    /**
     * Category and name filters sent with every goods request. They are empty strings until search
     * results or a list event replace them.
     */
    private String mCatId = "";
    private String mGoodName = "";
    /**
     * Sort code sent to the server. Its start value "4" is the one the recommend tab sends, which
     * is the tab init highlights, so the first request and the highlighted tab agree.
     */
    private String mSort = "4";
    /**
     * One-based page number of the current goods request. Every filter or sort change sets it back
     * to 1, so the response replaces the list instead of appending to it.
     */
    private int pager = 1;
    /**
     * Starts at 0, so a load-more gesture before any successful page marks the grid as having no
     * more items.
     */
    private int pageSize;

    /**
     * Price sort direction. When false, the next price click sends "2" with an up arrow; when
     * true, it sends "3" with a down arrow. It flips after each price click.
     */
    private boolean isJzu = false;

    private ShopAdapter shopAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The same list object is handed to the adapter through setDataList, so item positions in the
     * click listener index this list directly.
     */
    List<ShopCatGoodsListBean.DataBean.GoodsListBean> goodsList;
    protected CompositeDisposable mCompositeDisposable;
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    /**
     * Filled from the shop detail response. Sharing starts only when all four share fields are
     * non-empty.
     */
    private String shareName;
    private String shareContent;
    private String shareLogo;
    private String sharePath;
    private boolean isFlash;
    private boolean isGroup;

    private MyHandler myHandler;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void init() {
        resetText();
        mShopRecommendTv.setTextColor(Color.BLACK);
        initShopDetail();
        // The grid and both adapters must exist before initShopGoods, because its callback writes
        // into shopAdapter and mLRecyclerViewAdapter.
        initShopGoodsList();
        initShopGoods();
        //生成二维码
        myHandler=new MyHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg=new Message();
                RQcode rQcode=new RQcode();
                // The QR text is the shop id, then ",1,", then a flag: 1 when opened as flash
                // sale, 2 for group, else 0. Flash wins when both extras are true. For example,
                // shop id "88" with group true gives "88,1,2".
                String content;
                if (isFlash){
                      content=mCompanysId+",1,1";
                }else if (isGroup){
                    content=mCompanysId+",1,2";
                }else {
                    content=mCompanysId+",1,0";
                }
                // Size 58 with big set to false routes the bitmap to the header image
                // mShopErweimaImg in MyHandler.
                rQcode.setRq(RQcodeUtil.getRQcode(content,58));
                rQcode.setBig(false);
                msg.obj=rQcode;
                myHandler.sendMessage(msg);
            }
        }).start();
    }

    private void initShopGoodsList() {
        goodsList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        shopLrecycler.setLayoutManager(gridLayoutManager);
        // The adapter is created only once, so later calls keep the same instance that
        // initShopGoods fills.
        if (shopAdapter == null) {
            shopAdapter = new ShopAdapter(mContext);
        }
        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Flash sale is checked before group, so an item flagged as both opens as flash
                // sale. Group items also pass the people count and price to the detail screen.
                if (goodsList.get(position).getIsFlashSale()==1){
                    startActivity(new Intent(mContext, GoodsInfoActivity.class)
                            .putExtra("goodsId", goodsList.get(position).getId())
                            .putExtra("isFlash",true));
                }else if (goodsList.get(position).getIsGroup()==1){
                    startActivity(new Intent(mContext, GoodsInfoActivity.class)
                            .putExtra("goodsId", goodsList.get(position).getId())
                            .putExtra("group",true)
                            .putExtra("groupNum",goodsList.get(position).getActivityPeopleNum())
                            .putExtra("bulkprice",goodsList.get(position).getPrice()));
                }else {
                    startActivity(new Intent(mContext, GoodsInfoActivity.class)
                            .putExtra("goodsId", goodsList.get(position).getId()));
                }
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(shopAdapter);
        shopLrecycler.setAdapter(mLRecyclerViewAdapter);
        shopLrecycler.setPullRefreshEnabled(true);
        shopLrecycler.setLoadMoreEnabled(true);
        shopLrecycler.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh restarts at page 1, so the success branch clears the list before adding
        // the new items.
        shopLrecycler.setOnRefreshListener(() -> {
            pager = 1;
            initShopGoods();
        });
        shopLrecycler.setOnLoadMoreListener(() -> {
            // The page number advances before the check, and a request goes out only when the last
            // page was full. For example, pages of 10 and then 7 items leave pageSize at 7, so the
            // next pull-up marks no more instead of asking for page 3.
            pager++;
            if (pageSize >= 10) {
                initShopGoods();
            } else {
                shopLrecycler.setNoMore(true);
            }
        });

    }

    /**
     * Requests one page of goods with the current filters and sort, merges it into goodsList, and
     * tells LRecyclerView how many items arrived.
     */
    private void initShopGoods() {
        showProgressDialog();

        // The user id is added to the map only when it is non-empty, so guests send no userId key.
        String userId = holder.getMemberInfo().getId();
        Map<String, String> map = new HashMap<>();
        map.put("companysId", mCompanysId);
        map.put("catId", mCatId);
        map.put("sort", mSort);
        map.put("pageNum", "" + pager);
        // Fixed page size of 10, the same number the load-more listener compares pageSize against.
        map.put("pageSize", "10");
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("goodName", mGoodName);
        map.put("countryId", holder.getCountryId());
        LLog.e("map = " + map);
        addSubscribe(RetrofitUtil.Api().getShopCatGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    dismissProgressDialog();
                    // Success needs code "000" and at least one goods item in the first data
                    // entry. Anything else falls to the branches below.
                    if (TextUtils.equals("000", bean.getCode()) && bean.getData().size() > 0 && bean.getData().get(0).getGoodsList().size() > 0) {
                        // This local list holds only the new page; this.goodsList is the list
                        // shared with the adapter.
                        List<ShopCatGoodsListBean.DataBean.GoodsListBean> goodsList = bean.getData().get(0).getGoodsList();
                        if (pager == 1) {
                            this.goodsList.clear();
                        }
                        // Holds the size of the last page, or 0 after an empty one. The load-more
                        // listener compares it with 10 to decide whether another page may exist.
                        pageSize = goodsList.size();
                        this.goodsList.addAll(goodsList);
                        shopAdapter.setDataList(this.goodsList);
                        shopAdapter.notifyDataSetChanged();
                    } else if (pager > 1) {
                        // An empty or failed page beyond the first rolls the counter back. After a
                        // failure the next load-more asks for the same page again, while an empty
                        // page marks the list as having no more.
                        pager--;
                        if (TextUtils.equals("000", bean.getCode())) {
                            pageSize = 0;
                        }
                    } else if (TextUtils.equals("000", bean.getCode())) {
                        // An empty first page clears the earlier items.
                        pageSize = 0;
                        this.goodsList.clear();
                        shopAdapter.setDataList(this.goodsList);
                        shopAdapter.notifyDataSetChanged();
                    }
                    dismissProgressDialog();
                    // Passes the count from this response, or the earlier pageSize when the
                    // branches above left it unchanged, to end the refresh or load-more state.
                    shopLrecycler.refreshComplete(pageSize);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }, throwable -> {
                    dismissProgressDialog();
                    LLog.e(throwable.getMessage());
                    // A failed later page steps pager back, so the next load-more retries the same
                    // page. A failed first page leaves pager at 1.
                    if (pager > 1) {
                        pager--;
                    }
                    dismissProgressDialog();
                    // Passes the requested page size of 10 rather than pageSize, so the stored
                    // count from the last good page stays as it was.
                    shopLrecycler.refreshComplete(10);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }));
    }

    /**
     * Loads the header data for the shop: logo, name, collect state and the four share fields.
     */
    private void initShopDetail() {
        showProgressDialog();
        String userId = holder.getMemberInfo().getId();
        Map<String, String> map = new HashMap<>();
        map.put("companysId", mCompanysId);
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        addSubscribe(RetrofitUtil.Api().getShopDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (TextUtils.equals("000", bean.getCode())) {
                        // Only the first data entry is read.
                        ShopDetailBean.DataBean dataBean = bean.getData().get(0);
                        mId = dataBean.getId();
                        GlideUtils.loadImageView(mContext, dataBean.getCompanyLogo(), mShopLogoImg, R.drawable.shop_logo);
                        mShopNameTv.setText(dataBean.getShoperName());
                        shareName = dataBean.getShoperName();
                        shareContent = dataBean.getShoperContent();
                        shareLogo = dataBean.getCompanyLogo();
                        sharePath = dataBean.getSharePath();
                        // "1" means collected; any other value shows the plain icon.
                        if (bean.getCollect().equals("1")) {
                            mShopCollectImg.setImageResource(R.drawable.collect_succeed);
                            isCollect = true;
                        } else {
                            mShopCollectImg.setImageResource(R.drawable.collect);
                            isCollect = false;
                        }
                    }
                    // The dialog is hidden whatever the response code; a thrown error is only
                    // logged.
                    dismissProgressDialog();
                }, throwable -> {
                    LLog.e(throwable.getMessage());
                    dismissProgressDialog();
                }));
    }

    @Override
    protected void initBundleData() {
        // The shop id and the flash and group flags read here decide every request and the QR
        // content.
        mCompanysId = getIntent().getStringExtra("companysId");
        isGroup=getIntent().getBooleanExtra("group",false);
        isFlash=getIntent().getBooleanExtra("isFlash",false);
    }

    /**
     * Toggles the shop's collected state on the server. The icon and isCollect change only after a
     * "000" reply, so a failed call leaves the screen as it was.
     */
    private void changeCollect() {
        String type = "1";
        if (isCollect) {
            type = "2";
        }
        String userId = holder.getMemberInfo().getId();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("shopId", mCompanysId);
        map.put("type", type);
        map.put("IsShopGood", "shop");
        map.put("countryId", holder.getCountryId());
        addSubscribe(RetrofitUtil.Api().putShopColltion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (TextUtils.equals("000", bean.getCode())) {
                        isCollect = !isCollect;
                        if (isCollect) {
                            mShopCollectImg.setImageResource(R.drawable.collect_succeed);
                        } else {
                            mShopCollectImg.setImageResource(R.drawable.collect);
                        }
                    }
                }, throwable -> LLog.e(throwable.getMessage())));
    }

    /**
     * 取消网络连接
     */
    protected void unSubscribe() {
        // Disposing also ends any request still in flight, so no callback touches the views after
        // the activity is destroyed.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    protected void addSubscribe(Disposable subscription) {
        // Created lazily on first use. Once it is disposed, RxJava disposes anything added later
        // at once.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    protected void onDestroy() {
        unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen started with request code 1234 feeds results here; a cancelled
        // search changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1234:
                    // "data" carries the category id and "key" the search text. Both replace the
                    // filters, and the list restarts at page 1.
                    mCatId = data.getStringExtra("data");
                    mGoodName = data.getStringExtra("key");
                    mSearchEdit.setText(mGoodName);
                    pager = 1;
                    initShopGoods();
                    break;
            }
        }
    }

    @OnClick({R.id.toolbarReturn, R.id.shopCollectImg, R.id.shopErweimaImg, R.id.shopShareImg,
            R.id.shopLogoImg, R.id.shopRecommendTv, R.id.shopPriceTv, R.id.shopSalesTv, R.id.shopNewTv, R.id.toolbarMenu,
            R.id.searchEdit, R.id.goodsRqLinear ,R.id.searchEllipsisImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchEllipsisImg:
                // Opens the search screen without a result request, so its outcome does not come
                // back through onActivityResult.
                startActivity(new Intent(mContext, ShopSearchActivity.class).putExtra("companyId", mCompanysId));
                break;
            case R.id.goodsRqLinear:
                // Tapping the enlarged QR overlay hides it again.
                goodsRqLinear.setVisibility(View.GONE);
                break;
            case R.id.searchEdit:
                // Started for result with 1234, the code onActivityResult matches.
                startActivityForResult(new Intent(mContext, ShopSearchActivity.class).putExtra("companyId", mCompanysId), 1234);
                break;
              case R.id.shopErweimaImg:
                  // Same content as the header QR, but with size 300 and big set to true, so
                  // MyHandler puts it in the overlay image. The overlay is shown at once, and the
                  // bitmap appears when the thread posts it.
                  myHandler=new MyHandler();
                  new Thread(new Runnable() {
                      @Override
                      public void run() {
                          Message msg=new Message();
                          RQcode rQcode=new RQcode();
                          String content;
                          if (isFlash){
                              content=mCompanysId+",1,1";
                          }else if (isGroup){
                              content=mCompanysId+",1,2";
                          }else {
                              content=mCompanysId+",1,0";
                          }
                          rQcode.setRq(RQcodeUtil.getRQcode(content,300));
                          rQcode.setBig(true);
                          msg.obj=rQcode;
                          myHandler.sendMessage(msg);
                      }
                  }).start();
                  goodsRqLinear.setVisibility(View.VISIBLE);
                  break;
            case R.id.toolbarReturn:
                finish();
                break;
            case R.id.shopLogoImg:
                startActivity(new Intent(mContext, ShopDeatilActivity.class).putExtra("companysId", mCompanysId));
                break;
            case R.id.shopCollectImg:
                // Collecting needs a logged-in user. Otherwise login opens with type "type", the
                // same value onEventMainThread checks before reloading the detail and goods.
                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("type", "type");
                    startActivity(intent);
                } else {
                    changeCollect();
                }
                break;
            case R.id.shopRecommendTv:
                resetText();
                mShopRecommendTv.setTextColor(Color.BLACK);
                mSort = "4";
                pager = 1;
                initShopGoods();
                break;
            case R.id.shopPriceTv:
                resetText();
                // Alternates price order: the first click sends "2" with an up arrow, the next
                // sends "3" with a down arrow, and so on. resetText above first restores the up
                // arrow.
                if (isJzu) {
                    mShopPriceTv.setTextColor(Color.BLACK);
                    Drawable drawableRight = getResources().getDrawable(R.drawable.arrows_down);
                    mShopPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mSort = "3";
                    pager = 1;
                    initShopGoods();
                } else {
                    mShopPriceTv.setTextColor(Color.BLACK);
                    Drawable drawableRight = getResources().getDrawable(R.drawable.arrows_up);
                    mShopPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mSort = "2";
                    pager = 1;
                    initShopGoods();
                }
                isJzu = isJzu ? false : true;
                break;
            case R.id.shopSalesTv:
                resetText();
                mShopSalesTv.setTextColor(Color.BLACK);
                mSort = "1";
                pager = 1;
                initShopGoods();
                break;
            case R.id.shopNewTv:
                resetText();
                mShopNewTv.setTextColor(Color.BLACK);
                mSort = "0";
                pager = 1;
                initShopGoods();
                break;
            case R.id.shopShareImg:
                // Sharing continues in noticeChildStorageComplete once the permission result is
                // known.
                requestStoragePermissions();
                break;
            case R.id.toolbarMenu:
                Utils.showPopupWindow(mToolbarMenu, mContext);
                break;
        }
    }

    /**
     * Runs on the looper of the thread that built it. It places the QR bitmap made on a worker
     * thread into the overlay image when isBig is true, otherwise into the header image.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RQcode rQcode = (RQcode) msg.obj;
            if (rQcode.isBig()){
                goodsRqImg.setImageBitmap(rQcode.getRq());
            }else{
                mShopErweimaImg.setImageBitmap(rQcode.getRq());}
        }
    }

    /**
     * 重置TextView
     */
    private void resetText() {
        // Gray 0xff666666 marks inactive tabs; callers then set the chosen tab black.
        mShopRecommendTv.setTextColor(0xff666666);
        mShopPriceTv.setTextColor(0xff666666);
        mShopSalesTv.setTextColor(0xff666666);
        mShopNewTv.setTextColor(0xff666666);
        // The price tab always goes back to the up arrow, matching the "2" sent on the next first
        // price click.
        Drawable drawableRight = getResources().getDrawable(R.drawable.arrows_up);
        mShopPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }

    @Override
    public void onEventMainThread(Intent intent) {
        super.onEventMainThread(intent);
        // "type" is the value put on the login intent. It reloads the shop detail and page 1 of
        // goods, now with the user id.
        if (TextUtils.equals("type", intent.getStringExtra("type"))) {
            initShopDetail();
            pager = 1;
            initShopGoods();
        } else if (TextUtils.equals("list", intent.getStringExtra("type"))) {
            if (!TextUtils.isEmpty(intent.getStringExtra("data"))) {
                mCatId = intent.getStringExtra("data");
                LLog.e("mCatId = " + mCatId);
            } else {
                mCatId = "";
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
                mGoodName = intent.getStringExtra("key");
            }
            pager = 1;
            goodsList.clear();
            shopAdapter.setDataList(goodsList);
            shopAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            pager = 1;
            initShopGoods();
        }
    }

    /**
     * Builds the share board once and reopens it on later calls. The chosen platform gets a web
     * link to sharePath with the shop name, the description and the downloaded logo as thumbnail.
     */
    private void initShare(Bitmap bitmap) {
        // The listener is recreated on each call; the board callback reads the field at click
        // time, so it uses the latest one.
        mShareListener = new CustomShareListener(mContext);
        if (mShareAction == null) {
            mShareAction = new ShareAction(ShopAcitivty.this).
                    setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            UMWeb web = new UMWeb(sharePath);
                            web.setTitle(shareName);//标题
                            web.setDescription(shareContent);//描述
                            web.setThumb(new UMImage(mContext, bitmap));  //缩略图
                            new ShareAction(ShopAcitivty.this)
                                    .withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    });
        }
        mShareAction.open();
    }

    @Override
    public void noticeChildStorageComplete(boolean hasStoragePermission) {
        super.noticeChildStorageComplete(hasStoragePermission);
        if (hasStoragePermission) {
            // All four share fields must be present, which happens only after initShopDetail
            // succeeds. Otherwise nothing follows the permission grant.
            if (!TextUtils.isEmpty(shareName) && !TextUtils.isEmpty(shareLogo)
                    && !TextUtils.isEmpty(sharePath) && !TextUtils.isEmpty(shareContent)) {
                startDownload(shareLogo);
            }
        }
    }

    /**
     * Fetches the logo bitmap on the io scheduler and opens the share board on the main thread. A
     * failure only hides the dialog.
     */
    private void startDownload(final String url) {
        showProgressDialog();
        addSubscribe(Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        Bitmap bitmap = Utils.GetLocalOrNetBitmap(url);
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

    //自定义分享回调监听器
    private static class CustomShareListener implements UMShareListener {

        private Context context;

        /**
         * Holds the context only to show the toasts below.
         */
        private CustomShareListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success toasts are skipped for the listed platforms; every other platform shows its
            // name with a success message.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same exclusion list applies to failure toasts.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // The cancel toast shows for any platform, with no exclusion list.
            Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    }
}
