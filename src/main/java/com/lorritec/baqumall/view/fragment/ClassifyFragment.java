/*
 * Shows the shop's category screen: a toolbar whose background alpha follows the scroll distance,
 * a banner header, and a list of parent categories with child entries. initView wires up the
 * toolbar and the search box, builds the adapter over classifyList and adds the banner header, and
 * initBanner starts the banner request. When the banner request delivers any response, successful
 * or not, marketClassify then fetches the category list and refills classifyList in place; a
 * thrown error stops both and only closes the progress dialog. Taps on banners, categories, the
 * search box and the toolbar icons start other activities with extras such as catId, classifyType
 * and keyWord. All requests are held in compositeDisposable and are cleared in onDestroyView.
 */
package com.lorritec.baqumall.view.fragment;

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
import com.lorritec.baqumall.model.MarketClassify;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.ContactServiceActivity;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.RichScanActivity;
import com.lorritec.baqumall.view.activity.SearchGoodsActivity;
import com.lorritec.baqumall.view.activity.SearchThirdActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.lorritec.baqumall.view.adapter.ClassifyAdapter;
import com.bumptech.glide.Glide;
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
 * mContext, holder, initToolBar, setSearchListener and the progress dialog helpers used here are
 * inherited, since this class does not declare them.
 */
public class ClassifyFragment extends BaseFragment {
    public static final String TAG = "ClassifyFragment";

    @BindView(R.id.classifyRecycler)
    LRecyclerView classifyRecycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created lazily on the first getInstance call and shared by every later call.
     */
    private static ClassifyFragment instance = null;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private List<MarketClassify.DataBean> classifyList;
    private ClassifyAdapter classifyAdapter;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Creates the single instance on the first call; every later call returns that same object,
     * even after its view has been destroyed.
     */
    public static ClassifyFragment getInstance() {
        if(instance == null){
            instance = new ClassifyFragment();
        }
        return instance;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_classify;
    }

