/*
 * Shows the detail of one entry fetched by id. init reads title, dFlag and wantBuyId from the
 * launching intent, sets up the toolbar and the picture list, then requests the detail on an IO
 * thread and handles the reply on the main thread. dFlag picks which of four layout sections is
 * made visible and which bound TextView list gets the fields of the first data item. On success,
 * that item's picture list goes to the one shared ToBuyPicAdapter. The subscription is held in a
 * field so onDestroy can dispose it.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.QiuGouDetail;
import com.lorritec.baqumall.utils.TimeUtils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ToBuyPicAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QiuGouDetailActivity extends BaseActivity {
    /**
     * Passed to qiuGouDetail as the request key; read from the intent extra of the same name, so
     * it is null when that extra is absent.
     */
    private String wantBuyId;
    @BindView(R.id.qiugou_ll)
    LinearLayout mLlQiuGou;
    @BindView(R.id.qiugou_erShou)
    LinearLayout mLlErShou;
    @BindView(R.id.qiugou_pinXiang)
    LinearLayout mLlPinXiang;
    @BindView(R.id.qiugou_yuLe)
    LinearLayout mLlYule;
    @BindView(R.id.toBuyRecycler)
    RecyclerView toBuyRecycler;
    /**
     * The list keeps the id order: 0 title, 1 classify, 2 country, 3 place, 4 phone, 5 email, 6
     * content; the setText calls in case 1 depend on these indices.
     */
    @BindViews({R.id.qiugou_tv_title, R.id.qiugou_tv_classify, R.id.qiugou_tv_country,
            R.id.qiugou_tv_place, R.id.qiugou_tv_phone, R.id.qiugou_tv_email, R.id.qiugou_tv_content})
    List<TextView> qiuGouTvList;
    @BindViews({R.id.erShou_tv_title, R.id.erShou_tv_classify, R.id.erShou_tv_country,
            R.id.erShou_tv_place, R.id.erShou_tv_phone, R.id.erShou_tv_email, R.id.erShou_tv_content})
    List<TextView> erShouTvList;
    /**
     * Eleven views in id order; index 4 is the receiver place and 5 the send date, matching where
     * case 3 writes toAddress and the formatted sendDate.
     */
    @BindViews({R.id.pinXiang_tv_title, R.id.pinXiang_tv_classify, R.id.pinxiang_tv_country,
            R.id.pinxiang_tv_sendPlace, R.id.pinxiang_tv_receiverPlace, R.id.pinxiang_tv_sendDate, R.id.pinxiang_tv_weight,
            R.id.pinxiang_tv_size, R.id.pinxiang_tv_phone, R.id.pinxiang_tv_mail, R.id.pinxiang_tv_content})
    List<TextView> pinXiangTvList;
    /**
     * Only two views: index 0 takes the title and 1 the content in case 4.
     */
    @BindViews({R.id.yule_tv_title, R.id.yule_tv_content})
    List<TextView> yuLeTvList;


    /**
     * Created in initPicRecycler and reused by every case of the reply handler, so init must call
     * initPicRecycler before it subscribes.
     */
    private ToBuyPicAdapter toBuyPicAdapter;
    private String title;
    /**
     * Selects the section, handled values 1 to 4; the default 0 used when the extra is missing
     * matches no case, so the reply is dropped and no section is shown.
     */
    private int dFlag;
    /**
     * Null until init subscribes; onDestroy checks for that before disposing.
     */
    private Disposable detailDisposable;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_qiugou_detail;
    }

    /**
     * The disposable from subscribe is kept in detailDisposable and disposed in onDestroy.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // Read before initTBar, which passes title to the toolbar.
        title = getIntent().getStringExtra("title");//title
        dFlag = getIntent().getIntExtra("dFlag", 0);//dFlag
        wantBuyId = getIntent().getStringExtra("wantBuyId");//wantBuyId

        initTBar();
        initPicRecycler();

        // The request runs on Schedulers.io and the handler on the Android main thread, so all
        // view updates below happen on the UI thread.
        detailDisposable = RetrofitUtil.Api()
                .qiuGouDetail(wantBuyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qiuGouDetail -> {
                    switch (dFlag) {
                        case 1:
                            // The section is made visible before isSuccess is checked, so a failed
                            // reply leaves a visible section showing its layout's default text.
                            mLlQiuGou.setVisibility(View.VISIBLE);
                            if (qiuGouDetail.isSuccess()) {
                                // Only the first element of getData() is read; if that list is
                                // empty, get(0) throws, and RxJava routes the exception to the
                                // error consumer passed to subscribe.
                                qiuGouTvList.get(0).setText(qiuGouDetail.getData().get(0).getTitle());//title
                                qiuGouTvList.get(1).setText(qiuGouDetail.getData().get(0).getCatName());//catName
                                qiuGouTvList.get(2).setText(qiuGouDetail.getData().get(0).getCountryName());//countryName
                                qiuGouTvList.get(3).setText(qiuGouDetail.getData().get(0).getFromAddress());//fromAddress
                                qiuGouTvList.get(4).setText(qiuGouDetail.getData().get(0).getMobile());//mobile
                                qiuGouTvList.get(5).setText(qiuGouDetail.getData().get(0).getEmail());//email
                                qiuGouTvList.get(6).setText(qiuGouDetail.getData().get(0).getContent());//content
                                qiuGouDetail.getData().get(0).getPicUrl();//picUrl
                                // Hands the item's picture list to the adapter;
                                // notifyDataSetChanged then makes the RecyclerView rebind its rows
                                // with it.
                                toBuyPicAdapter.setDataList(qiuGouDetail.getData().get(0).getPicList());
                                toBuyPicAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:
                            mLlErShou.setVisibility(View.VISIBLE);
                            if (qiuGouDetail.isSuccess()) {
                                erShouTvList.get(0).setText(qiuGouDetail.getData().get(0).getTitle());//title
                                erShouTvList.get(1).setText(qiuGouDetail.getData().get(0).getCatName());//catName
                                erShouTvList.get(2).setText(qiuGouDetail.getData().get(0).getCountryName());//countryName
                                erShouTvList.get(3).setText(qiuGouDetail.getData().get(0).getFromAddress());//fromAddress
                                erShouTvList.get(4).setText(qiuGouDetail.getData().get(0).getMobile());//mobile
                                erShouTvList.get(5).setText(qiuGouDetail.getData().get(0).getEmail());//email
                                erShouTvList.get(6).setText(qiuGouDetail.getData().get(0).getContent());//content
                                qiuGouDetail.getData().get(0).getPicUrl();//picUrl
                                toBuyPicAdapter.setDataList(qiuGouDetail.getData().get(0).getPicList());
                                toBuyPicAdapter.notifyDataSetChanged();
                            }
                            break;
                        // Cases 3 and 4 likewise fill their fields only when isSuccess is true.
                        case 3:
                            mLlPinXiang.setVisibility(View.VISIBLE);
                            if (qiuGouDetail.isSuccess()) {
                                pinXiangTvList.get(0).setText(qiuGouDetail.getData().get(0).getTitle());//title
                                pinXiangTvList.get(1).setText(qiuGouDetail.getData().get(0).getCatName());//tv_catName
                                pinXiangTvList.get(2).setText(qiuGouDetail.getData().get(0).getCountryName());//countryName
                                pinXiangTvList.get(3).setText(qiuGouDetail.getData().get(0).getFromAddress());//tv_address
                                pinXiangTvList.get(4).setText(qiuGouDetail.getData().get(0).getToAddress());//tv_toAddress
                                // sendDate is the only value in this switch that is converted, via
                                // TimeUtils.millis2String, before setText.
                                pinXiangTvList.get(5).setText(TimeUtils.millis2String(qiuGouDetail.getData().get(0).getSendDate()));//sendDate
                                pinXiangTvList.get(6).setText(qiuGouDetail.getData().get(0).getGoodsWeight());//goodsWeight
                                pinXiangTvList.get(7).setText(qiuGouDetail.getData().get(0).getGoodsSize());//goodsSize
                                pinXiangTvList.get(8).setText(qiuGouDetail.getData().get(0).getMobile());//mobile
                                pinXiangTvList.get(9).setText(qiuGouDetail.getData().get(0).getEmail());//email
                                pinXiangTvList.get(10).setText(qiuGouDetail.getData().get(0).getContent());//content
                                toBuyPicAdapter.setDataList(qiuGouDetail.getData().get(0).getPicList());
                                toBuyPicAdapter.notifyDataSetChanged();
                                qiuGouDetail.getData().get(0).getPicUrl();//picUrl
                            }
                            break;
                        case 4:
                            mLlYule.setVisibility(View.VISIBLE);
                            if (qiuGouDetail.isSuccess()) {
                                yuLeTvList.get(0).setText(qiuGouDetail.getData().get(0).getTitle());//title
                                yuLeTvList.get(1).setText(qiuGouDetail.getData().get(0).getContent());//content
                                toBuyPicAdapter.setDataList(qiuGouDetail.getData().get(0).getPicList());
                                toBuyPicAdapter.notifyDataSetChanged();
                                qiuGouDetail.getData().get(0).getPicUrl();//picUrl
                            }
                            break;
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Null if init never reached subscribe; disposing before super.onDestroy stops a late
        // reply from touching the views of a finished activity.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initPicRecycler() {
        // LinearLayoutManager lays rows out vertically by default.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        toBuyPicAdapter = new ToBuyPicAdapter(mContext);
        toBuyRecycler.setLayoutManager(linearLayoutManager);
        toBuyRecycler.setAdapter(toBuyPicAdapter);
    }

    @Override
    protected void initBundleData() {

    }

    private void initTBar() {
        // Only returnClick acts, going back through onBackPressed; every other toolbar callback is
        // a no-op.
        initToolBar(2, title, new ToolBarClickListener() {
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
}
