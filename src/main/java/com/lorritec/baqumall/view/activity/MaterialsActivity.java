/*
 * Shows a two-column grid of material categories under a header that holds an image banner, and
 * offers search from the toolbar. init wires the search box, toolbar actions, grid and header.
 * initBanner then loads the banner slides, and when that request finishes either way,
 * materialsClassify loads the categories into the list the adapter reads. Scrolling sums the
 * vertical offset and turns it into the toolbar background's alpha, so the bar fades in from
 * transparent. Both requests are held in mDisposables, which onDestroy disposes.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.BannerSlide;
import com.lorritec.baqumall.model.QiuGouFirstCat;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.MaterialsAdapter;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialsActivity extends BaseActivity {

    @BindView(R.id.materialsRecycler)
    LRecyclerView materialsRecycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private int flag;
    /**
     * Same list instance handed to the adapter in init; materialsClassify refills it in place and
     * item clicks index into it.
     */
    private List<QiuGouFirstCat.DataBean> materialsList;
    private MaterialsAdapter materialsAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Running sum of vertical scroll deltas in pixels since the screen opened; nothing in this
     * class resets it.
     */
    private int mDistance = 0;
    /**
     * Scroll distance at which the toolbar background becomes fully opaque.
     */
    private int maxDistance = 255;
    /**
     * Holds the banner and category requests so onDestroy can cancel them before their callbacks
     * reach views of a finished activity.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_materials;
    }

    @Override
    protected void init() {

        flag = getIntent().getIntExtra("flag", 1);
        // The callback receives the toolbar's search EditText and installs two ways to search:
        // tapping its left drawable and pressing the keyboard's search key.
        setSearchListener(edit -> {

            LLog.e("0000000000000000000000000000");
            edit.setOnTouchListener((v, event) -> {
                // Index 0 of getCompoundDrawables is the left drawable, which is null when none is
                // set.
                Drawable drawable = edit.getCompoundDrawables()[0];
                LLog.e("drawable = " + drawable);
                //如果左边没有图片，不再处理
                if (drawable != null) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) {
                        LLog.e("111111111111111111");
                        return false;
                    }
                    //如果点击的位置不在图片区域，不再处理
                    if (event.getX() < (edit.getPaddingLeft()
                            + drawable.getIntrinsicWidth())) {
                        LLog.e("2222222222222222222");
                        // The icon spans from the left edge to paddingLeft plus its intrinsic
                        // width; with padding 20 and a 40px icon, a touch with x below 60 opens
                        // the search with the trimmed text, even when that text is empty.
                        startActivity(new Intent(mContext, SearchGoodsActivity.class).putExtra("keyWord", edit.getText().toString().trim()).putExtra("classifyType", "2"));
                    }
                    LLog.e("3333333333333333333");
                }
                // Returning false lets the EditText still handle the touch, so it takes focus and
                // places the cursor as usual.
                return false;
            });


            // Returns true only when a non-empty search was started; otherwise the key press is
            // left to default handling.
            edit.setOnEditorActionListener((v, actionId, event) -> {
                boolean done = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(MaterialsActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyWord = edit.getText().toString().trim();
                    if (!keyWord.equals("")) {
                        startActivity(new Intent(mContext, SearchGoodsActivity.class).putExtra("keyWord", keyWord).putExtra("classifyType", "2"));
                        done = true;
                    }
                }
                return done;
            });
        });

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
                Intent intent = new Intent(MaterialsActivity.this, ContactServiceActivity.class);
                startActivity(intent);
            }

            @Override
            public void richScan() {
                startActivity(new Intent(mContext, RichScanActivity.class));
            }

            @Override
            public void searchClick(EditText edit) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        // Two items per row; the banner header goes to the wrapping LRecyclerViewAdapter, not to
        // MaterialsAdapter.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        materialsRecycler.setLayoutManager(manager);
        materialsList = new ArrayList<>();
        materialsAdapter = new MaterialsAdapter(mContext);
        materialsAdapter.setDataList(materialsList);
        // catId and pid both carry the tapped category's id, and the position is used directly as
        // an index into materialsList.
        materialsAdapter.setOnItemClickListener(position -> {

            Intent intent = new Intent(this, SearchThirdActivity.class);
            intent.putExtra("catId", materialsList.get(position).getId());
            intent.putExtra("classifyType", "2");
            intent.putExtra("sort", "1");
            intent.putExtra("pid", materialsList.get(position).getId());
            intent.putExtra("type", "materials");
            startActivity(intent);
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(materialsAdapter);
        materialsRecycler.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh and load-more are off, so the grid changes only when materialsClassify
        // fills it.
        materialsRecycler.setPullRefreshEnabled(false);
        materialsRecycler.setLoadMoreEnabled(false);
        materialsRecycler.setHasFixedSize(true);
        // initBanner receives this header so it can find and size the banner inside it before
        // loading images.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_materials_head, null,false);
        mLRecyclerViewAdapter.addHeaderView(headView);
        initBanner(headView);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_10)
                .setColorResource(R.color.white)
                .build();
        materialsRecycler.addItemDecoration(divider);
        // Starts with a fully transparent toolbar background, matching mDistance of 0.
        setSystemBarAlpha(0);
        materialsRecycler.addOnScrollListener(mOnScrollListener);

    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down and negative when scrolling up, so the sum falls
            // back toward 0 as the list returns to the top.
            mDistance += dy;
            LLog.e("mDistance" + mDistance);
            // With maxDistance at 255 the alpha tracks the distance: 51px gives percent 0.2 and
            // alpha 51, while 300px gives 300, which setSystemBarAlpha caps at 255.
            float percent = mDistance * 1.0f / maxDistance;
            int alpha = (int) (255 * percent);
            LLog.e("alpha" + alpha);
            int color = Color.argb(alpha, 255, 255, 255);
            setSystemBarAlpha(alpha);
        }


    };

    @SuppressLint("CheckResult")
    private void initBanner(View headView) {

        BGABanner classifyBanner = (BGABanner) headView.findViewById(R.id.classifyBanner);
        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams ps = classifyBanner.getLayoutParams();
        LLog.e("classifyBanner" + classifyBanner);
        LLog.e("ps" + ps);
        // The banner is the full display width and half as tall; a 1080px-wide display gives a
        // 540px-high banner.
        ps.height = width / 2;
        ps.width = width;
        classifyBanner.setLayoutParams(ps);

        List<String> bannerList = new ArrayList<>();
        // Requests banner slides with the argument 4 and the current country id on an io thread,
        // and handles the reply on the main thread.
        mDisposables.add(RetrofitUtil.Api().getBannerSlide(4, holder.getCountryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerSlide -> {
                    if (bannerSlide.isSuccess()) {
                        List<BannerSlide.DataBean> dataBeanList = bannerSlide.getData();
                        // URLs are added in the order of dataBeanList, so a banner position maps
                        // to the same index in that list inside the click delegate below.
                        for (BannerSlide.DataBean data : dataBeanList) {
                            bannerList.add(data.getImageUrl());
                        }
                        classifyBanner.setAutoPlayAble(true);
                        classifyBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> Glide.with(this)
                                .load(model)
                                .placeholder(R.drawable.banner_img)
                                .error(R.drawable.banner_img)
                                .centerCrop()
                                .dontAnimate()
                                .into(itemView));
                        classifyBanner.setData(bannerList, null);
                        // toType "0" opens the product whose id is in href. toType "1" opens the
                        // shop whose id is in href, or the login screen when the member id is
                        // empty. Any other value does nothing.
                        classifyBanner.setDelegate((banner, itemView, img, position) -> {
                            if (TextUtils.equals(dataBeanList.get(position).getToType(), "0")) {
                                startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId", dataBeanList.get(position).getHref()));
                            } else if (TextUtils.equals(dataBeanList.get(position).getToType(), "1")) {


                                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {

                                    Intent intent = new Intent(mContext, LoginActivity.class);

                                    intent.putExtra("index", "5");


                                    startActivity(intent);

                                } else {

                                    startActivity(new Intent(mContext, ShopAcitivty.class).putExtra("companysId", dataBeanList.get(position).getHref()));


                                }
                            }
                        });
                    }


                    // The category list is requested only after the banner call returns, even when
                    // isSuccess is false. The error branch requests it as well.
                    materialsClassify();

                }, throwable -> {
                    dismissProgressDialog();
                    materialsClassify();
                }));


    }

    private void materialsClassify() {
        Map<String, String> map = new HashMap<>();
        // Requests first-level categories with the argument 2; this subscription reaches
        // mDisposables through onSubscribe rather than through a returned value.
        RetrofitUtil.Api().firstGoods(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QiuGouFirstCat>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QiuGouFirstCat qiuGouFirstCat) {
                        dismissProgressDialog();
                        // Only code "000" replaces the list; any other code leaves the grid as it
                        // was.
                        if (TextUtils.equals(qiuGouFirstCat.getCode(), "000")) {
                            // Cleared and refilled in place, so the adapter and materialsList keep
                            // sharing one object.
                            materialsList.clear();
                            materialsList.addAll(qiuGouFirstCat.getData());
                            materialsAdapter.setDataList(materialsList);
                            materialsAdapter.notifyDataSetChanged();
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

    private void setSystemBarAlpha(int alpha) {
        // mutate gives the toolbar its own drawable state, so changing the alpha does not alter
        // other views that share that background; values of 255 and above are capped at 255.
        if (alpha >= 255) {
            toolbar.getBackground().mutate().setAlpha(255);
        } else {
            toolbar.getBackground().mutate().setAlpha(alpha);
        }
    }
}