    @Override
    protected void initView(View view) {
        // setSearchListener hands over the toolbar's search EditText; both handlers below open
        // SearchGoodsActivity with classifyType "0".
        setSearchListener(edit -> {
            LLog.e("0000000000000000000000000000");
            // Checks whether a press lands on the left compound drawable. With left padding 16 and
            // a 24-pixel icon, an ACTION_DOWN at x=30 opens the search with the current text,
            // while one at x=50 does not; returning false lets the EditText still handle the touch
            // as usual.
            edit.setOnTouchListener((v, event) -> {
                Drawable drawable = edit.getCompoundDrawables()[0];
                LLog.e("drawable = " + drawable);
                if (drawable != null) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) {
                        LLog.e("111111111111111111");
                    } else {
                        // 点击左侧搜索图标时跳转搜索页面
                        if (event.getX() < edit.getPaddingLeft() + drawable.getIntrinsicWidth()) {
                            LLog.e("2222222222222222222");
                            startActivity(new Intent(mContext, SearchGoodsActivity.class)
                                    .putExtra("keyWord", edit.getText().toString().trim())
                                    .putExtra("classifyType", "0"));
                        }
                        LLog.e("3333333333333333333");
                    }
                }
                return false;
            });
            // Runs when the keyboard's search key is pressed; an empty keyword returns false, so
            // no search opens and the action is left to default handling.
            edit.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击键盘的搜索按钮
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the keyword is checked, so it closes even when
                    // the box is empty.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyWord = edit.getText().toString().trim();
                    if(!keyWord.equals("")){
                        startActivity(new Intent(mContext, SearchGoodsActivity.class)
                                .putExtra("keyWord", keyWord)
                                .putExtra("classifyType", "0"));
                        return true;
                    }
                }
                return false;
            });
        });
        // Only serviceClick and richScan act here; the other callbacks are empty, and searching is
        // handled by setSearchListener above.
        initToolBar(6, "", new ToolBarClickListener() {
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
                Intent intent = new Intent(getContext(), ContactServiceActivity.class);
                startActivity(intent);
            }

            @Override
            public void richScan() {
                startActivity(new Intent(mContext, RichScanActivity.class));
            }

            @Override
            public void searchClick(EditText edit) {

            }
        }, view);

        // marketClassify clears and refills this same list, and the click listeners below index
        // into it.
        classifyList = new ArrayList<>();

        classifyAdapter = new ClassifyAdapter(mContext);
        // On a child tap, parentPosition picks the category in classifyList and position picks the
        // entry in its getGoodsErList. For example, position 2 with parentPosition 0 sends the id
        // of the first category's third child as both catId and pid.
        classifyAdapter.setClassifyItemClickListern((position, parentPosition) -> {
            Intent intent = new Intent(mContext, SearchThirdActivity.class);
            intent.putExtra("catId", classifyList.get(parentPosition).getGoodsErList().get(position).getId())
                    .putExtra("pid", classifyList.get(parentPosition).getGoodsErList().get(position).getId())
                    .putExtra("classifyType", "0");
            startActivity(intent);
        });
        // On a parent tap, the category's own id is sent to SearchGoodsActivity.
        classifyAdapter.setClassifyParentItemClickListern(position -> {
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("catId", classifyList.get(position).getId());
            intent.putExtra("classifyType", "0");
            startActivity(intent);
        });
        classifyAdapter.setDataList(classifyList);
        // Wrapping the adapter in LRecyclerViewAdapter is what allows addHeaderView below; with
        // pull-to-refresh and load-more both off, the list is filled only by marketClassify.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(classifyAdapter);
        classifyRecycler.setAdapter(mLRecyclerViewAdapter);
        classifyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        classifyRecycler.setPullRefreshEnabled(false);
        classifyRecycler.setLoadMoreEnabled(false);
        classifyRecycler.setNestedScrollingEnabled(false);

        // Inflated with a null parent and attached as the list's first row by addHeaderView.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_classify_head, null, false);
        initBanner(header);
        mLRecyclerViewAdapter.addHeaderView(header);

        // The scroll distance starts again at zero each time the view is built, to match the fully
        // transparent toolbar set next.
        mDistance = 0;
        setSystemBarAlpha(0);

        classifyRecycler.addOnScrollListener(mOnScrollListener);
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    /**
     * Nothing is loaded here; loading starts from initBanner during initView.
     */
    @Override
    public void onDestroyView() {
        // Clearing disposes the banner and category requests so their callbacks stop once the view
        // is gone; the dialog is closed in case a request was still pending.
        compositeDisposable.clear();
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * Sizes the banner to the full display width at a 2:1 ratio (for example, 1080 px wide gives
     * 540 px high), then starts the banner request.
     */
    private void initBanner(View headView) {
        BGABanner classifyBanner = headView.findViewById(R.id.classifyBanner);
        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams ps = classifyBanner.getLayoutParams();
        LLog.e("classifyBanner" + classifyBanner);
        LLog.e("ps" + ps);
        ps.height = width / 2;
        ps.width = width;
        classifyBanner.setLayoutParams(ps);
        // Image URLs are added in response order, so banner position i matches entry i of
        // dataBeanList in the click delegate.
        List<String> bannerList = new ArrayList<>();
        showProgressDialog();

        // The progress dialog shown above is closed by marketClassify() or by this error handler.
        // The category list is requested after any banner response.
        compositeDisposable.add(RetrofitUtil.Api().getBannerSlide(3, holder.getCountryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerSlide -> {
                    // A response that is not a success still goes on to marketClassify, so the
                    // categories load even without banners.
                    if (bannerSlide.isSuccess()) {
                        List<BannerSlide.DataBean> dataBeanList = bannerSlide.getData();
                        for (BannerSlide.DataBean data : dataBeanList) {
                            bannerList.add(data.getImageUrl());
                        }
                        classifyBanner.setAutoPlayAble(true);
                        // Each banner item is an ImageView loaded from its URL, with banner_img
                        // shown while loading or if the load fails.
                        classifyBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
                            Glide.with(mContext).load(model)
                                    .placeholder(R.drawable.banner_img)
                                    .error(R.drawable.banner_img)
                                    .centerCrop()
                                    .dontAnimate()
                                    .into(itemView);
                        });
                        classifyBanner.setData(bannerList, null);
                        // toType 为 "0" 时打开商品详情，为 "1" 时打开店铺（需登录）
                        classifyBanner.setDelegate((banner, itemView, img, position) -> {
                            // A toType other than "0" or "1" does nothing on tap.
                            if (TextUtils.equals(dataBeanList.get(position).getToType(), "0")) {
                                startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId", dataBeanList.get(position).getHref()));
                            } else if (TextUtils.equals(dataBeanList.get(position).getToType(), "1")) {
                                // An empty member id is treated as logged out, which sends the
                                // user to LoginActivity with index "5" instead of opening the
                                // shop.
                                if (TextUtils.isEmpty(holder.getMemberInfo().getId()))  {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra("index", "5");
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(mContext, ShopAcitivty.class).putExtra("companysId", dataBeanList.get(position).getHref()));
                                }
                            }
                        });
                        marketClassify();
                    } else {
                        marketClassify();
                    }
                }, throwable -> dismissProgressDialog()));
    }

    /**
     * Requests categories with type "0" and sort "1". Only code "000" replaces the list; any other
     * code, or an error, only closes the progress dialog and leaves the current list as it is.
     */
    private void marketClassify() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("sort", "1");
        LLog.d("" + map);
        RetrofitUtil.Api().marketClassify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketClassify>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added in onSubscribe, so onDestroyView can dispose
                        // of this request as well.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MarketClassify marketClassify) {
                        dismissProgressDialog();
                        if (TextUtils.equals(marketClassify.getCode(), "000")) {
                            // Calling clear and then addAll keeps the same list object that the
                            // click listeners read from.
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

    /**
     * Total vertical scroll of the list in pixels, summed from dy; it grows when scrolling down
     * and shrinks when scrolling up.
     */
    private int mDistance = 0;
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque.
     */
    private int maxDistance = 255;//设置最大透明度的距离

    /**
     * 监听滑动距离
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Because maxDistance is 255, alpha comes out about equal to mDistance: 51 px gives a
            // percent of 0.2 and an alpha of 51, and from 255 px on, setSystemBarAlpha caps the
            // value at 255.
            mDistance += dy;
            LLog.e("mDistance" + mDistance);

            //0~1改变透明度
            float percent = mDistance * 1.0f / maxDistance;
            int alpha = (int) (255 * percent);
            LLog.e("alpha" + alpha);
            Color.argb(alpha, 255, 255, 255);
            //改变背景透明度
            setSystemBarAlpha(alpha);
        }
    };

    /**
     * 设置标题栏背景透明度
     */
    private void setSystemBarAlpha(int alpha) {
        // Values of 255 or more are capped at 255; mutate() gives the toolbar background its own
        // drawable state, so the alpha change does not spread to other users of the same drawable.
        if (alpha >= 255) {
            toolbar.getBackground().mutate().setAlpha(255);
        } else {
            toolbar.getBackground().mutate().setAlpha(alpha);
        }
    }

    /**
     * 二次点击事件
     */
    public void onDoubleClick() {
        // Only shows a toast with the category label; it neither scrolls nor reloads.
        Utils.toastError(mContext, "分类");
    }
}
