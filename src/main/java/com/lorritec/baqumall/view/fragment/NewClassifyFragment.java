/*
 * Shows a two-column grid of material categories under a header with an image banner, plus a
 * toolbar whose search field and buttons open other activities. initView sets up the toolbar, the
 * search field's touch and search-key handling, and the grid and its header. initBanner then
 * requests the banner slides, and once that reply arrives (not on error) materialsClassify
 * requests the categories. The toolbar background starts fully transparent and grows opaque as the
 * grid scrolls, tracked through mDistance in the scroll listener. Both requests are held in a
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.lorritec.baqumall.view.fragment;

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
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.BannerSlide;
import com.lorritec.baqumall.model.QiuGouFirstCat;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.ContactServiceActivity;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.RichScanActivity;
import com.lorritec.baqumall.view.activity.SearchActivity;
import com.lorritec.baqumall.view.activity.SearchGoodsActivity;
import com.lorritec.baqumall.view.activity.SearchThirdActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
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

/**
 * The static instance makes getInstance return the same fragment until it is destroyed. Its fields, such as
 * the category list and mDistance, live as long as that object.
 */
public class NewClassifyFragment extends BaseFragment {
    private static NewClassifyFragment instance = null;
    /**
     * Creates the shared instance lazily. onDestroy clears it only when the destroyed fragment is
     * that instance, so the next call makes a new one.
     */
    public static NewClassifyFragment getInstance() {
        if (instance == null) {
            instance = new NewClassifyFragment();
        }
        return instance;
    }
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.materialsRecycler)
    LRecyclerView materialsRecycler;

    /**
     * This list is owned by the fragment and passed to the adapter. The category reply clears and
     * refills this same list, and the item click reads the clicked entry from it by position.
     */
    private List<QiuGouFirstCat.DataBean> materialsList;
    private MaterialsAdapter materialsAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    public static final String TAG = NewClassifyFragment.class.getSimpleName();
    /**
     * The sum of vertical scroll deltas since initView. maxDistance is the distance at which the
     * toolbar becomes fully opaque.
     */
    private int mDistance = 0;
    private int maxDistance = 255;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int attachLayoutId() {
        return R.layout.activity_materials;
    }

    @Override
    protected void initView(View view) {

        // The callback receives the toolbar's search EditText and attaches a touch handler and an
        // editor-action handler to it.
        setSearchListener(edit -> {
            LLog.e("0000000000000000000000000000");
            edit.setOnTouchListener((v, event) -> {
                // Index 0 of getCompoundDrawables is the left drawable.
                final int DRAWABLE_LEFT = 0;
                Drawable drawable = edit.getCompoundDrawables()[DRAWABLE_LEFT];
                LLog.e("drawable = " + drawable);
                if (drawable != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A press whose x falls within the left padding plus the drawable's
                            // width counts as a tap on the left icon. For example, padding 12 and
                            // an icon width of 48 accept any x below 60. Such a tap opens the
                            // goods search with the current text.
                            if (event.getX() < (edit.getPaddingLeft() + drawable.getIntrinsicWidth())) {
                                LLog.e("2222222222222222222");
                                startActivity(new Intent(mContext, SearchGoodsActivity.class)
                                        .putExtra("keyWord", edit.getText().toString().trim()).putExtra("classifyType", "2"));
                            }
                            LLog.e("3333333333333333333");
                            break;
                        default:
                            LLog.e("111111111111111111");
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself.
                return false;
            });

            edit.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyWord = edit.getText().toString().trim();
                    // Only a non-empty keyword opens the search and consumes the action. Otherwise
                    // false lets the default editor handling run.
                    if (!keyWord.equals("")) {

                        startActivity(new Intent(mContext, SearchGoodsActivity.class).putExtra("keyWord", keyWord).putExtra("classifyType", "2"));
                        return true;
                    }

                }
                return false;
            });
        });


        // Only the service, scan and search callbacks act. The return, menu and location callbacks
        // are empty.
        initToolBar(5, "", new ToolBarClickListener() {
            @Override
            public void returnClick() {

            }


            @Override
            public void menuClick() {


            }

            @Override
            public void locationClick() {


            }

            @Override
            public void serviceClick() {

                Intent intent = new Intent(mContext, ContactServiceActivity.class);
                startActivity(intent);
            }

            /**
             * 扫码
             */
            @Override
            public void richScan() {
                startActivity(new Intent(mContext, RichScanActivity.class));
            }

            @Override
            public void searchClick(EditText edit) {
                // Hides the keyboard before opening the separate search screen.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        }, view);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        materialsRecycler.setLayoutManager(manager);
        materialsList = new ArrayList<>();
        materialsAdapter = new MaterialsAdapter(mContext);
        materialsAdapter.setDataList(materialsList);
        // Both catId and pid carry the clicked category's id.
        materialsAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(mContext, SearchThirdActivity.class);
            intent.putExtra("catId", materialsList.get(position).getId());
            intent.putExtra("classifyType", "2");
            intent.putExtra("sort", "1");
            intent.putExtra("pid", materialsList.get(position).getId());
            intent.putExtra("type", "materials");
            startActivity(intent);
        });

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(materialsAdapter);

        materialsRecycler.setAdapter(mLRecyclerViewAdapter);

        // The grid has no refresh or paging, because the category list is loaded once, after the
        // banner reply.
        materialsRecycler.setPullRefreshEnabled(false);
        materialsRecycler.setLoadMoreEnabled(false);

        materialsRecycler.setHasFixedSize(true);
        //------------View头部----------


        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_materials_head, null, false);
        // The header goes into the wrapper rather than the grid adapter, so it sits above the
        // category items. initBanner then finds the banner inside it.
        mLRecyclerViewAdapter.addHeaderView(header);

        initBanner(header);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.dp_10)
                .setColorResource(R.color.white)
                .build();
        materialsRecycler.addItemDecoration(divider);

        // The shared instance keeps its fields, so the distance and alpha are reset here. This
        // keeps a re-created view from starting with an old scroll offset.
        mDistance = 0;
        setSystemBarAlpha(0);
        materialsRecycler.addOnScrollListener(mOnScrollListener);
    }

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes any banner or category request still running, so their callbacks do
        // not touch views that are gone. Unlike dispose, clear leaves the container usable for the
        // next view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @SuppressLint("CheckResult")
    private void initBanner(View headView) {
        BGABanner classifyBanner = headView.findViewById(R.id.classifyBanner);
        //设置banner高度

        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams ps = classifyBanner.getLayoutParams();
        LLog.e("classifyBanner" + classifyBanner);
        LLog.e("ps" + ps);
        // The banner is sized 2:1 to the display width. For example, a display 1080 px wide gives
        // a banner 540 px high.
        ps.height = width / 2;
        ps.width = width;
        classifyBanner.setLayoutParams(ps);
        final List<String> bannerList = new ArrayList<>();
        // Adding the request to disposables lets onDestroyView cancel it.
        disposables.add(RetrofitUtil.Api().getBannerSlide(4, holder.getCountryId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bannerSlide -> {
            // A reply that is not a success shows no banner, but the categories are still
            // requested below.
            if (bannerSlide.isSuccess()) {
                List<BannerSlide.DataBean> dataBeanList = bannerSlide.getData();
                // bannerList holds the image URLs in the same order as dataBeanList, so a click
                // position indexes both lists.
                for (BannerSlide.DataBean data : dataBeanList) {
                    bannerList.add(data.getImageUrl());
                }
                //加载网络图片
                classifyBanner.setAutoPlayAble(true);
                classifyBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> Glide.with(mContext)
                        .load(model)
                        .placeholder(R.drawable.banner_img)
                        .error(R.drawable.banner_img)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView));
                classifyBanner.setData(bannerList, null);
                classifyBanner.setDelegate((banner, itemView, img, position) -> {
                    // toType "0" opens the goods page with href as the goods id. "1" opens the
                    // shop with href as the company id, or the login screen first when the member
                    // id is empty. Any other value does nothing.
                    if (TextUtils.equals(dataBeanList.get(position).getToType(), "0")) {
                        startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId",
                                dataBeanList.get(position).getHref()));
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
            // The category request starts only after the banner reply, so the two requests run one
            // after the other.
            materialsClassify();

        }, throwable -> {
            dismissProgressDialog();
        }));
    }

    /**
     * 材料分类请求网络数据
     */
    private void materialsClassify() {
        Map<String, String> map = new HashMap<>();
        RetrofitUtil.Api().firstGoods(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QiuGouFirstCat>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets onDestroyView cancel it.
                disposables.add(d);
            }

            @Override
            public void onNext(QiuGouFirstCat qiuGouFirstCat) {
                dismissProgressDialog();
                // Only code "000" replaces the list. On any other code or an error, the grid keeps
                // its current items.
                if (TextUtils.equals(qiuGouFirstCat.getCode(), "000")) {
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


    /**
     * Alpha is capped at 255, so a computed 300 becomes 255. mutate gives the toolbar its own
     * drawable state, so the change does not reach other views sharing that drawable.
     */
    private void setSystemBarAlpha(int alpha) {
        if (alpha >= 255) {
            toolbar.getBackground().mutate().setAlpha(255);
        } else {
            toolbar.getBackground().mutate().setAlpha(alpha);
        }

    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // mDistance accumulates dy, so it is the offset from where tracking began. For
            // example, after 100 px down, percent is 100/255 ≈ 0.39 and alpha is 100. From 255 px
            // on, the toolbar is opaque.
            mDistance += dy;
            LLog.e("mDistance" + mDistance);
            float percent = mDistance * 1.0f / maxDistance;
            int alpha = (int) (255 * percent);
            LLog.e("alpha" + alpha);
            int color = Color.argb(alpha, 255, 255, 255);
            setSystemBarAlpha(alpha);
        }
    };
}
