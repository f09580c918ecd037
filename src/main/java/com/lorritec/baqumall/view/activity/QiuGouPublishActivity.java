/*
 * Lets the user publish one of four kinds of post, chosen by the integer "flag" intent extra (1 to
 * 4), and sends it through RetrofitUtil's addWantBuy with buyType set to that same number. init
 * shows the form section and toolbar title for the flag, and initBundleData prepares the date
 * picker and a three-column image grid. onActivityResult keeps selImageList in step with the image
 * picker and preview screens. Category and country come from popup lists loaded from the server,
 * which write the shared classifyId and countryId fields read at submit time. On submit with
 * images, uploadPic first sends each file to OssManager and adds the comma-joined URLs as
 * picUrlList before posting; without images the form is posted at once.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.CountryData;
import com.lorritec.baqumall.model.QiuGouFirstCat;
import com.lorritec.baqumall.oss.OssManager;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.TimePicker.TimePickerView;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ItemClassifyAdapter;
import com.lorritec.baqumall.view.adapter.ItemCountryAdapter;
import com.lorritec.baqumall.view.dialog.SelectDialog;
import com.lorritec.baqumall.view.widget.ImagePickerAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Also serves as the image adapter's item-click listener, so taps on image tiles reach onItemClick
 * and then controlSelectDialog.
 */
