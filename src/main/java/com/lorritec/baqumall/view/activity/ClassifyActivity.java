/*
 * Shows the category browsing screen: a banner header above a list of top-level categories, each
 * with its own sub-categories, under a toolbar whose background fades in as the list scrolls. init
 * wires the search box, the toolbar actions, the list adapter and the header, and initBanner then
 * starts the banner request. Whether that request succeeds, fails or errors, it goes on to call
 * marketClassify, which loads the categories into classifyList and dismisses the progress dialog.
 * classifyType and sort are read from the launching intent and passed on to the search and
 * category screens this one opens.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.BannerSlide;
import com.lorritec.baqumall.model.HomeBanner;
import com.lorritec.baqumall.model.MarketClassify;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ClassifyAdapter;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类
 */
public class ClassifyActivity extends BaseActivity {
    @BindView(R.id.classifyRecycler)
    LRecyclerView classifyRecycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //一级分类列表
    private List<MarketClassify.DataBean> classifyList;

    /**
     * Read from the launching intent and added to every search and category intent this screen
     * starts.
     */
    private String classifyType;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ClassifyAdapter classifyAdapter;
    private BGABanner classifyBanner;
    /**
     * Running total of vertical scroll in pixels, from every dy reported to mOnScrollListener; it
     * drives the toolbar alpha.
     */
    private int mDistance = 0;
    /**
     * Scroll distance at which the toolbar becomes fully opaque. Because it equals 255, the alpha
     * works out to the scrolled pixel count until it is clamped.
     */
    private int maxDistance = 255;

