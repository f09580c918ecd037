/*
 * Shows one product in three tabbed fragments, with a bottom sheet where the user picks a spec
 * combination, a quantity and a price. It then either adds the chosen item to the cart or opens
 * MakeSureOrderActivity. init builds the tabs and calls parities; on success that loads two
 * exchange rates and then calls goodsInfo, which fills the spec lists, the per-item beans and the
 * header prices the sheet needs. showSpeciDialog wires callbacks onto FromBottomDialog, and tag
 * clicks run setSpecs, which stores the matching bean in goodsSpecsBean, recomputes jiage and
 * jifen and calls queryNum for live stock. The add, reduce and confirm callbacks all read and
 * write goodsSpecsBean and its selectNum, so every price they use depends on the rates and
 * goodsInfo having loaded first.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.model.Advance;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.GoodSpecsBean;
import com.lorritec.baqumall.model.GoodsInfo;
import com.lorritec.baqumall.model.Parities;
import com.lorritec.baqumall.model.QueryNum;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.LogUtil;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ItemTitlePagerAdapter;
import com.lorritec.baqumall.view.fragment.ClassifyFragment;
import com.lorritec.baqumall.view.fragment.GoodsCommentFragment;
import com.lorritec.baqumall.view.fragment.GoodsDeatilFragment;
import com.lorritec.baqumall.view.fragment.GoodsInfoFragment;
import com.lorritec.baqumall.view.widget.FromBottomDialog;
import com.lorritec.baqumall.view.widget.NewTagAdapter;
import com.lorritec.baqumall.view.widget.NewTagFlowLayout;
import com.lorritec.baqumall.view.widget.NoScrollViewPager;
import com.lorritec.baqumall.view.widget.PagerSlidingTabStrip;
import com.lorritec.baqumall.view.widget.TextViewDel;
import com.example.zhouwei.library.CustomPopWindow;
import com.umeng.socialize.UMShareAPI;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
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
 * Keeps page state across network callbacks and sheet callbacks. The mode flags isGroup, isFlash,
 * isAlone and isBuy together decide which buttons are visible, which price base is used and
 * whether confirming adds to the cart or opens the order screen.
 */
public class GoodsInfoActivity extends BaseActivity {

    @BindView(R.id.toolbarReturn)
    ImageView toolbarReturn;
    @BindView(R.id.toolbarTitle)
    public TextView toolbarTitle;
    @BindView(R.id.toolbarMenu)
    ImageView toolbarMenu;
    @BindView(R.id.pagerTab)
    public PagerSlidingTabStrip pagerTab;
    @BindView(R.id.goodsInfoNSViewPager)
    public NoScrollViewPager goodsInfoNSViewPager;
    @BindView(R.id.goodsInfoCst)
    ConstraintLayout goodsInfoCst;
    @BindView(R.id.goodInfoBuy)
    TextView goodInfoBuy;
    @BindView(R.id.goodInfoAddShopCar)
    TextView goodInfoAddShopCar;
    @BindView(R.id.goodInfoService)
    TextView goodInfoService;
    /**
     * The group-mode labels get their text in goodsInfo's success branch: goodsInfoGroupAloneMoney
     * shows the plain item price and goodsInfoGroupMoney shows the bulkprice passed in the intent;
     * goodsInfoGroupNum is set in init only when groupNum was supplied.
     */
    @BindView(R.id.goodsInfoGroupAloneMoney)
    TextView goodsInfoGroupAloneMoney;
    @BindView(R.id.goodsInfoGroupMoney)
    TextView goodsInfoGroupMoney;
    @BindView(R.id.goodsInfoGroupNum)
    TextView goodsInfoGroupNum;

    /**
     * Shown only in group mode; init swaps these with goodInfoBuy and goodInfoAddShopCar, so
     * exactly one pair of purchase buttons is visible at a time.
     */
    @BindView(R.id.goodInfoBuyLinear)
    LinearLayout goodInfoBuyLinear;
    @BindView(R.id.goodInfoAddShopCarLinear)
    LinearLayout goodInfoAddShopCarLinear;