public class QiuGouPublishActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Shown only while at least one image is selected; onActivityResult swaps it with
     * failureAddPicLinear after every result.
     */
    @BindView(R.id.bui_rec)
    RecyclerView PicRecycler;
    //失败时添加图片布局
    @BindView(R.id.linear_img)
    LinearLayout failureAddPicLinear;
    /**
     * The binding order fixes the indexes onClick reads: 0 title, 1 place, 2 phone, 3 email, 4
     * content.
     */
    @BindViews({R.id.qiugou_edt_title, R.id.qiugou_edt_place, R.id.qiugou_edt_phone, R.id.qiugou_edt_email, R.id.qiugou_edt_content})
    List<EditText> mQiuGouEdtList;
    /**
     * Index 0 is the category view and index 1 the country view; each anchors its popup and then
     * shows the chosen name.
     */
    @BindViews({R.id.qiugou_tv_classify, R.id.qiugou_tv_country})
    List<TextView> mQiuGouTvList;
    /**
     * Same index layout as the first section: 0 title, 1 place, 2 phone, 3 email, 4 content.
     */
    @BindViews({R.id.erShou_edt_title, R.id.erShou_edt_place, R.id.erShou_edt_phone, R.id.erShou_edt_email, R.id.erShou_edt_content})
    List<EditText> mErShouEdtList;
    @BindViews({R.id.erShou_tv_classify, R.id.erShou_tv_country})
    List<TextView> mErShouTvList;
    /**
     * Eight fields read by index in onClick: 0 title, 1 send place, 2 receiver place, 3 weight, 4
     * size, 5 phone, 6 email, 7 content. The send date is not in this list; it comes from
     * tv_pinxiang.
     */
    @BindViews({R.id.pinXiang_edt_title, R.id.pinXiang_edt_sendPlace, R.id.pinXiang_edt_receiverPlace, R.id.pinXiang_edt_weight, R.id.pinXiang_edt_size,
            R.id.pinXiang_edt_phone, R.id.pinXiang_edt_email, R.id.pinXiang_edt_content})
    List<EditText> mPinXiangEdtList;
    @BindViews({R.id.pinXiang_tv_classifty, R.id.pinXiang_tv_country})
    List<TextView> mPinXiangTvList;
    /**
     * Index 0 is the title and index 1 the content for mode 4.
     */
    @BindViews({R.id.yuLe_edt_title, R.id.yule_edt_content})
    List<EditText> mYuLeEdtList;
    /**
     * In mode 4 this view opens the country list, not a category list, and shows the chosen
     * country; mode 4 has no category picker.
     */
    @BindView(R.id.yuLe_tv_classify)
    TextView mYuLeTvClassify;

    /**
     * init makes exactly one of these four sections visible, chosen by flag.
     */
    @BindView(R.id.publish_ll_qiugou)
    LinearLayout mPublishLlQiuGou;
    @BindView(R.id.publish_ll_erShou)
    LinearLayout mPublishLlErShou;
    @BindView(R.id.publish_ll_pinXiang)
    LinearLayout mPublishLlPinXiang;
    @BindView(R.id.publish_ll_yuLe)
    LinearLayout mPublishLlYuLe;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Rebuilt each time the country popup loads its data.
     */
    private ItemCountryAdapter itemCountryAdapter;
    private ItemClassifyAdapter itemClassifyAdapter;
    private List<CountryData.DataBean> countryDatas;
    /**
     * Holds the most recently created popup; the list click handlers dismiss it through this
     * field, so it must be set before an item can be tapped.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Post kind, 1 to 4. onClick and onViewClicked read it again from the intent, and
     * handleCountryData reads this field instead of taking a parameter.
     */
    private int flag;
    /**
     * Null until a category is picked; TextUtils.isEmpty treats null as empty, so submit stops for
     * modes 1 to 3 until one is chosen.
     */
    private String classifyId;
    /**
     * Set by the country popup and required by every mode at submit; null until chosen.
     */
    private String countryId;
    private List<QiuGouFirstCat.DataBean> firstCatDatas;
    /**
     * Holds the mode-3 send date as "yyyy-MM-dd", written by pvTime's select listener and sent as
     * sendDateStr.
     */
    @BindView(R.id.pinXiang_edt_date)
    TextView tv_pinxiang;
    private TimePickerView pvTime;
    /**
     * Sentinel position: controlSelectDialog opens the camera/album choice for -1 and the preview
     * screen for any other value.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    //RecyclerView适配器
    private ImagePickerAdapter adapter;
    /**
     * Paired in onActivityResult with ImagePicker.RESULT_CODE_ITEMS for new selections;
     * REQUEST_CODE_PREVIEW is paired with RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    //允许选择图片最大数
    private int maxImgCount = 3;
    //当前选择的所有图片
    private ArrayList<ImageItem> selImageList;
    private int REQUEST_CODE_CHOOSE = 102;
    /**
     * Collects the URLs returned by uploads; uploadPic clears it first, and its size is compared
     * with selImageList to decide when every upload has answered.
     */
    private List<String> qnList = new ArrayList<>();
    private static final int REQUEST_READ_EXTERNAL_STORAGE = 1;
    private String mFileprovider = "com.ctrl.yijiamall.fileprovider";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qiugou_publish;
    }

    @Override
    protected void init() {

        // With no "flag" extra the value is 0, which matches no case: no section is shown, no
        // toolbar is set here, and later clicks fall through every switch.
        flag = getIntent().getIntExtra("flag", 0);
        switch (flag) {
            case 1:
                initQiuGouTBar(getResources().getString(R.string.Title));
                mPublishLlQiuGou.setVisibility(View.VISIBLE);
                break;
            case 2:
                initQiuGouTBar(getResources().getString(R.string.secondhand));
                mPublishLlErShou.setVisibility(View.VISIBLE);
                break;
            case 3:
                initQiuGouTBar(getResources().getString(R.string.LCL));
                mPublishLlPinXiang.setVisibility(View.VISIBLE);
                break;
            case 4:
                initQiuGouTBar(getResources().getString(R.string.Life_circle));
                mPublishLlYuLe.setVisibility(View.VISIBLE);
                break;

        }


    }

    /**
     * Runs the time-picker setup and the image grid setup; selImageList must exist before the
     * adapter is built because the adapter is given this list.
     */
    @Override
    protected void initBundleData() {

        //初始化时间
        initTime();

        //初始化图片列表
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns, matching the three-image cap; fixed size is possible because the grid's
        // item count changes do not resize the RecyclerView itself.
        PicRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        PicRecycler.setHasFixedSize(true);
        PicRecycler.setAdapter(adapter);
    }


    /**
     * Builds a year-month-day wheel that starts at the current date, does not wrap past its ends
     * and can be dismissed; the select listener is attached only when the date field is tapped.
     */
    public void initTime() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setTitle("");
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
    }


    /**
     * Validates and posts the visible section. Each case follows the same steps: show progress,
     * read the fields, stop if any required value is empty, build the parameter map, then either
     * hand it to uploadPic or post it directly.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.btn_submit)
    public void onClick(Button btn) {

        // Re-read from the intent, so the submitted section always matches the one init revealed.
        flag = getIntent().getIntExtra("flag", 0);
        switch (flag) {
            case 1:


                // The progress dialog is shown before validation, so each early return must
                // dismiss it or it would stay on screen.
                showProgressDialog();
                String qiuGouTitle = mQiuGouEdtList.get(0).getText().toString();
                String qiuGouPlace = mQiuGouEdtList.get(1).getText().toString();
                String qiuGouPhone = mQiuGouEdtList.get(2).getText().toString();
                String qiuGouEmail = mQiuGouEdtList.get(3).getText().toString();
                String qiuGouContent = mQiuGouEdtList.get(4).getText().toString();

                // Any empty field or missing category or country ends the click with no message
                // beyond closing the dialog.
                if (TextUtils.isEmpty(qiuGouTitle) || TextUtils.isEmpty(qiuGouPlace) || TextUtils.isEmpty(qiuGouPhone)
                        || TextUtils.isEmpty(qiuGouEmail) || TextUtils.isEmpty(qiuGouContent) || TextUtils.isEmpty(classifyId)
                        || TextUtils.isEmpty(countryId)) {
                    dismissProgressDialog();
                    return;
                }
                Map<String, String> qiuGouHttpParams = new HashMap<>();
                qiuGouHttpParams.put("title", qiuGouTitle);
                qiuGouHttpParams.put("catId", classifyId);
                qiuGouHttpParams.put("fromCountryId", countryId);
                qiuGouHttpParams.put("fromAddress", qiuGouPlace);
                qiuGouHttpParams.put("mobile", qiuGouPhone);
                qiuGouHttpParams.put("email", qiuGouEmail);
                // memberId comes from the member info held by AppHolder at the moment of submit.
                qiuGouHttpParams.put("memberId", AppHolder.getInstance().getMemberInfo().getId());
                qiuGouHttpParams.put("content", qiuGouContent);
                // buyType carries the same number as flag, so the server tells the four post kinds
                // apart by it.
                qiuGouHttpParams.put("buyType", "1");

                // With images, uploadPic takes over: it posts this same map later, after adding
                // picUrlList.
                if (selImageList != null && selImageList.size() > 0) {
                    uploadPic(flag, qiuGouHttpParams);
                    LLog.d("" + qiuGouHttpParams);
                } else {
                    // The request runs on the io scheduler and its result is handled on the main
                    // thread. Success shows a toast and closes the screen, a server failure shows
                    // the returned code, and a thrown error only closes the dialog.
                    RetrofitUtil.Api().addWantBuy(qiuGouHttpParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((simpleBean -> {
                                if (simpleBean.isSuccess()) {
                                    dismissProgressDialog();
                                    Utils.toastError(this, getResources().getString(R.string.success));
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    Utils.toastError(this, simpleBean.getCode());
                                }
                            }), throwable -> dismissProgressDialog());
                }
                break;
            // Second-hand post: the same fields and checks as mode 1, sent with buyType "2".
            case 2:
                showProgressDialog();
                String erShouTitle = mErShouEdtList.get(0).getText().toString();
                String erShouPlace = mErShouEdtList.get(1).getText().toString();
                String erShouPhone = mErShouEdtList.get(2).getText().toString();
                String erShouEmail = mErShouEdtList.get(3).getText().toString();
                String erShouContent = mErShouEdtList.get(4).getText().toString();


                if (TextUtils.isEmpty(erShouTitle) || TextUtils.isEmpty(erShouPlace) || TextUtils.isEmpty(erShouPhone)
                        || TextUtils.isEmpty(erShouEmail) || TextUtils.isEmpty(erShouContent) || TextUtils.isEmpty(classifyId)
                        || TextUtils.isEmpty(countryId)) {
                    dismissProgressDialog();
                    return;
                }
                Map<String, String> erShouHttpParams = new HashMap<>();
                erShouHttpParams.put("title", erShouTitle);
                erShouHttpParams.put("catId", classifyId);
                erShouHttpParams.put("fromCountryId", countryId);
                erShouHttpParams.put("fromAddress", erShouPlace);
                erShouHttpParams.put("mobile", erShouPhone);
                erShouHttpParams.put("email", erShouEmail);
                erShouHttpParams.put("memberId", AppHolder.getInstance().getMemberInfo().getId());
                erShouHttpParams.put("content", erShouContent);
                erShouHttpParams.put("buyType", "2");

                // Same branch as mode 1: with images, uploadPic posts after the uploads finish;
                // without, the map is posted now.
                if (selImageList != null && selImageList.size() > 0) {
                    uploadPic(flag, erShouHttpParams);
                } else {
                    RetrofitUtil.Api().addWantBuy(erShouHttpParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((simpleBean -> {
                                if (simpleBean.isSuccess()) {
                                    dismissProgressDialog();
                                    Utils.toastError(this, getResources().getString(R.string.success));
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    Utils.toastError(this, simpleBean.getCode());
                                }
                            }), throwable -> dismissProgressDialog());
                }
                break;
            // Shipping post: more fields than the other modes, and the date comes from the picker
            // view rather than the EditText list.
            case 3:
                showProgressDialog();
                String pinXiangTitle = mPinXiangEdtList.get(0).getText().toString();
                String pinXiangSendplace = mPinXiangEdtList.get(1).getText().toString();
                String pinXiangReceiverPlace = mPinXiangEdtList.get(2).getText().toString();
                // Read from tv_pinxiang, which stays empty until a date is picked, so an untouched
                // date blocks submit.
                String pinXiangDate = tv_pinxiang.getText().toString();
                String pinXiangWeight = mPinXiangEdtList.get(3).getText().toString();
                String pinXiangSize = mPinXiangEdtList.get(4).getText().toString();
                String pinXiangPhone = mPinXiangEdtList.get(5).getText().toString();
                String pinXiangEmail = mPinXiangEdtList.get(6).getText().toString();
                String pinXiangContent = mPinXiangEdtList.get(7).getText().toString();

                // All eleven values, including category, country and date, must be non-empty.
                if (TextUtils.isEmpty(classifyId) || TextUtils.isEmpty(countryId) || TextUtils.isEmpty(pinXiangTitle) || TextUtils.isEmpty(pinXiangSendplace)
                        || TextUtils.isEmpty(pinXiangReceiverPlace) || TextUtils.isEmpty(pinXiangDate) || TextUtils.isEmpty(pinXiangWeight)
                        || TextUtils.isEmpty(pinXiangSize) || TextUtils.isEmpty(pinXiangPhone) || TextUtils.isEmpty(pinXiangEmail)
                        || TextUtils.isEmpty(pinXiangContent)) {
                    dismissProgressDialog();
                    return;
                }
                Map<String, String> pinXiangHttpParams = new HashMap<>();
                pinXiangHttpParams.put("title", pinXiangTitle);
                pinXiangHttpParams.put("catId", classifyId);
                pinXiangHttpParams.put("fromCountryId", countryId);
                pinXiangHttpParams.put("fromAddress", pinXiangSendplace);
                // toAddress, sendDateStr, goodsWeight and goodsSize are sent only in mode 3.
                pinXiangHttpParams.put("toAddress", pinXiangReceiverPlace);
                pinXiangHttpParams.put("sendDateStr", pinXiangDate);
                pinXiangHttpParams.put("goodsWeight", pinXiangWeight);
                pinXiangHttpParams.put("goodsSize", pinXiangSize);
                pinXiangHttpParams.put("mobile", pinXiangPhone);
                pinXiangHttpParams.put("email", pinXiangEmail);
                pinXiangHttpParams.put("memberId", AppHolder.getInstance().getMemberInfo().getId());
                pinXiangHttpParams.put("content", pinXiangContent);
                pinXiangHttpParams.put("buyType", "3");

                if (selImageList != null && selImageList.size() > 0) {
                    uploadPic(flag, pinXiangHttpParams);
                } else {
                    RetrofitUtil.Api().addWantBuy(pinXiangHttpParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((simpleBean -> {
                                if (simpleBean.isSuccess()) {
                                    dismissProgressDialog();
                                    Utils.toastError(this, getResources().getString(R.string.success));
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    Utils.toastError(this, simpleBean.getCode());
                                }
                            }), throwable -> dismissProgressDialog());
                }
                break;
            // Mode 4 sends only title, content, country and member, with no category or contact
            // fields.
            case 4:

                showProgressDialog();
                String yuleTitle = mYuLeEdtList.get(0).getText().toString();
                String yuleContent = mYuLeEdtList.get(1).getText().toString();

                // Only title, content and country are required here; classifyId is not checked
                // because mode 4 has no category picker.
                if (TextUtils.isEmpty(yuleContent) || TextUtils.isEmpty(yuleTitle) || TextUtils.isEmpty(countryId)) {
                    dismissProgressDialog();
                    return;
                }

                Map<String, String> yuleHttpParams = new HashMap<>();
                yuleHttpParams.put("title", yuleTitle);
                yuleHttpParams.put("content", yuleContent);
                yuleHttpParams.put("fromCountryId", countryId);
                yuleHttpParams.put("memberId", AppHolder.getInstance().getMemberInfo().getId());
                yuleHttpParams.put("buyType", "4");
                // Same image branch as the other modes, with buyType "4" in the map.
                if (selImageList != null && selImageList.size() > 0) {
                    uploadPic(flag, yuleHttpParams);
                } else {
                    RetrofitUtil.Api().addWantBuy(yuleHttpParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((simpleBean -> {
                                if (simpleBean.isSuccess()) {
                                    dismissProgressDialog();
                                    Utils.toastError(this, getResources().getString(R.string.success));
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    Utils.toastError(this, simpleBean.getCode());
                                }
                            }), throwable -> dismissProgressDialog());
                }

                break;
        }
    }

    /**
     * Opens the right picker for the tapped view: showPopListView's second argument 0 means the
     * category list and 1 means the country list.
     */
    @OnClick({R.id.qiugou_tv_classify, R.id.qiugou_tv_country, R.id.erShou_tv_classify,
            R.id.erShou_tv_country, R.id.pinXiang_tv_classifty, R.id.pinXiang_tv_country
            , R.id.yuLe_tv_classify, R.id.pinXiang_edt_date, R.id.linear_img})
    public void onViewClicked(View v) {
        // Re-read so the popup handlers below write into the section that is visible.
        flag = getIntent().getIntExtra("flag", 0);
        switch (v.getId()) {
            case R.id.qiugou_tv_classify:
                showPopListView(flag, 0);
                break;
            case R.id.qiugou_tv_country:
                showPopListView(flag, 1);
                break;
            case R.id.erShou_tv_classify:
                showPopListView(flag, 0);
                break;
            case R.id.erShou_tv_country:
                showPopListView(flag, 1);
                break;
            case R.id.pinXiang_tv_classifty:
                showPopListView(flag, 0);
                break;
            case R.id.pinXiang_tv_country:
                showPopListView(flag, 1);
                break;
            // Mode 4's only picker view opens the country list (type 1), and handleCountryData
            // writes the result back into this same view.
            case R.id.yuLe_tv_classify:
                showPopListView(flag, 1);
                break;
            case R.id.pinXiang_edt_date:
                pvTime.show();
                // The listener is set again on every tap, replacing the previous one; each pick
                // overwrites the shown date.
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        tv_pinxiang.setText(getTime(date));
                    }
                });
                break;
            // The placeholder shown while no image is selected; tapping it follows the same add
            // path as the grid's add tile.
            case R.id.linear_img:
                controlSelectDialog(IMAGE_ITEM_ADD);
                break;
            default:
                break;
        }
    }

    /**
     * Formats as four-digit year, two-digit month and two-digit day joined by hyphens; month 3 and
     * day 7 become "03" and "07". A new formatter is built per call, so no formatter instance is
     * shared.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 仿IOS选择头像提示框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    //图片选择
    private void controlSelectDialog(int position) {
        // Position IMAGE_ITEM_ADD offers camera or album; any other position opens the preview of
        // the current images at that index.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add(getResources().getString(R.string.Taking_pictures));
                names.add(getResources().getString(R.string.Album));
                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 拍照
                                // Limits one launch to the free slots: with 3 allowed and 1 held,
                                // up to 2 more can be picked; with 3 held the limit is 0.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(QiuGouPublishActivity.this, ImageGridActivity.class);
                                // This extra opens the picker straight into the camera; the album
                                // branch omits it.
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1: // 相册选择
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(QiuGouPublishActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                // The preview gets the full image list plus the tapped position and returns the
                // edited list with RESULT_CODE_BACK, which onActivityResult uses to replace
                // selImageList.
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                LLog.e("adapter.getImages().get(0).path = " + adapter.getImages().get(0).path);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }


    /**
     * Callback from ImagePickerAdapter; the position it reports is passed on unchanged, so the add
     * tile must report IMAGE_ITEM_ADD.
     */
    @Override
    public void onItemClick(View view, int position) {
        controlSelectDialog(position);
    }


    /**
     * Sets the toolbar with the given title and style value 2; only the back action is handled, by
     * calling onBackPressed, and the other toolbar callbacks do nothing.
     */
    private void initQiuGouTBar(String s) {

        initToolBar(2, s, new ToolBarClickListener() {
            @Override
            public void returnClick() {
                onBackPressed();
            }

            @Override
            public void menuClick() {

            }

            @Override
            public void locationClick() {

            }

            @Override
            public void serviceClick() {

            }

            @Override
            public void richScan() {

            }

            @Override
            public void searchClick(EditText edit) {

            }
        });

    }


    /**
     * Last list returned by the picker or preview; used only inside onActivityResult.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result appends to the current images, while a preview result replaces them all,
        // because the preview may have deleted some; for example, 2 images with one deleted in
        // preview leave a list of 1.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //从图片选择界面返回
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    //正常情况下拿到图片信息路
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                //预览图片返回
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
        // Runs after every result, including a cancel, so the grid or the placeholder always
        // matches the current image count.
        if (selImageList.size() > 0) {
            failureAddPicLinear.setVisibility(View.GONE);
            PicRecycler.setVisibility(View.VISIBLE);
        } else {
            failureAddPicLinear.setVisibility(View.VISIBLE);
            PicRecycler.setVisibility(View.GONE);
        }
    }


    /**
     * Uploads every selected image and posts the form once all have returned URLs. The flag
     * parameter picks the switch case and the map is the one built in onClick.
     */
    private void uploadPic( int flag,Map<String, String> GouHttpParams) {

        if (selImageList != null && selImageList.size() > 0) {
            showProgressDialog();
            // Cleared so URLs from an earlier attempt are not counted toward this one.
            qnList.clear();
            for (ImageItem info : selImageList) {
                String filepath = info.path;
                // Timestamp to the millisecond, 17 digits, used as part of the object key.
                SimpleDateFormat t = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                // 新文件名
                String key = "DJB" + t.format(new Date()) + UUID.randomUUID() + ".jpg";
                LLog.w("file =" + info.path);
                LLog.w("key =" + key);
                // The manager is initialised before each image's upload, and the listener is
                // called with the URL of that uploaded file.
                OssManager.getInstance().init(getApplicationContext(), "oss-cn-hongkong.aliyuncs.com", "baqu", "YOUR_ACCESS_KEY_ID",
                        "YOUR_ACCESS_KEY_SECRET").upload(key, filepath, new OssManager.SendClickLitener() {
                    @Override
                    public void sendClickLitener(String strurl) {
                        // A null URL closes the dialog and ends this callback; qnList then stays
                        // shorter than selImageList, so the equality check below is not reached by
                        // this image.
                        if (strurl == null) {
                            dismissProgressDialog();
                            return;
                        }
                        qnList.add(strurl);
                        LLog.w("qnList.size =" + qnList.size());
                        LLog.w("selImageList.size =" + selImageList.size());
                        // The post runs only on the callback that makes the counts equal; with 3
                        // images it is the third successful callback.
                        if (selImageList.size() == qnList.size()) {

                            // Joined with commas, for example three URLs become "u1,u2,u3", and
                            // sent as picUrlList.
                            String pirUrl = listToString(qnList);

                            // The four cases differ only in logging; each adds picUrlList and
                            // posts the map with the same success and failure handling as the
                            // direct path in onClick.
                            switch (flag) {
                                case 1:
                                    GouHttpParams.put("picUrlList", pirUrl);
                                    LLog.d("qiugou" + GouHttpParams + "");
                                    RetrofitUtil.Api().addWantBuy(GouHttpParams)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe((simpleBean -> {
                                                if (simpleBean.isSuccess()) {
                                                    dismissProgressDialog();
                                                    Utils.toastError(QiuGouPublishActivity.this, getResources().getString(R.string.success));
                                                    finish();
                                                } else {
                                                    dismissProgressDialog();
                                                    Utils.toastError(QiuGouPublishActivity.this, simpleBean.getCode());
                                                }
                                            }), throwable -> dismissProgressDialog());

                                    break;
                                case 2:
                                    GouHttpParams.put("picUrlList", pirUrl);
                                    RetrofitUtil.Api().addWantBuy(GouHttpParams)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe((simpleBean -> {
                                                if (simpleBean.isSuccess()) {
                                                    dismissProgressDialog();
                                                    Utils.toastError(QiuGouPublishActivity.this, getResources().getString(R.string.success));
                                                    finish();
                                                } else {
                                                    dismissProgressDialog();
                                                    Utils.toastError(QiuGouPublishActivity.this, simpleBean.getCode());
                                                }
                                            }), throwable -> dismissProgressDialog());
                                    break;
                                case 3:
                                    GouHttpParams.put("picUrlList", pirUrl);
                                    RetrofitUtil.Api().addWantBuy(GouHttpParams)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe((simpleBean -> {
                                                if (simpleBean.isSuccess()) {
                                                    dismissProgressDialog();
                                                    Utils.toastError(QiuGouPublishActivity.this, getResources().getString(R.string.success));
                                                    finish();
                                                } else {
                                                    dismissProgressDialog();
                                                    Utils.toastError(QiuGouPublishActivity.this, simpleBean.getCode());
                                                }
                                            }), throwable -> dismissProgressDialog());
                                    break;
                                case 4:
                                    GouHttpParams.put("picUrlList", pirUrl);
                                    RetrofitUtil.Api().addWantBuy(GouHttpParams)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe((simpleBean -> {
                                                if (simpleBean.isSuccess()) {
                                                    dismissProgressDialog();
                                                    Utils.toastError(QiuGouPublishActivity.this, getResources().getString(R.string.success));
                                                    finish();
                                                } else {
                                                    dismissProgressDialog();
                                                    Utils.toastError(QiuGouPublishActivity.this, simpleBean.getCode());
                                                }
                                            }), throwable -> dismissProgressDialog());
                                    break;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Joins with commas and no trailing separator: ["a","b","c"] gives "a,b,c", ["a"] gives "a",
     * and null or an empty list gives "".
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }


    /**
     * Builds a popup from pop_list and anchors it under the section's category view (type 0) or
     * country view (type 1), 20 pixels below and not shifted sideways.
     */
    private void showPopListView(int flag, int type) {

        switch (type) {
            case 0:
                // The data request starts before the popup is created and shown, so the list stays
                // empty until the server answers and the click handlers can dismiss
                // mListPopWindow.
                View classContentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
                handleClassifyData(classContentView, flag);
                mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(classContentView)
                        //创建PopupWindow
                        .create();
                // Type 0 has no branch for flag 4, so a category popup would be created but not
                // shown there; mode 4's view asks for type 1 instead.
                if (flag == 1) {
                    //处理弹窗显示与隐藏
                    mListPopWindow.showAsDropDown(mQiuGouTvList.get(0), 0, 20);
                }
                if (flag == 2) {
                    //处理弹窗显示与隐藏
                    mListPopWindow.showAsDropDown(mErShouTvList.get(0), 0, 20);
                }
                if (flag == 3) {
                    //处理弹窗显示与隐藏
                    mListPopWindow.showAsDropDown(mPinXiangTvList.get(0), 0, 20);
                }
                break;
            case 1:
                View countryContentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
                handleCountryData(countryContentView);
                mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(countryContentView)
                        //创建PopupWindow
                        .create();
                if (flag == 1) {
                    //处理弹窗显示与隐藏
                    mListPopWindow.showAsDropDown(mQiuGouTvList.get(1), 0, 20);
                }
                if (flag == 2) {
                    //处理弹窗显示与隐藏
                    mListPopWindow.showAsDropDown(mErShouTvList.get(1), 0, 20);
                }
                if (flag == 3) {
                    //处理弹窗显示与隐藏
                    mListPopWindow.showAsDropDown(mPinXiangTvList.get(1), 0, 20);
                }
                if (flag == 4) {
                    //处理弹窗显示与隐藏
                    mListPopWindow.showAsDropDown(mYuLeTvClassify, 0, 20);
                }
                break;
        }

    }


    /**
     * Loads the country list into the popup's RecyclerView and, on a row tap, shows the country
     * name in the current section's country view, stores its id in countryId and closes the popup.
     */
    @SuppressLint("CheckResult")
    private void handleCountryData(View countryContentView) {

        RecyclerView recyclerView = (RecyclerView) countryContentView.findViewById(R.id.recyclerView);
        RetrofitUtil.Api().getCountry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((countryData -> {
                    // On an unsuccessful response nothing is set up and the popup stays empty; a
                    // thrown error is only logged.
                    if (countryData.isSuccess()) {
                        countryDatas = countryData.getData();
                        itemCountryAdapter = new ItemCountryAdapter(R.layout.list_item, countryDatas);
                        recyclerView.setAdapter(itemCountryAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        itemCountryAdapter.setOnItemClickListener((adapter, view, position) -> {
                            CountryData.DataBean data = (CountryData.DataBean) adapter.getData().get(position);
                            // The saved language decides the label: "zh" shows getName, any other
                            // value shows getNameEng.
                            String language = Store.getLanguageLocal(mContext);

                            // Switches on the activity's flag field, set by onViewClicked just
                            // before the popup opened.
                            switch (flag) {
                                case 1:
                                    if (TextUtils.equals(language, "zh")) {
                                        mQiuGouTvList.get(1).setText(data.getName());
                                    } else {
                                        mQiuGouTvList.get(1).setText(data.getNameEng());
                                    }
                                    // A single countryId serves all four sections; only one
                                    // section is visible per screen, so the value always belongs
                                    // to it.
                                    countryId = data.getId();
                                    mListPopWindow.dissmiss();
                                    break;
                                case 2:
                                    if (TextUtils.equals(language, "zh")) {
                                        mErShouTvList.get(1).setText(data.getName());
                                    } else {
                                        mErShouTvList.get(1).setText(data.getNameEng());
                                    }
                                    countryId = data.getId();
                                    mListPopWindow.dissmiss();
                                    break;
                                case 3:
                                    if (TextUtils.equals(language, "zh")) {
                                        mPinXiangTvList.get(1).setText(data.getName());
                                    } else {
                                        mPinXiangTvList.get(1).setText(data.getNameEng());

                                    }
                                    countryId = data.getId();
                                    mListPopWindow.dissmiss();
                                    break;
                                case 4:
                                    if (TextUtils.equals(language, "zh")) {
                                        mYuLeTvClassify.setText(data.getName());
                                    } else {
                                        mYuLeTvClassify.setText(data.getNameEng());
                                    }
                                    countryId = data.getId();
                                    mListPopWindow.dissmiss();
                                    break;
                            }
                        });
                    }
                }), throwable -> LLog.e("" + throwable));

    }


    /**
     * Loads the first-level categories into the popup and, on a row tap, shows the chosen name in
     * the section's category view, stores the id in classifyId and closes the popup.
     */
    @SuppressLint("CheckResult")
    private void handleClassifyData(View classContentView, int flag) {

        RecyclerView recyclerView = (RecyclerView) classContentView.findViewById(R.id.recyclerView);
        // Requests the first-level categories with argument 0 each time the popup opens, so the
        // list is fetched again on every opening.
        RetrofitUtil.Api().firstGoods(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((mClassifyData -> {
                    // On an unsuccessful response the popup stays empty; a thrown error is only
                    // logged.
                    if (mClassifyData.isSuccess()) {
                        firstCatDatas = mClassifyData.getData();
                        itemClassifyAdapter = new ItemClassifyAdapter(R.layout.list_item, firstCatDatas);
                        recyclerView.setAdapter(itemClassifyAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        itemClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
                            QiuGouFirstCat.DataBean data = (QiuGouFirstCat.DataBean) adapter.getData().get(position);
                            // "zh" shows getName; any other language shows getEnName.
                            String language = Store.getLanguageLocal(mContext);

                            // Only flags 1 to 3 have cases, matching the sections that show a
                            // category view.
                            switch (flag) {
                                case 1:
                                    if (TextUtils.equals(language, "zh")) {
                                        mQiuGouTvList.get(0).setText(data.getName());
                                    } else {
                                        mQiuGouTvList.get(0).setText(data.getEnName());
                                    }
                                    classifyId = data.getId();
                                    mListPopWindow.dissmiss();
                                    break;
                                case 2:
                                    if (TextUtils.equals(language, "zh")) {
                                        mErShouTvList.get(0).setText(data.getName());
                                    } else {
                                        mErShouTvList.get(0).setText(data.getEnName());
                                    }
                                    classifyId = data.getId();
                                    mListPopWindow.dissmiss();
                                    break;
                                case 3:
                                    if (TextUtils.equals(language, "zh")) {
                                        mPinXiangTvList.get(0).setText(data.getName());
                                    } else {
                                        mPinXiangTvList.get(0).setText(data.getEnName());
                                    }
                                    classifyId = data.getId();
                                    mListPopWindow.dissmiss();
                                    break;
                            }
                        });
                    }
                }), throwable -> LLog.e("" + throwable));

    }
}