    private List<HomeBanner.DataBean> bannerList;
    private String sort;
    /**
     * Not read or written anywhere in this class.
     */
    private int flag;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_classify;
    }

    @Override
    protected void init() {
        // The search box is passed in by the toolbar setup, so both listeners are attached to the
        // EditText it supplies.
        setSearchListener((edit) -> {
            LLog.e("0000000000000000000000000000");
            //设置他的触摸事件
            edit.setOnTouchListener((v, event) -> {
                // Index 0 of getCompoundDrawables is the left drawable. With no left icon, the
                // touch handling is skipped.
                Drawable drawable = edit.getCompoundDrawables()[0];
                LLog.e("drawable = " + drawable);
                if (drawable != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The touch counts as a tap on the icon only if x falls within the
                            // left padding plus the icon width. For example, with 10 px padding
                            // and a 40 px icon, a press at x = 35 opens the search and a press at
                            // x = 60 does not. The search may then run with an empty keyword.
                            if (event.getX() < edit.getPaddingLeft() + drawable.getIntrinsicWidth()){
                                LLog.e("2222222222222222222");
                                startActivity(new Intent(mContext, SearchGoodsActivity.class)
                                        .putExtra("keyWord", edit.getText().toString().trim())
                                          .putExtra("classifyType", classifyType));
                            }
                            LLog.e("3333333333333333333");
                            break;
                        default:
                            LLog.e("111111111111111111");
                            break;
                    }
                }

                // Returning false lets the EditText still handle the touch normally, so it keeps
                // focus and cursor placement.
                return false;
            });

            edit.setOnEditorActionListener((v, actionId, event) -> {
                // 3 = IME_ACTION_SEARCH
                if (actionId == 3) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() is assumed non-null here, which holds while the EditText
                    // that sent the action is focused.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String toString = edit.getText().toString().trim(); // 取出文本
                    // An empty or whitespace-only entry starts no search and returns false, so the
                    // IME keeps its default behaviour.
                    if (!toString.equals("")) {
                        startActivity(new Intent(mContext, SearchGoodsActivity.class).putExtra("keyWord", toString)
                                .putExtra("classifyType", classifyType));
                        return true;
                    }
                }
                return false;
            });
        });
        // The toolbar's return button closes the screen. The service and scan buttons open their
        // screens, and the menu, location and search callbacks do nothing.
        initToolBar(5, "", new ToolBarClickListener() {
            @Override
            public void returnClick() {
                finish();
            }

            @Override
            public void menuClick() {
            }

            @Override
            public void locationClick() {
            }

            @Override
            public void serviceClick() {
                Intent intent = new Intent(ClassifyActivity.this, ContactServiceActivity.class);
                startActivity(intent);
            }

            @Override
            public void richScan() {
                startActivity(new Intent(mContext, RichScanActivity.class));
            }

            @Override
            public void searchClick(EditText edit) {
            }
        });
        classifyList = new ArrayList<>();
        classifyAdapter = new ClassifyAdapter(mContext);
        // parentPosition selects the top-level category in classifyList and position selects the
        // child in its getGoodsErList. These indices are valid only while classifyList matches the
        // adapter's data, which marketClassify keeps in step.
        classifyAdapter.setClassifyItemClickListern((position, parentPosition) -> {
            Intent intent = new Intent(mContext, SearchThirdActivity.class);
            intent.putExtra("catId", classifyList.get(parentPosition).getGoodsErList().get(position).getId());
            intent.putExtra("classifyType", classifyType);
            // pid is given the same sub-category id as catId.
            intent.putExtra("pid", classifyList.get(parentPosition).getGoodsErList().get(position).getId());
            intent.putExtra("sort", sort);
            startActivity(intent);
        });
        // Tapping a top-level category header opens the goods search filtered by that category's
        // id.
        classifyAdapter.setClassifyParentItemClickListern(position -> {
            //跳转到所有商品
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("catId", classifyList.get(position).getId());
            intent.putExtra("classifyType", classifyType);
            startActivity(intent);
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(classifyAdapter);
        classifyRecycler.setAdapter(mLRecyclerViewAdapter);
        classifyRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are both off, so the list shows only the single page that
        // marketClassify loads.
        classifyRecycler.setPullRefreshEnabled(false);
        classifyRecycler.setLoadMoreEnabled(false);
        classifyRecycler.setNestedScrollingEnabled(false);
        // The header is inflated without a parent and passed to initBanner before it is added to
        // the adapter. The banner setup therefore does not depend on the header being attached.
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_classify_head, null, false);
        initBanner(header);
        mLRecyclerViewAdapter.addHeaderView(header);
        // The toolbar starts fully transparent over the banner, and scrolling fades it in.
        setSystemBarAlpha(0);
        classifyRecycler.addOnScrollListener(mOnScrollListener);
    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down and negative when scrolling up, so scrolling back
            // up lowers the alpha again.
            mDistance += dy;
            LLog.e("mDistance" + mDistance);
            float percent = mDistance * 1.0f / maxDistance;
            // For example, mDistance = 100 gives percent ≈ 0.392 and alpha 100. At mDistance = 400
            // the alpha is 400, which setSystemBarAlpha clamps to 255.
            int alpha = (int) (255 * percent);
            LLog.e("alpha" + alpha);
            Color.argb(alpha, 255, 255, 255);
            setSystemBarAlpha(alpha);
        }
    };

    @Override
    protected void initBundleData() {
        classifyType = getIntent().getStringExtra("classifyType");
        sort = getIntent().getStringExtra("sort");
    }

    @SuppressLint("CheckResult")
    private void initBanner(View headView) {
        bannerList = new ArrayList<>();
        BGABanner banner = headView.findViewById(R.id.classifyBanner);
        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Sizes the banner to the full screen width at half that height, a 2:1 box.
        layoutParams.height = width / 2;
        layoutParams.width = width;
        banner.setLayoutParams(layoutParams);
        List<String> bannerData = new ArrayList<>();
        // The dialog is dismissed by marketClassify, which runs after the banner request
        // succeeds, fails with a response or throws an error.
        showProgressDialog();
        RetrofitUtil.Api().getBannerSlide(3, holder.getCountryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bannerSlide -> {
            // The banner is filled only on success, while marketClassify below runs in every case.
            // A failed banner request therefore still loads the categories.
            if (bannerSlide.isSuccess()) {
                List<BannerSlide.DataBean> dataBeanList = bannerSlide.getData();
                for (BannerSlide.DataBean data : dataBeanList) {
                    bannerData.add(data.getImageUrl());
                }
                //支持自动轮播播放
                banner.setAutoPlayAble(true);
                //注意是setData不是setDate也不是setDatas
                banner.setAdapter((BGABanner.Adapter<ImageView, String>) (bannerView, itemView, model, position) -> Glide.with(this)
                        .load(model)
                        .placeholder(R.drawable.banner_img)
                        .error(R.drawable.banner_img)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView));
                // bannerData holds the image URLs in the same order as dataBeanList, so the click
                // position indexes both lists.
                banner.setData(bannerData, null);
                //点击事件
                banner.setDelegate((bannerView, itemView, model, position) -> {
                    // toType "0" treats href as a goods id and opens its detail page. toType "1"
                    // treats href as a shop id, and a tap on it goes to login when the member id
                    // is empty. Any other toType does nothing.
                    if (TextUtils.equals(dataBeanList.get(position).getToType(), "0")) {
                        startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                .putExtra("goodsId", dataBeanList.get(position).getHref()));
                    } else if (TextUtils.equals(dataBeanList.get(position).getToType(), "1")) {
                        if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("index", "5");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, ShopAcitivty.class)
                                    .putExtra("companysId", dataBeanList.get(position).getHref()));
                        }
                    }
                });
            }
            marketClassify();
        }, throwable -> {
            // On a network error the banner stays empty, but the category request still runs and
            // dismisses the dialog.
            marketClassify();
        });
    }

    /**
     * Any alpha of 255 or more is clamped to fully opaque. mutate() lets the alpha change this
     * toolbar's background without affecting other views that share the same drawable state.
     */
    private void setSystemBarAlpha(int alpha) {
        if (alpha >= 255) {
            toolbar.getBackground().mutate().setAlpha(255);
        } else {
            toolbar.getBackground().mutate().setAlpha(alpha);
        }
    }

    private void marketClassify() {
        Map<String, String> map = new HashMap<>();
        // type is always "0". sort is sent as read from the intent, so it is null when the
        // launcher did not supply it.
        map.put("type", "0");
        map.put("sort", sort);
        LLog.d(map + "");
        RetrofitUtil.Api().marketClassify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketClassify>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MarketClassify marketClassify) {
                        dismissProgressDialog();
                        // Only code "000" replaces the list. Any other code keeps the current
                        // rows, although the dialog is still dismissed.
                        if (TextUtils.equals(marketClassify.getCode(), "000")) {
                            // classifyList is cleared and refilled in place instead of replaced,
                            // because the item click listeners read it directly by position.
                            classifyList.clear();
                            classifyList.addAll(marketClassify.getData());
                            classifyAdapter.setDataList(classifyList);
                            classifyAdapter.notifyDataSetChanged();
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