    /**
     * Tab pages in the order goods, details, evaluation; this order must match the three titles
     * handed to ItemTitlePagerAdapter in init, or tabs and pages get mismatched labels.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * One bean per goods item returned by goodsInfo, carrying store as count, the item price, the
     * item id as specsId and the parsed specs1 and specs2 values; the list is cleared and rebuilt
     * on each goodsInfo call.
     */
    private List<GoodSpecsBean> goodSpecsBeanList = new ArrayList<>();
    /**
     * Created on the first showSpeciDialog call and reused afterwards; its listeners are replaced
     * on every call, so they always capture the current fields.
     */
    private FromBottomDialog fromBottomDialog;
    /**
     * Header price strings for the sheet, produced by Utils.getChangeMoney from the base price
     * with dollarRate or aedRate; showSpeciDialog will not fill the sheet while either is empty,
     * which holds until goodsInfo succeeds.
     */
    private String dPrice;
    private String aPrice;
    private GoodsInfoFragment goodsInfoFragment;
    private GoodsDeatilFragment goodsDetailFragment;
    private GoodsCommentFragment goodsCommentFragment;
    private ClassifyFragment classifyFragment;
    private CustomPopWindow mCustomPopWindow;
    /**
     * goodsId and the flags below are copied from the launching intent in initBundleData and
     * forwarded unchanged to all three fragments through one shared Bundle.
     */
    private String goodsId;
    private boolean isGroup;
    private boolean isFlash;
    /**
     * Holds -1 when the intent carries no groupNum; init writes it to goodsInfoGroupNum only when
     * it differs from -1.
     */
    public int groupNum;
    public double bulkprice;
    public double groupPrice;
    /**
     * Base price and yuanjia for the sheet header; in group or flash mode price is getPrice times
     * getActivityPrice, for example 100 × 0.8 = 80, otherwise getPrice alone.
     */
    private double price, oldPrice;
    private String pic;
    private double praiseRate;
    private GoodsInfo goodsInfo;
    /**
     * Distinct first and second spec values in order of first appearance across the items; tag
     * positions in the two flow layouts are indexes into these lists, so their order must stay
     * fixed while the sheet is open.
     */
    private List<String> goodSpecsList1 = new ArrayList<>();
    private List<String> goodSpecsList2 = new ArrayList<>();
    /**
     * Scratch quantity used by the add and reduce callbacks; when goodSpecsBeanList is empty it is
     * the only place the quantity lives.
     */
    private int selectNum;
    private int count;
    /**
     * The item matching the current tag selection. setSpecs assigns it when a bean matches and may
     * set it to null on an out-of-range position; otherwise it keeps its previous value. The add,
     * reduce and confirm callbacks and queryNum all act on it.
     */
    private GoodSpecsBean goodsSpecsBean;
    private String name;
    /**
     * isAlone is set to true by goodInfoAddShopCarLinear and to false by goodInfoBuyLinear; isBuy
     * is true for goodInfoBuy and false for goodInfoAddShopCar. Confirm combines isBuy with
     * isFlash and isGroup to choose between cart and order.
     */
    private boolean isAlone;
    private boolean isBuy;
    /**
     * Spec dimension names taken from the first skuJsonHz that has them; once set they are never
     * overwritten, not even by a reload, and they label the two tag rows.
     */
    private String specsName1, specsName2;
    private String shopName;
    private int num;
    private String selectSpecsId;
    private String activityPrice;
    /**
     * Filled by parities: dollarRate from entry 1 of the data list and aedRate from entry 0. Both
     * stay 0 until parities succeeds, which is why goodsInfo is only started after that.
     */
    private double dollarRate;
    private double aedRate;
    /**
     * countryBili multiplies every displayed and ordered price. proportion is the share of a price
     * that setSpecs moves into jifen.
     */
    private double countryBili;
    private double proportion;
    /**
     * Per-unit split that setSpecs writes only when getIsFlashSale is "0": jifen = price ×
     * proportion and jiage = price − jifen, so 80 with 0.25 gives 20 and 60. Otherwise they keep
     * earlier values, 0 on a fresh activity. Confirm multiplies both by the quantity.
     */
    private double jiage,jifen;
    /**
     * Balance loaded by getXindong; confirm refuses the purchase when quantity × jifen exceeds it.
     */
    private double myJifen;
    private String userId;
    /**
     * The last getIsFlashSale value seen by setSpecs, passed on to MakeSureOrderActivity.
     */
    private String isFlashSale;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void init() {
        // A single Bundle is shared by all three fragments, so they receive identical arguments.
        // It reads fields that initBundleData must already have filled, so init must run after it.
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putBoolean("group",isGroup);
        bundle.putBoolean("isFlash",isFlash);
        bundle.putInt("groupNum",groupNum);
        bundle.putDouble("bulkprice",bulkprice);
        goodsInfoFragment = new GoodsInfoFragment();
        goodsInfoFragment.setArguments(bundle);
        fragmentList.add(goodsInfoFragment);
        goodsDetailFragment = new GoodsDeatilFragment();
        LLog.e("bundle1 = " + bundle);
        goodsDetailFragment.setArguments(bundle);
        fragmentList.add(goodsDetailFragment);
        goodsCommentFragment = new GoodsCommentFragment();
        goodsCommentFragment.setArguments(bundle);
        classifyFragment = new ClassifyFragment();
        fragmentList.add(goodsCommentFragment);
        goodsInfoNSViewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{getResources().getString(R.string.goods), getResources().getString(R.string.details), getResources().getString(R.string.evaluation)}));
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // rebuilds one or loses its state.
        goodsInfoNSViewPager.setOffscreenPageLimit(3);
        pagerTab.setViewPager(goodsInfoNSViewPager);
        // Group mode shows the linear button pair and hides the plain buy and add buttons; any
        // other mode shows the reverse.
        if(isGroup){
            goodInfoAddShopCar.setVisibility(View.GONE);
            goodInfoBuy.setVisibility(View.GONE);
            goodInfoBuyLinear.setVisibility(View.VISIBLE);
            goodInfoAddShopCarLinear.setVisibility(View.VISIBLE);
        }else {
            goodInfoAddShopCar.setVisibility(View.VISIBLE);
            goodInfoBuy.setVisibility(View.VISIBLE);
            goodInfoBuyLinear.setVisibility(View.GONE);
            goodInfoAddShopCarLinear.setVisibility(View.GONE);
        }
        // Starts the load chain parities → goodsInfo. The progress dialog shown inside parities is
        // dismissed by one of the callbacks along that chain.
        parities();
        if(groupNum != -1){
            goodsInfoGroupNum.setText(String.valueOf(groupNum));
        }
        // Loads the member balance into myJifen; getXindong returns at once for an empty or null
        // id, so a logged-out user triggers no request.
        getXindong(holder.getMemberInfo().getId());

    }

    @Override
    protected void initBundleData() {
        // When the launcher supplies nothing, the defaults are group and isFlash false, groupNum
        // -1 and bulkprice 0.
        goodsId = getIntent().getStringExtra("goodsId");
        isGroup = getIntent().getBooleanExtra("group",false);
        isFlash = getIntent().getBooleanExtra("isFlash",false);
        groupNum = getIntent().getIntExtra("groupNum",-1);
        bulkprice = getIntent().getDoubleExtra("bulkprice",0);
    }

    /**
     * Loads the member's balance into myJifen on the main thread. A non-"000" code shows an error
     * toast and leaves myJifen unchanged, and a stream error only logs its message. Unlike
     * goodsInfo, this subscription is not bound to the lifecycle.
     */
    public void getXindong(String userId){
        if(userId == null || "".equals(userId)){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        RetrofitUtil.Api().getXindong(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Advance>() {
                    @Override
                    public void accept(Advance advance) throws Exception {
                        Log.d("getXindong == "+3333,advance.getCode());
                        if ("000".equals(advance.getCode())) {
                            myJifen = advance.getData().getAdvance();
                        } else {
                            Utils.toastError(GoodsInfoActivity.this, "获取失败");
                        }
                    }
                }, throwable -> LLog.d(throwable.getMessage()));
    }

    /**
     * Each purchase button first requires a member id. Without one it opens LoginActivity with the
     * extra type = "type", the same value onEventMainThread checks for, and stops without touching
     * the sheet.
     */
    @OnClick({R.id.goodInfoShopCar, R.id.goodInfoBuyLinear, R.id.goodInfoAddShopCar, R.id.goodInfoBuy, R.id.goodInfoService,R.id.goodInfoAddShopCarLinear,R.id.toolbarReturn
            ,R.id.toolbarMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbarReturn:
                finish();
                break;
            case R.id.toolbarMenu:
                Utils.showPopupWindow(toolbarMenu, mContext);
                break;
            case R.id.goodInfoShopCar:
                startActivity(new Intent(mContext, ShopCarActivity.class));
                break;
            case R.id.goodInfoAddShopCar:
                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("type", "type");
                    startActivity(intent);
                    return;
                }
                LLog.e("000000000000000000000000");
                // Plain add: with isBuy false, confirm calls addGoods unless flash or group mode
                // is on, in which case it still opens the order screen.
                isBuy = false;
                showSpeciDialog();
                break;
            case R.id.goodInfoAddShopCarLinear:
                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("type", "type");
                    startActivity(intent);
                    return;
                }
                // Sets the header prices to the activity price, for example price 50 with activity
                // price 0.9 gives about 45.0, converted with both rates. new BigDecimal(double)
                // keeps the exact binary value, so the product goes back through Double.valueOf.
                // Skipped until goodsInfo has loaded.
                isAlone = true;
                if (goodsInfo != null) {
                    price = Double.valueOf(String.valueOf(new BigDecimal(goodsInfo.getData().getPrice())
                            .multiply(new BigDecimal(goodsInfo.getData().getActivityPrice()))));
                    oldPrice = goodsInfo.getData().getYuanjia();
                    dPrice = Utils.getChangeMoney(Double.valueOf(String.valueOf(new BigDecimal(goodsInfo.getData().getPrice())
                            .multiply(new BigDecimal(goodsInfo.getData().getActivityPrice())))),dollarRate);
                    aPrice = Utils.getChangeMoney(Double.valueOf(String.valueOf(new BigDecimal(goodsInfo.getData().getPrice())
                            .multiply(new BigDecimal(goodsInfo.getData().getActivityPrice())))),aedRate);
                }
                showSpeciDialog();
                break;
            case R.id.goodInfoBuy:
                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("type", "type");
                    startActivity(intent);
                    return;
                }
                // isBuy true sends confirm to MakeSureOrderActivity instead of addGoods, even
                // outside group and flash modes.
                isBuy = true;
                showSpeciDialog();
                break;
            case R.id.goodInfoBuyLinear:
                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("type", "type");
                    startActivity(intent);
                    return;
                }
                // Unlike goodInfoAddShopCarLinear, this uses the plain item price for the header
                // with no activity price factor.
                isAlone = false;
                if (goodsInfo != null) {
                    price = goodsInfo.getData().getPrice();
                    oldPrice = goodsInfo.getData().getYuanjia();
                    dPrice = Utils.getChangeMoney(goodsInfo.getData().getPrice(),dollarRate);
                    aPrice = Utils.getChangeMoney(goodsInfo.getData().getPrice(),aedRate);
                }
                showSpeciDialog();
                break;
            case R.id.goodInfoService:
                showPopServiceView();
                break;
            default:
                break;
        }

    }

    /**
     * 显示服务弹框
     */
    private void showPopServiceView() {
        // Returns until goodsInfo has loaded, because every value the popup shows and dials comes
        // from it.
        if (goodsInfo == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pw_service, null);
        ConstraintLayout layout = view.findViewById(R.id.pwServiceCst);
        TextView pwServicesPhone = view.findViewById(R.id.pwServicePhone);
        TextView pwServiceEm = view.findViewById(R.id.pwServiceEm);
        TextView pwService3 = view.findViewById(R.id.pwService3);
        pwServicesPhone.setText(goodsInfo.getData().getMobile());
        pwServiceEm.setText(goodsInfo.getData().getVx());
        pwService3.setText(goodsInfo.getData().getQq());
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .create();
        // Anchored to the bottom-left of goodsInfoCst and lifted by 60dp, which Utils.dip2px
        // converts to pixels.
        mCustomPopWindow.showAtLocation(goodsInfoCst, Gravity.BOTTOM | Gravity.LEFT, 0, Utils.dip2px(60, this));
        pwServicesPhone.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials getShopPhone, a different field from the getMobile text shown in
                // pwServicePhone. ACTION_DIAL only fills in the dialer and places no call itself.
                Intent tellIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + goodsInfo.getData().getShopPhone()));
                mContext.startActivity(tellIntent);
            }
        }));

        pwServiceEm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the shown text to the clipboard. Returning false leaves the long press
                // unconsumed, so the view may still handle a normal click afterwards.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(pwServiceEm.getText());
                Utils.toastError(mContext, "已复制");
                return false;
            }
        });
        pwService3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(pwService3.getText());
                Utils.toastError(mContext, "已复制");
                return false;
            }
        });
    }

    /**
     * Returns the last index the selected set yields, or -1 when nothing is selected. Every
     * selection this class makes holds one index, so the result is that index.
     */
    private int getSelectPosition(NewTagFlowLayout specsFlowLayout) {
        Set<Integer> integer = specsFlowLayout.getSelectedList();
        int specsPosition = -1;
        for (int intValue : integer) {
            specsPosition = intValue;
        }
        return specsPosition;
    }

    /**
     * Matches the two selected tags against goodSpecsBeanList, stores the match in goodsSpecsBean,
     * resets its quantity from stock and writes the three price lines. It then disables second-row
     * tags that no item with the selected first value offers, and refreshes stock through
     * queryNum.
     */
    private void setSpecs(NewTagFlowLayout specsFlowLayout1, NewTagFlowLayout specsFlowLayout2,
                          NewTagAdapter<String> tagAdapter, TextView goodsSpecsSalesNumItem1, TextView goodsSpecsNumTv, TextView goodsSpecsPriceItem1, TextViewDel goodsSpecsOldPriceItem1, TextView goodsSpecsItemDolor, TextView goodsSpecsItemAED) {
        Set<Integer> set1 = new HashSet<>();
        List<String> specsChildList = new ArrayList<>();
        for (int i = 0; i < goodSpecsBeanList.size(); i++) {
            GoodSpecsBean bean = goodSpecsBeanList.get(i);
            int specsPosition1 = getSelectPosition(specsFlowLayout1);
            int specsPosition2 = getSelectPosition(specsFlowLayout2);
            LLog.e("specsPosition1 = " + specsPosition1);
            LLog.e("specsPosition2 = " + specsPosition2);

            // With no first-row selection no bean matches, so goodsSpecsBean and the price lines
            // keep whatever they held before.
            if (specsPosition1 != -1) {
                // Collects the second values offered together with the selected first value; the
                // loop after this one disables every other second-row tag.
                if (TextUtils.equals(bean.getSpecs1(), goodSpecsList1.get(specsPosition1))) {
                    specsChildList.add(bean.getSpecs2());
                }

                // Single-dimension items (empty specs2) or no second selection: any bean whose
                // specs1 matches is assigned, and later matches overwrite earlier ones, so the
                // last such bean in the list ends up selected.
                if (TextUtils.isEmpty(bean.getSpecs2()) || specsPosition2 == -1) {
                    if (TextUtils.equals(bean.getSpecs1(), goodSpecsList1.get(specsPosition1))) {
                        goodsSpecsBean = bean;
                        LLog.e("id = " + goodsSpecsBean.getSpecsId());
                        // Stock sets the starting quantity: 1 when count is positive, 0 otherwise.
                        // Confirm rejects a quantity below 1, so an out-of-stock item cannot be
                        // ordered.
                        if (bean.getCount() > 0) {
                            bean.setSelectNum(1);
                        } else {
                            bean.setSelectNum(0);
                        }
                        goodsSpecsNumTv.setText(String.valueOf(goodsSpecsBean.getSelectNum()));
                        String price, dPrice, aPrice;
                        LLog.e("++++++++++++++++goodsSpecsBean.getPrice() = " + goodsSpecsBean.getPrice());
                        LLog.e("isGroup = " + isGroup);
                        LLog.e("isAlone = " + isAlone);

                        // For a group or flash purchase not marked alone, the price is the item
                        // price × activityPrice, for example "120.0" × "0.5" = 60.00. Both other
                        // branches use the item price unchanged. dPrice and aPrice are the price
                        // multiplied by dollarRate and aedRate.
                        if ((isGroup || isFlash) && !isAlone) {
                            price = String.valueOf(new BigDecimal(String.valueOf(goodsSpecsBean.getPrice())).multiply(new BigDecimal(String.valueOf(activityPrice))));
                            LLog.e("2222222222222222price = " + price);
                            dPrice = String.valueOf(new BigDecimal(String.valueOf(dollarRate)).multiply(new BigDecimal(price)));
                            aPrice = String.valueOf(new BigDecimal(String.valueOf(aedRate)).multiply(new BigDecimal(price)));
                        } else {
                            if (isGroup && isAlone) {
                                price = String.valueOf(goodsSpecsBean.getPrice());
                                LLog.e("1111111111111price = " + price);
                                dPrice = String.valueOf(new BigDecimal(String.valueOf(dollarRate)).multiply(new BigDecimal(price)));
                                aPrice = String.valueOf(new BigDecimal(String.valueOf(aedRate)).multiply(new BigDecimal(price)));
                            } else {
                                price = String.valueOf(goodsSpecsBean.getPrice());
                                dPrice = String.valueOf(new BigDecimal(String.valueOf(dollarRate)).multiply(new BigDecimal(price)));
                                aPrice = String.valueOf(new BigDecimal(String.valueOf(aedRate)).multiply(new BigDecimal(price)));
                            }
                        }
                        LLog.e("++++++++++++++++++++price = " + price);
                        LLog.e("++++++++++++++++++++dPrice = " + dPrice);
                        LLog.e("++++++++++++++++++++aPrice = " + aPrice);
                        LLog.e("++++++++++++++++++++countryBili = " + countryBili);
                        LLog.e("++++++++++++++++++++proportion = " + proportion);
                        // countryBili scales all three figures, for example 60.00 × 1.0 = 60.000,
                        // before Utils.get3Double formats them for display.
                        String newPrice = String.valueOf(new BigDecimal(price).multiply(new BigDecimal(String.valueOf(countryBili))));
                        String newDPrice = String.valueOf(new BigDecimal(dPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                        String newAPrice = String.valueOf(new BigDecimal(aPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                        isFlashSale = goodsInfo.getData().getIsFlashSale();
                        // When getIsFlashSale is "0", the yuan line shows jiage plus jifen,
                        // computed from the price before countryBili: price 60 with proportion 0.2
                        // gives jifen 12 and jiage 48. Any other value shows the
                        // countryBili-scaled price.
                        if("0".equals(goodsInfo.getData().getIsFlashSale())){
                            jifen = Double.parseDouble(price) * proportion;
                            jiage = Double.parseDouble(price) - jifen;
                            goodsSpecsPriceItem1.setText("￥ " + Utils.get3Double(jiage) + "+" + Utils.get3Double(jifen) + "积分");
                        }else {
                            goodsSpecsPriceItem1.setText("￥ " + Utils.get3Double(Double.valueOf(newPrice)));
                        }
                        goodsSpecsItemDolor.setText("$ " + Utils.get3Double(Double.valueOf(newDPrice)));
                        goodsSpecsItemAED.setText("AED " + Utils.get3Double(Double.valueOf(newAPrice)));
                    }
                } else if (specsPosition1 < goodSpecsList1.size() && specsPosition2 < goodSpecsList2.size()) {
                    if (TextUtils.equals(bean.getSpecs1(), goodSpecsList1.get(specsPosition1))) {
                        if (TextUtils.equals(bean.getSpecs2(), goodSpecsList2.get(specsPosition2))) {
                            goodsSpecsBean = bean;
                            LLog.e("id = " + goodsSpecsBean.getSpecsId());
                            if (bean.getCount() > 0) {
                                bean.setSelectNum(1);
                            } else {
                                bean.setSelectNum(0);
                            }
                            goodsSpecsNumTv.setText(String.valueOf(goodsSpecsBean.getSelectNum()));
                            String price, dPrice, aPrice;
                            LLog.e("++++++++++++++++oldPrice = " + this.price);
                            LLog.e("isGroup = " + isGroup);
                            LLog.e("isAlone = " + isAlone);
                            // Same three-way price rule as the single-dimension branch above, so
                            // any change to pricing must be made in both places and in the confirm
                            // callback.
                            if ((isGroup||isFlash) && !isAlone) {
                                price = String.valueOf(new BigDecimal(String.valueOf(goodsSpecsBean.getPrice())).multiply(new BigDecimal(String.valueOf(activityPrice))));
                                dPrice = String.valueOf(new BigDecimal(String.valueOf(dollarRate)).multiply(new BigDecimal(price)));
                                aPrice = String.valueOf(new BigDecimal(String.valueOf(aedRate)).multiply(new BigDecimal(price)));
                            } else {
                                if (isGroup && isAlone) {
                                    price = String.valueOf(goodsSpecsBean.getPrice());
                                    dPrice = String.valueOf(new BigDecimal(String.valueOf(dollarRate)).multiply(new BigDecimal(price)));
                                    aPrice = String.valueOf(new BigDecimal(String.valueOf(aedRate)).multiply(new BigDecimal(price)));
                                } else {
                                    price = String.valueOf(goodsSpecsBean.getPrice());
                                    dPrice = String.valueOf(new BigDecimal(String.valueOf(dollarRate)).multiply(new BigDecimal(price)));
                                    aPrice = String.valueOf(new BigDecimal(String.valueOf(aedRate)).multiply(new BigDecimal(price)));
                                }
                            }
                            LLog.e("++++++++++++++++++++price = " + price);
                            LLog.e("++++++++++++++++++++dPrice = " + dPrice);
                            LLog.e("++++++++++++++++++++aPrice = " + aPrice);
                            LLog.e("++++++++++++++++++++countryBili = " + countryBili);
                            LLog.e("++++++++++++++++++++proportion = " + proportion);
                            String newPrice = String.valueOf(new BigDecimal(price).multiply(new BigDecimal(String.valueOf(countryBili))));
                            String newDPrice = String.valueOf(new BigDecimal(dPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                            String newAPrice = String.valueOf(new BigDecimal(aPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                            isFlashSale = goodsInfo.getData().getIsFlashSale();
                            if("0".equals(goodsInfo.getData().getIsFlashSale())){
                                jifen = Double.parseDouble(price) * proportion;
                                jiage = Double.parseDouble(price) - jifen;
                                goodsSpecsPriceItem1.setText("￥ " + Utils.get3Double(jiage) + "+" + Utils.get3Double(jifen) + "积分");
                            }else {
                                goodsSpecsPriceItem1.setText("￥ " + Utils.get3Double(Double.valueOf(newPrice)));
                            }
                            goodsSpecsItemDolor.setText("$ " + Utils.get3Double(Double.valueOf(newDPrice)));
                            goodsSpecsItemAED.setText("AED " + Utils.get3Double(Double.valueOf(newAPrice)));
                        }
                    }
                } else {
                    // An out-of-range position clears the selection, unless a later bean in the
                    // loop sets it again; confirm then reports that no spec is chosen.
                    goodsSpecsBean = null;
                }
            }
        }


        // Every second value missing from specsChildList gets its index added to set1; for
        // example, list2 [S, M, L] with only M offered gives {0, 2}.
        for (int i = 0; i < goodSpecsList2.size(); i++) {
            boolean has = false;
            for (int j = 0; j < specsChildList.size(); j++) {
                if (TextUtils.equals(goodSpecsList2.get(i), specsChildList.get(j))) {
                    LLog.e("11111111111111111 = " + goodSpecsList2.get(i));
                    LLog.e("22222222222222222 = " + specsChildList.get(j));
                    has = true;
                }
            }
            if (!has) {
                LLog.e("set1 = " + i);
                set1.add(i);

            }
        }
        // Passes the unavailable indexes to the second-row adapter; how those tags are drawn or
        // blocked is left to NewTagAdapter.
        tagAdapter.setNoCheckedPosList(set1);
        // Requests live stock for whatever goodsSpecsBean now holds; queryNum sends nothing when
        // it is null.
        queryNum(goodsSpecsSalesNumItem1);
    }


    /**
     * Loads the product for goodsId and the current member, then rebuilds the spec lists, the
     * beans and the header prices. It is called only from parities' success, so dollarRate and
     * aedRate are already set when dPrice and aPrice are computed here.
     */
    private void goodsInfo() {
        // Clearing first keeps a repeated load from appending duplicate specs or beans; specsName1
        // and specsName2 are not cleared and keep their first values.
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
        // pageNum, pageSize and appraiseType go out on every request; countryId is read from
        // AppHolder.
        map.put("pageNum", "1");
        map.put("countryId", AppHolder.getCountryId());
        map.put("pageSize", "1");
        map.put("appraiseType", "");
        LLog.d(map + "");
        LLog.d("33333333 == " + map);

        RetrofitUtil.Api().goodsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<GoodsInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsInfo goodsInfo) {
                        dismissProgressDialog();
                        LLog.e("code = " + goodsInfo.getCode());
                        // Only a "000" code loads data; any other code shows the expired-product
                        // toast. A marketable value of "false" still loads everything but also
                        // shows that toast.
                        if (TextUtils.equals(goodsInfo.getCode(), "000")) {
                            shopName = goodsInfo.getData().getShaoperName();
                            GoodsInfoActivity.this.goodsInfo = goodsInfo;
                            name = goodsInfo.getData().getName();
                            countryBili = goodsInfo.getData().getCountryBili();
                            proportion = goodsInfo.getData().getProportion();
                            if (TextUtils.equals(goodsInfo.getData().getMarketable(), "false")) {
                                Utils.toastError(GoodsInfoActivity.this, (String) getResources().getText(R.string.Product_has_expired));
                            }
                            goodsInfoGroupAloneMoney.setText("￥"+String.valueOf(goodsInfo.getData().getPrice()));
                            groupPrice = goodsInfo.getData().getPrice();
                            goodsInfoGroupMoney.setText("￥"+String.valueOf(bulkprice));
                            activityPrice = String.valueOf(goodsInfo.getData().getActivityPrice());
                            // Same rule as the header prices in onViewClicked: group or flash mode
                            // multiplies the price by activityPrice before converting with the two
                            // rates.
                            if (isGroup || isFlash) {
                                price = Double.valueOf(String.valueOf(new BigDecimal(goodsInfo.getData().getPrice())
                                        .multiply(new BigDecimal(goodsInfo.getData().getActivityPrice()))));
                                oldPrice = goodsInfo.getData().getYuanjia();
                                dPrice = Utils.getChangeMoney(Double.valueOf(String.valueOf(new BigDecimal(goodsInfo.getData().getPrice())
                                        .multiply(new BigDecimal(goodsInfo.getData().getActivityPrice())))),dollarRate);
                                aPrice = Utils.getChangeMoney(Double.valueOf(String.valueOf(new BigDecimal(goodsInfo.getData().getPrice())
                                        .multiply(new BigDecimal(goodsInfo.getData().getActivityPrice())))),aedRate);
                                LLog.e("dPrice" + dPrice);
                            } else {
                                price = goodsInfo.getData().getPrice();
                                oldPrice = goodsInfo.getData().getYuanjia();
                                dPrice = Utils.getChangeMoney(goodsInfo.getData().getPrice(),dollarRate);
                                aPrice = Utils.getChangeMoney(goodsInfo.getData().getPrice(),aedRate);
                            }
                            praiseRate = goodsInfo.getData().getPraiseRate();
                            pic = goodsInfo.getData().getDefaultPicSrc();
                            List<GoodsInfo.DataBean.GoodsItemsBean> goodsItemsBeanList = goodsInfo.getData().getGoodsItems();
                            if (goodsItemsBeanList.size() > 0) {
                                for (GoodsInfo.DataBean.GoodsItemsBean goodsItemsBean : goodsItemsBeanList) {
                                    GoodSpecsBean goodSpecsBean = new GoodSpecsBean();
                                    String id = goodsItemsBean.getId();
                                    String skuJsonHz = goodsItemsBean.getSkuJsonHz();
                                    // This local price shadows the field of the same name; it is
                                    // the per-item price stored in the bean, while the field keeps
                                    // the product-level header price.
                                    double price = goodsItemsBean.getPrice();
                                    int store = goodsItemsBean.getStore();
                                    goodSpecsBean.setCount(store);
                                    goodSpecsBean.setPrice(price);
                                    goodSpecsBean.setSpecsId(id);
                                    goodSpecsBean.setSkuJsonHz(skuJsonHz);
                                    LLog.e("skuJsonHz = " + skuJsonHz);
                                    goodSpecsBean.setName(name);
                                    goodSpecsBean.setDefaultPicSrc(pic);
                                    goodSpecsBean.setYuanjia(goodsInfo.getData().getYuanjia());
                                    goodSpecsBean.setCountryId(goodsInfo.getData().getCountryId());
                                    // skuJsonHz is parsed as up to two "name:value" pairs joined
                                    // by a comma. For example, "Color:Red,Size:L" gives specsName1
                                    // Color, specs1 Red, specsName2 Size and specs2 L. Pairs after
                                    // the second are ignored, and a pair without ':' sets only the
                                    // name.
                                    if (!TextUtils.isEmpty(skuJsonHz)) {
                                        String[] specsArray1 = skuJsonHz.split(",");
                                        String[] spcesArrayChild1 = specsArray1[0].split(":");
                                        String spcesChild1 = spcesArrayChild1[0];
                                        if (!TextUtils.isEmpty(spcesChild1)) {
                                            if (TextUtils.isEmpty(specsName1)) {
                                                specsName1 = spcesChild1;
                                            }
                                        }
                                        if (spcesArrayChild1.length > 1) {
                                            String spcesChild2 = spcesArrayChild1[1];
                                            if (!TextUtils.isEmpty(spcesChild2)) {
                                                // contains keeps each value once, so the tag index
                                                // of a value stays the same no matter how many items
                                                // share it.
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
                                    // Beans are added even when skuJsonHz is empty, leaving specs1
                                    // and specs2 unset so that no tag selection ever matches them.
                                    goodSpecsBeanList.add(goodSpecsBean);
                                }

                                if (goodSpecsBeanList.size() < 1) {
                                    selectNum = 1;
                                }
                            }
                        }else {
                            Utils.toastError(GoodsInfoActivity.this, (String) getResources().getText(R.string.Product_has_expired));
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
     * First link of the load chain: shows the progress dialog, reads the two rates and then calls
     * goodsInfo, whose callbacks dismiss it. A non-"000" code or an error dismisses it here
     * instead.
     */
    private void parities() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        LLog.d(map + "");
        RetrofitUtil.Api().parities(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Parities>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Parities parities) {
                        if (TextUtils.equals(parities.getCode(), "000")) {
                            // Index 1 feeds dollarRate and index 0 feeds aedRate, so the response
                            // must hold at least two entries in that order.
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
     * Fetches stock for goodsSpecsBean's item id and writes the returned store value into
     * goodsSpecsSalesNumItem1; a non-"000" code leaves the label unchanged.
     */
    private void queryNum(TextView goodsSpecsSalesNumItem1) {
        Map<String, String> map = new HashMap<>();
        if (goodsSpecsBean != null) {
            String goodsItemId = goodsSpecsBean.getSpecsId();
            if (!TextUtils.isEmpty(goodsItemId)) {
                map.put("goodsItemId", goodsItemId);
            }
            LLog.e("goodsItemId = " + goodsItemId);
            LLog.d(map + "");

            RetrofitUtil.Api().queryNum(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QueryNum>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(QueryNum queryNum) {
                            if (TextUtils.equals(queryNum.getCode(), "000")) {
                                // The store value is also kept in num, although the add and reduce
                                // callbacks cap the quantity using the bean's count instead.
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
     * Posts the chosen item id, goodsId, member id and quantity to the cart endpoint and parses
     * the raw body as JSON. A "000" code shows a success toast; any other code shows the server's
     * message field.
     */
    private void addGoods() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Nothing is sent without a selected bean; confirm already returns before calling this
        // when goodsSpecsBean is null.
        if (goodsSpecsBean != null) {
            String itemId = goodsSpecsBean.getSpecsId();
            String userId = holder.getMemberInfo().getId();
            int goodsNum = goodsSpecsBean.getSelectNum();
            if (!TextUtils.isEmpty(itemId)) {
                map.put("itemId", itemId);
            }
            if (!TextUtils.isEmpty(goodsId)) {
                map.put("goodsId", goodsId);
            }
            if (!TextUtils.isEmpty(userId)) {
                map.put("userId", userId);
            }
            // goodsNum is the bean's selectNum, which confirm has already checked is at least 1.
            map.put("goodsNum", String.valueOf(goodsNum));

            RetrofitUtil.Api().addShopCar(map)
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
                                if (TextUtils.equals(String.valueOf(jsonObject.get("code")), "000")) {
                                    Utils.toastError(mContext, "商品添加成功");
                                } else {
                                    Utils.toastError(mContext, String.valueOf(jsonObject.get("message")));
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
    }


    /**
     * 商品选项弹框
     */
    private void showSpeciDialog() {
        // Re-attaches every callback on each call so they capture the current adapters and fields,
        // then fills the header through goodsSpecl. It returns before goodsSpecl while dPrice,
        // aPrice or name is empty, which holds until goodsInfo succeeds.
        if (fromBottomDialog == null) {
            fromBottomDialog = new FromBottomDialog(mContext);
        }
        fromBottomDialog.setGoodsSpeclListener(new FromBottomDialog.GoodsSpeclListener() {
            @Override
            public void init(NewTagFlowLayout specsFlowLayout1, NewTagFlowLayout specsFlowLayout2, TextView specsType1,
                             TextView specsType2, TextView goodsSpecsSalesNumItem1, TextView goodsSpecsNumTv, TextView goodsSpecsPriceItem1,
                             TextViewDel goodsSpecsOldPriceItem1, TextView goodsSpecsItemDolor, TextView goodsSpecsItemAED) {
                if (!TextUtils.isEmpty(specsName1))specsType1.setText(specsName1);
                if (!TextUtils.isEmpty(specsName2)) specsType2.setText(specsName2);
                // Both adapters read the shared lists by position, so the lists must not be
                // rebuilt while the sheet is open.
                NewTagAdapter<String> tagAdapter1 = new NewTagAdapter<String>(goodSpecsList1) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).
                                inflate(R.layout.layout_specs_itme, null, true);
                        tv.setText(goodSpecsList1.get(position));
                        return tv;
                    }
                };
                specsFlowLayout1.setAdapter(tagAdapter1);
                NewTagAdapter<String> tagAdapter2 = new NewTagAdapter<String>(goodSpecsList2) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).
                                inflate(R.layout.layout_specs_itme, null, true);
                        tv.setText(goodSpecsList2.get(position));
                        return tv;
                    }
                };

                // Selecting a first value also selects the lowest-index second value offered with
                // it. For example, list2 [S, M, L] with Red offered only in M and L selects 1. If
                // no item offers any second value, the second row is cleared.
                specsFlowLayout1.setOnTagClickListener(new NewTagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        Set<Integer> set = new HashSet<>();
                        set.add(position);
                        tagAdapter1.setSelectedList(set);
                        specsFlowLayout1.onChanged();

                        int specsPosition2 = -1;
                        int specsPosition1 = getSelectPosition(specsFlowLayout1);
                        for (int i = 0; i < goodSpecsBeanList.size(); i++) {
                            GoodSpecsBean bean = goodSpecsBeanList.get(i);
                            if (specsPosition1 != -1) {
                                if (TextUtils.equals(bean.getSpecs1(), goodSpecsList1.get(specsPosition1))) {
                                    for (int j = 0; j < goodSpecsList2.size(); j++) {
                                        LLog.e("bean.getSpecs2() = " + bean.getSpecs2());
                                        if (TextUtils.equals(bean.getSpecs2(), goodSpecsList2.get(j))) {
                                            // The first match sets the position; any later match
                                            // replaces it only when its index is smaller, so the
                                            // lowest index across all matching items wins.
                                            if (specsPosition2 == -1) {
                                                specsPosition2 = j;
                                                break;
                                            } else {
                                                if (specsPosition2 > j) {
                                                    specsPosition2 = j;
                                                }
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
                        setSpecs(specsFlowLayout1, specsFlowLayout2, tagAdapter2, goodsSpecsSalesNumItem1,
                                goodsSpecsNumTv, goodsSpecsPriceItem1, goodsSpecsOldPriceItem1, goodsSpecsItemDolor, goodsSpecsItemAED);
                        return false;
                    }
                });
                // A second-row click only moves that selection and recomputes through setSpecs;
                // positions marked unavailable are not checked here.
                specsFlowLayout2.setOnTagClickListener(new NewTagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        Set<Integer> set = new HashSet<>();
                        set.add(position);
                        tagAdapter2.setSelectedList(set);
                        specsFlowLayout2.onChanged();
                        setSpecs(specsFlowLayout1, specsFlowLayout2, tagAdapter2, goodsSpecsSalesNumItem1,
                                goodsSpecsNumTv, goodsSpecsPriceItem1, goodsSpecsOldPriceItem1, goodsSpecsItemDolor, goodsSpecsItemAED);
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
                // The same one-element set {0} goes to both adapters, so the sheet opens with the
                // first value of each row selected before setSpecs computes the prices.
                Set<Integer> set = new HashSet<>();
                set.add(0);
                tagAdapter1.setSelectedList(set);
                tagAdapter2.setSelectedList(set);
                setSpecs(specsFlowLayout1, specsFlowLayout2, tagAdapter2, goodsSpecsSalesNumItem1, goodsSpecsNumTv, goodsSpecsPriceItem1, goodsSpecsOldPriceItem1, goodsSpecsItemDolor, goodsSpecsItemAED);
            }

        });

        fromBottomDialog.setGoodsSpeclOnclickListener(new FromBottomDialog.GoodsSpeclOnclickListener() {

            @Override
            public void add(TextView goodsSpecsNumTv) {
                if(goodSpecsBeanList.size() > 0){
                    if (goodsSpecsBean == null) {
                        return;
                    }
                    // Items are matched by specsId, so the change lands on the bean in the list,
                    // which is the same object setSpecs stored in goodsSpecsBean.
                    for (GoodSpecsBean bean : goodSpecsBeanList) {
                        if (TextUtils.equals(bean.getSpecsId(), goodsSpecsBean.getSpecsId())) {
                            count = bean.getCount();
                            selectNum = bean.getSelectNum();
                            if(count > 0){
                                if (selectNum < count) {
                                    selectNum += 1;
                                }
                            }

                            bean.setSelectNum(selectNum);
                            goodsSpecsNumTv.setText(String.valueOf(selectNum));
                        }
                    }
                }else {
                    selectNum += 1;
                    goodsSpecsNumTv.setText(String.valueOf(selectNum));
                }
            }

            /**
             * 减号
             * @param goodsSpecsNumTv
             */
            @Override
            public void reduce(TextView goodsSpecsNumTv) {
                if(goodSpecsBeanList.size() > 0) {
                    if (goodsSpecsBean == null) {
                        return;
                    }
                    for (GoodSpecsBean bean : goodSpecsBeanList) {
                        if (TextUtils.equals(bean.getSpecsId(), goodsSpecsBean.getSpecsId())) {
                            count = bean.getCount();
                            selectNum = bean.getSelectNum();
                            if (selectNum > 1) {
                                selectNum -= 1;
                            }
                            bean.setSelectNum(selectNum);
                            goodsSpecsNumTv.setText(String.valueOf(bean.getSelectNum()));
                        }
                    }
                }else {
                    if (selectNum > 1) {
                        selectNum -= 1;
                        goodsSpecsNumTv.setText(String.valueOf(selectNum));
                    }
                }
            }
        });

        fromBottomDialog.setAddShopCarLinstener(new FromBottomDialog.AddShopCarLinstener() {
            @Override
            public void addShopCar() {
                // Checks run in order: a spec chosen, a quantity of at least 1, then, when
                // getIsFlashSale is "0", enough balance. For example, 3 × jifen 12 = 36 against
                // myJifen 30 fails.
                if (goodsSpecsBean == null) {
                    Utils.toastError(mContext, "请选择规格");
                    return;
                }
                if (goodsSpecsBean.getSelectNum() < 1) {
                    Utils.toastError(mContext, "库存不足");
                    return;
                }
                if("0".equals(goodsInfo.getData().getIsFlashSale())){
                    if (goodsSpecsBean.getSelectNum() * jifen > myJifen) {
                        Utils.toastError(mContext, "积分不足");
                        return;
                    }
                }
                // The cart is used only for the plain add button outside flash and group modes;
                // every other path goes to the order screen.
                if (!isFlash && !isGroup && !isBuy) {
                    addGoods();
                } else {
                    String price,dPrice,aPrice;
                    // Repeats the three-way price rule from setSpecs on the selected bean, so the
                    // order screen gets the same unit price the sheet displayed.
                    if ((isGroup||isFlash) && !isAlone) {
                        price = String.valueOf(new BigDecimal(String.valueOf(goodsSpecsBean.getPrice())).multiply(new BigDecimal(String.valueOf(activityPrice))));
                        dPrice = String.valueOf(new BigDecimal(String.valueOf(dollarRate)).multiply(new BigDecimal(price)));
                        aPrice = String.valueOf(new BigDecimal(String.valueOf(aedRate)).multiply(new BigDecimal(price)));
                    } else {
                        if (isGroup && isAlone) {
                            price = String.valueOf(goodsSpecsBean.getPrice());
                            dPrice = String.valueOf(new BigDecimal(String.valueOf(dollarRate)).multiply(new BigDecimal(price)));
                            aPrice = String.valueOf(new BigDecimal(String.valueOf(aedRate)).multiply(new BigDecimal(price)));
                        } else {
                            price = String.valueOf(goodsSpecsBean.getPrice());
                            dPrice = String.valueOf(new BigDecimal(String.valueOf(dollarRate)).multiply(new BigDecimal(price)));
                            aPrice = String.valueOf(new BigDecimal(String.valueOf(aedRate)).multiply(new BigDecimal(price)));
                        }
                    }
                    LLog.e("++++++++++++++++++++price = " + price);
                    LLog.e("++++++++++++++++++++dPrice = " + dPrice);
                    LLog.e("++++++++++++++++++++aPrice = " + aPrice);
                    String newPrice = String.valueOf(new BigDecimal(price).multiply(new BigDecimal(String.valueOf(countryBili))));
                    String newDPrice = String.valueOf(new BigDecimal(dPrice).multiply(new BigDecimal(String.valueOf(countryBili))));
                    String newAPrice = String.valueOf(new BigDecimal(aPrice).multiply(new BigDecimal(String.valueOf(countryBili))));

                    // Totals multiply the per-unit figures by the quantity and are formatted by
                    // Utils.get3Double, for example jiage 48 × 2 = 96. new BigDecimal(double)
                    // takes the exact binary value of jiage and jifen.
                    String totalJifen = Utils.get3Double(Double.valueOf(String.valueOf(new BigDecimal(jifen).multiply(new BigDecimal(String.valueOf(goodsSpecsBean.getSelectNum()))))));
                    String totalPrice = Utils.get3Double(Double.valueOf(String.valueOf(new BigDecimal(jiage).multiply(new BigDecimal(String.valueOf(goodsSpecsBean.getSelectNum()))))));
                    String newPrice1 = Utils.get3Double(Double.valueOf(String.valueOf(new BigDecimal(newPrice).multiply(new BigDecimal(String.valueOf(goodsSpecsBean.getSelectNum()))))));
                    String newDPrice1 = Utils.get3Double(Double.valueOf(String.valueOf(new BigDecimal(newDPrice).multiply(new BigDecimal(String.valueOf(goodsSpecsBean.getSelectNum()))))));
                    String newAPrice1 = Utils.get3Double(Double.valueOf(String.valueOf(new BigDecimal(newAPrice).multiply(new BigDecimal(String.valueOf(goodsSpecsBean.getSelectNum()))))));
                    // The order screen receives the currency-prefixed totals plus the raw per-unit
                    // jiage and jifen alongside totalPrice and totalJifen.
                    startActivity(new Intent(mContext, MakeSureOrderActivity.class)
                            .putExtra("type", "goodsInfo")
                            .putExtra("goodId", goodsId)
                            .putExtra("itemId", goodsSpecsBean.getSpecsId())
                            .putExtra("goodsSpecsBean", goodsSpecsBean)
                            .putExtra("goodNum", goodsSpecsBean.getSelectNum())
                            .putExtra("price", "￥" + newPrice1)
                            .putExtra("dPrice", "$" + newDPrice1)
                            .putExtra("aPrice", "AED" + newAPrice1)
                            .putExtra("shopName", shopName)
                            .putExtra("isAlone",isAlone)
                            .putExtra("isGroup",isGroup)
                            .putExtra("isFlashSale",isFlashSale)
                            .putExtra("totalPrice",totalPrice)
                            .putExtra("totalJifen",totalJifen)
                            .putExtra("jiage",jiage)
                            .putExtra("jifen",jifen)

                    );
                }

            }
        });

        LLog.e("dPrice = " + dPrice);
        LLog.e("dPrice = " + aPrice);
        LLog.e("dPrice = " + name);
        // Without these values goodsInfo has not loaded yet, so the sheet keeps its listeners but
        // gets no header data.
        if (TextUtils.isEmpty(dPrice) || TextUtils.isEmpty(aPrice) || TextUtils.isEmpty(name))
            return;
        fromBottomDialog.goodsSpecl(price, oldPrice, dPrice, aPrice, praiseRate, pic, name,countryBili);

    }

    /**
     * Sharing continues only when the storage permission was granted; otherwise the base class
     * handling is all that runs.
     */
    @Override
    public void noticeChildStorageComplete(boolean hasStoragePermission) {
        super.noticeChildStorageComplete(hasStoragePermission);
        if (hasStoragePermission) {
            goodsInfoFragment.share();
        }
    }

    /**
     * Passes activity results on to UMShareAPI so the Umeng SDK can complete share flows that
     * return through this activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reacts to an event whose type extra is "type", the value put on the LoginActivity intents
     * above, by reloading the goods fragment's rates and the member balance.
     */
    @Override
    public void onEventMainThread(Intent intent) {
        super.onEventMainThread(intent);
        if (TextUtils.equals("type", intent.getStringExtra("type"))) {
            goodsInfoFragment.parities();
            getXindong(holder.getMemberInfo().getId());
        }
    }

    /**
     * Releases the Umeng share resources held for this context after the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(mContext).release();
    }
}
