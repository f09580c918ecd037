/*
 * Drives a shop home screen: a pull-to-refresh scroll page with an image banner, a rotating notice
 * strip, exchange-rate labels, two horizontal package rows, several ad slots and a paged
 * two-column list of recommended goods. Loading is one chain of RxJava requests. Each stage starts
 * the next from its onNext: homeBanner, then homeNews, then parities, then homeFlashList for sorts
 * "1" and "3", each of which calls homeAD, which resets paging and calls recommendedGoodsHome. Any
 * onError ends its branch and closes the progress dialog and the refresh and load-more animations;
 * a normal run closes them in recommendedGoodsHome, or in parities when its code is not "000".
 * Pull-to-refresh and refreshNewHome restart the chain from the banner, while load-more only
 * advances pageNum and fetches one more recommendation page.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.FlashBean;
import com.lorritec.baqumall.model.HomeAD;
import com.lorritec.baqumall.model.HomeBanner;
import com.lorritec.baqumall.model.HomeNewsBean;
import com.lorritec.baqumall.model.Parities;
import com.lorritec.baqumall.model.RecommendedGoodsHome;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.ClassifyActivity;
import com.lorritec.baqumall.view.activity.ContactServiceActivity;
import com.lorritec.baqumall.view.activity.FlashActivity;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.LookingActivity;
import com.lorritec.baqumall.view.activity.MaterialsActivity;
import com.lorritec.baqumall.view.activity.RichScanActivity;
import com.lorritec.baqumall.view.activity.RichTextActivity;
import com.lorritec.baqumall.view.activity.SearchActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.lorritec.baqumall.view.activity.SpellGroupActivity;
import com.lorritec.baqumall.view.adapter.FlashAdapter;
import com.lorritec.baqumall.view.adapter.HomeAD1Adapter;
import com.lorritec.baqumall.view.adapter.RecommendationAdapter;
import com.lorritec.baqumall.view.widget.GridSpacingItemDecoration;
import com.lorritec.baqumall.view.widget.MyNestedScroll;
import com.lorritec.baqumall.view.widget.StartSnapHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomeFragment extends BaseFragment {
    /**
     * Shared instance handed out by getInstance. It is created on the first call and kept in this
     * static field, so every later call returns that same fragment object.
     */
    private static NewHomeFragment instance = null;

    public static NewHomeFragment getInstance() {
        if (instance == null) {
            instance = new NewHomeFragment();
        }
        return instance;
    }

    /**
     * Arrow images beside the notice strip. Their clicks in onViewClicked step homeViewAnimator
     * back or forward by hand and restart the automatic rotation timer.
     */
    @BindView(R.id.notice_left_img)
    ImageView noticeLeftImg;
    @BindView(R.id.notice_right_img)
    ImageView noticeRightImg;
    /**
     * Holds one TextView per news item built by homeNews. MyRunnable advances it one child every
     * 4000 ms, and the arrow images move it by hand.
     */
    @BindView(R.id.homeViewAnimator)
    ViewAnimator homeViewAnimator;
    /**
     * Its background alpha follows the scroll offset through setSystemBarAlpha. Its visibility is
     * switched by the refresh listener so it does not cover the pull-down header.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homeMyNestedScroll)
    MyNestedScroll homeMyNestedScroll;
    /**
     * Image carousel sized to half the screen width in initBanner. Its adapter, data, click
     * delegate and autoplay are set in homeBanner's success callback.
     */
    @BindView(R.id.homeBanner)
    BGABanner homeBanner;
    /**
     * Horizontal rows for the two package sorts: the first shows sort "1" and the second sort "3".
     * These match the sort extras that the two "more" links pass to FlashActivity.
     */
    @BindView(R.id.flashRecyclerView)
    RecyclerView flashRecyclerView;
    @BindView(R.id.flashRecyclerView2)
    RecyclerView flashRecyclerView2;
    /**
     * Rate labels written by parities in the form ￥1=$rate and ￥1=AEDrate.
     */
    @BindView(R.id.dollar)
    TextView dollar;
    @BindView(R.id.aed)
    TextView aed;
    @BindView(R.id.flashMoreLinear)
    LinearLayout flashMoreLinear;
    /**
     * Two-column grid for the ads whose position text names the first home ad slot. homeAD fills
     * it.
     */
    @BindView(R.id.homeAD1Recycler)
    RecyclerView homeAD1Recycler;
    /**
     * Single images for home ad slots 2 to 6, in that order. advertisingFigure5 is also resized in
     * initHomeAD2.
     */
    @BindView(R.id.advertisingFigure5)
    ImageView advertisingFigure5;
    @BindView(R.id.advertisingFigure6)
    ImageView advertisingFigure6;
    @BindView(R.id.advertisingFigure7)
    ImageView advertisingFigure7;
    @BindView(R.id.advertisingFigure8)
    ImageView advertisingFigure8;
    @BindView(R.id.advertisingFigure9)
    ImageView advertisingFigure9;
    /**
     * Handles pull-to-refresh, which restarts the whole load chain, and load-more, which fetches
     * the next page of recommended goods.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recommendationRecycler)
    RecyclerView recommendationRecycler;
    private RecommendationAdapter recommendationAdapter;

    /**
     * Current notice-strip animations. MyRunnable and the two arrow clicks reassign them, so
     * automatic and manual steps can slide in different directions.
     */
    private Animation in;
    private Animation out;

    private List<HomeBanner.DataBean> bannerList;
    /**
     * Latest rates from parities, kept so each recommendation page can pass them to its adapter.
     * They stay 0.0 until parities succeeds.
     */
    private double aedRate;
    private double dollarRate;
    private FlashAdapter flashAdapter;
    private FlashAdapter flashAdapter2;
    /**
     * Backing lists for the two package adapters. homeFlashList clears and refills them in place,
     * so the adapters and the click listeners keep reading the same list objects.
     */
    private List<FlashBean.DataBean> flashList;
    private List<FlashBean.DataBean> flashList2;
    private HomeAD1Adapter homeAD1Adapter;
    /**
     * Ads for the first slot only. Slots 2 to 6 do not go into a list; they are loaded straight
     * into advertisingFigure5 to 9.
     */
    private List<HomeAD.DataBean> homeAD1;
    /**
     * Scroll distance in pixels over which the toolbar goes from fully transparent to opaque. It
     * is the divisor in the scroll listener.
     */
    private int maxDistance = 255;
    /**
     * Size of the last non-empty recommendation page received, or 0 after an empty page.
     */
    private int requestPageNum = 0;
    /**
     * One-based page of recommended goods last requested. Load-more increments it before the
     * request, homeAD resets it to 1, and an empty page or an error steps it back by one.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every recommendation request.
     */
    private int pageSize = 10;
    private boolean isRefresh;
    /**
     * Accumulates recommended goods across pages. The adapter and the item click both index into
     * this same list. It is cleared by homeAD before page 1 and again when page 1 arrives.
     */
    private List<RecommendedGoodsHome.DataBean> recommendedGoodsList = new ArrayList<>();

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_new_home_fragment;
    }

    @Override
    protected void initView(final View view) {
        // The service and scan callbacks open their screens and the menu callback only shows a
        // toast. The return, location and search callbacks do nothing.
        initToolBar(4, (String) getResources().getText(R.string.Praise), new ToolBarClickListener() {
            @Override
            public void returnClick() {

            }

            @Override
            public void menuClick() {
                Utils.toastError(mContext, "点击了menu");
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

        // Tapping the search area opens SearchActivity instead of searching on this screen.
        setSearchIntentClickListener(() -> startActivity(new Intent(mContext, SearchActivity.class)));
        initSmartRefreshLayout();
        // Starts with a fully transparent toolbar background, which matches a scroll offset of 0.
        // initMyScrollview raises the alpha as the page scrolls.
        setSystemBarAlpha(0);
        initMyScrollview();
        // The order of these calls matters. initViewAnimator creates myHandler and mRunnable,
        // which homeNews and the arrow clicks use. Each list setup creates the list its adapter is
        // bound to before any request callback clears or fills it.
        initBanner();
        initViewAnimator();
        initFlashBanner();
        initHomeAD1();
        initHomeAD2();
        initRecommendation();
    }


    @Override
    protected void initData() throws NullPointerException {
        // Starts the whole request chain. Every later section is loaded from inside the response
        // callback of the stage before it.
        homeBanner();
    }

    //    刷新与加载
    private void initSmartRefreshLayout() {
//        下拉可以刷新
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getResources().getString(R.string.The_drop_down_can_refresh);

//         松开立即刷新
        ClassicsHeader.REFRESH_HEADER_RELEASE = getResources().getString(R.string.Release_instant_refresh);
//         刷新完成
        ClassicsHeader.REFRESH_HEADER_FINISH = getResources().getString(R.string.Refresh_to_complete);
//         正在刷新
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getResources().getString(R.string.Is_refreshing);
//        上次更新
        String language = Store.getLanguageLocal(mContext);
        LLog.e("language = " + language);
        // For Chinese, the last-update text keeps a label before the time. Other languages show
        // only the month-day hour:minute pattern.
        if (TextUtils.equals(language, "zh")) {
            ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        } else {
            ClassicsHeader.REFRESH_HEADER_LASTTIME = "M-d HH:mm";
        }

//        加载中
        ClassicsFooter.REFRESH_FOOTER_LOADING = getResources().getString(R.string.Being_loaded);
//        加载完成
        ClassicsFooter.REFRESH_FOOTER_FINISH = getResources().getString(R.string.loaded);
        // The ClassicsHeader and ClassicsFooter texts assigned above are static fields. They
        // therefore apply to every classic header and footer in the process, not only to the two
        // built here.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        // A pull restarts the full chain from homeBanner, so banner, news, rates, packages, ads
        // and page 1 of the recommendations are all reloaded.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            isRefresh = true;
            homeBanner();
        });
        // Load-more advances the page before requesting it. If that page is empty or fails,
        // recommendedGoodsHome steps pageNum back, so the next load-more asks for the same page
        // again. Example: pageNum 2 becomes 3, an empty reply returns it to 2, and the next pull
        // asks for 3 again.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pageNum++;
            recommendedGoodsHome();
        });

        // Keeps the toolbar out of the way of the refresh header. It is hidden while the layout is
        // in a header state and shown again in the other states.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                LLog.e("headerHeight1 =" + headerHeight);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                LLog.e("headerHeight3 =" + headerHeight);
                // Shows the toolbar again only once a finishing state has set the flag. During an
                // ordinary pull the flag is false, so the toolbar stays hidden while the header
                // moves.
                if (isOnHeaderReleasing) {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Any header state hides the toolbar and clears the flag. Every other state shows
                // the toolbar.
                if (newState.isHeader()) {
                    isOnHeaderReleasing = false;
                    toolbar.setVisibility(View.INVISIBLE);
                    LLog.e(">>>>>>>>>>>>>>>>>>>>>>");
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
                // This check runs after the isHeader branch. A state that is both a header state
                // and finishing therefore leaves the flag true, even though the toolbar was just
                // hidden, and onHeaderReleasing can then show it again.
                if (newState.finishing) {
                    isOnHeaderReleasing = true;
                }
            }
        });
    }

    /**
     * Set when the refresh layout reports a finishing state and cleared by any header state.
     * onHeaderReleasing reads it. It starts as false.
     */
    private boolean isOnHeaderReleasing;

    private void initMyScrollview() {
        // Maps the vertical offset to toolbar alpha: percent = scrollY / maxDistance and alpha =
        // 255 * percent. With maxDistance 255, scrollY 100 gives alpha 100, or possibly 99 after
        // float rounding. Any offset of 255 or more gives 255 or more, which setSystemBarAlpha
        // clamps.
        homeMyNestedScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            LLog.e("scrollY" + scrollY);
            // 处理动态的渐变
            float percent = scrollY * 1.0f / maxDistance;
            int alpha = (int) (255 * percent);
            setSystemBarAlpha(alpha);
        });
    }

    /**
     * 设置标题栏背景的透明度
     *
     * @param alpha
     */
    private void setSystemBarAlpha(int alpha) {
        // Caps the large values produced by deep scrolling at 255, which is fully opaque. mutate()
        // gives this toolbar its own drawable state, so changing the alpha does not alter other
        // views that share the same background resource.
        if (alpha >= 255) {
            toolbar.getBackground().mutate().setAlpha(255);
        } else {
            toolbar.getBackground().mutate().setAlpha(alpha);
        }
    }

    private void initBanner() {
//        基于宽度自适应
        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams ps = homeBanner.getLayoutParams();
        ps.height = width / 2;
        ps.width = width;
        homeBanner.setLayoutParams(ps);
        // Created here because homeBanner's callback clears this list, fills it and passes it to
        // the banner's setData.
        bannerList = new ArrayList<>();
    }


    /**
     * Created with the no-argument constructor on the thread that runs initViewAnimator, so posted
     * runnables run on that thread's looper. It carries the 4000 ms notice rotation.
     */
    private Handler myHandler;
    /**
     * A single runnable instance. removeCallbacks can then cancel exactly the pending rotation
     * before a new one is posted.
     */
    private MyRunnable mRunnable;

    private void initViewAnimator() {
        myHandler = new Handler();
        mRunnable = new MyRunnable();
        in = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_in);
        out = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_out);
        homeViewAnimator.setInAnimation(in);
        homeViewAnimator.setOutAnimation(out);
        // Makes the first child animate in as well when the animator is first displayed, not only
        // on later switches.
        homeViewAnimator.setAnimateFirstView(true);
    }

    /**
     * Each run reloads the left-in and right-out animations because the arrow clicks may have
     * swapped in others. It then advances one notice and reposts itself, giving one step every
     * 4000 ms until removeCallbacks cancels it.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            in = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_in);
            out = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_out);
            homeViewAnimator.setInAnimation(in);
            homeViewAnimator.setOutAnimation(out);
            homeViewAnimator.showNext();
            myHandler.postDelayed(mRunnable, 4000);
        }
    }


    /**
     * Builds one notice line: a single line cut with an ellipsis at the end, in 12 sp text. A
     * click opens RichTextActivity with the shown title as "content" and the news id as "id".
     */
    private TextView CreateTextView(String str, final String id) {
        TextView textView = new TextView(mContext);
        textView.setLines(1);
//        单行显示,超出部分末尾显示省略号
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(mContext.getResources().getColor(R.color.textview_small));
        textView.setTextSize(12);
        final String text = str;
        textView.setText(str);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RichTextActivity.class)
                        .putExtra("content", text)
                        .putExtra("id", id)
                );
            }
        });
        return textView;
    }

    /**
     * Sets up both package rows in the same way: horizontal linear layout, a StartSnapHelper, and
     * an adapter bound to its own list. A click reads goodsId from that row's list at the clicked
     * position and opens GoodsInfoActivity with isFlash set to true.
     */
    private void initFlashBanner() {
//        横向滑动
        flashList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        flashRecyclerView.setLayoutManager(linearLayoutManager);
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(flashRecyclerView);
        flashAdapter = new FlashAdapter(mContext);
        // The position indexes flashList, so the list must match what the adapter shows.
        // homeFlashList refills it in place and then notifies the adapter.
        flashAdapter.setOnItemClickListern(position -> {
            startActivity(new Intent(mContext, GoodsInfoActivity.class)
                    .putExtra("goodsId", flashList.get(position).getId())
                    .putExtra("isFlash", true));
        });
        // The adapter receives the same list object that homeFlashList later clears and refills.
        flashAdapter.setDataList(flashList);
        flashRecyclerView.setAdapter(flashAdapter);


        flashList2 = new ArrayList<>();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        flashRecyclerView2.setLayoutManager(linearLayoutManager2);
        StartSnapHelper snapHelper2 = new StartSnapHelper();
        snapHelper2.attachToRecyclerView(flashRecyclerView2);
        flashAdapter2 = new FlashAdapter(mContext);
        flashAdapter2.setOnItemClickListern(position -> {
            startActivity(new Intent(mContext, GoodsInfoActivity.class)
                    .putExtra("goodsId", flashList2.get(position).getId())
                    .putExtra("isFlash", true));
        });
        flashAdapter2.setDataList(flashList2);
        flashRecyclerView2.setAdapter(flashAdapter2);

    }

    /**
     * Two-column grid for the first ad slot, with a GridSpacingItemDecoration given the same span
     * count of 2.
     */
    private void initHomeAD1() {
        homeAD1 = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        homeAD1Recycler.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2, 10, 10, false);
        homeAD1Recycler.addItemDecoration(spacingItemDecoration);
        homeAD1Adapter = new HomeAD1Adapter(mContext);
        homeAD1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // toType "0" opens a product with href as goodsId. toType "1" opens a store with
                // href as companysId, but only when the member id is non-empty; otherwise it opens
                // LoginActivity with index "5". Any other toType does nothing. The banner and ad
                // slots 2 to 6 use the same routing.
                if (TextUtils.equals(homeAD1.get(position).getToType(), "0")) {
                    startActivity(new Intent(mContext, GoodsInfoActivity.class)
                            .putExtra("goodsId", homeAD1.get(position).getHref()));
                } else if (TextUtils.equals(homeAD1.get(position).getToType(), "1")) {

                    if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("index", "5");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, ShopAcitivty.class)
                                .putExtra("companysId", homeAD1.get(position).getHref()));
                    }
                }
            }
        });
        homeAD1Adapter.setDataList(homeAD1);
        homeAD1Recycler.setAdapter(homeAD1Adapter);

    }

    private void initHomeAD2() {
        // Sizes ad slot 2 at a 13:4 ratio from the screen width minus 10 dp in pixels. Example: a
        // width of 1050 px gives a height of 1050 * 4 / 13 = 323 px after integer division. Only
        // advertisingFigure5 is resized here.
        int width = Utils.getDisplayWidth(mContext) - Utils.dip2px(10, mContext);
        ViewGroup.LayoutParams ps = advertisingFigure5.getLayoutParams();
        ps.height = width * 4 / 13;
        ps.width = width;
        advertisingFigure5.setLayoutParams(ps);
    }


    private void initRecommendation() {
        // Nested scrolling is turned off so the list moves with the outer MyNestedScroll instead
        // of scrolling on its own. setHasFixedSize tells RecyclerView that adapter changes do not
        // change the view's own size.
        recommendationRecycler.setHasFixedSize(true);
        recommendationRecycler.setNestedScrollingEnabled(false);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        recommendationRecycler.setLayoutManager(linearLayoutManager);
        recommendationAdapter = new RecommendationAdapter(mContext);
        recommendationAdapter.setDataList(recommendedGoodsList);
        // Reads the id from recommendedGoodsList at the clicked position, which is the same list
        // the adapter was given.
        recommendationAdapter.setOnItemClickListener(position -> {
            LLog.e("goodsId = " + recommendedGoodsList.get(position).getId());
            startActivity(new Intent(mContext, GoodsInfoActivity.class)
                    .putExtra("goodsId", recommendedGoodsList.get(position).getId()));
        });
        recommendationRecycler.setAdapter(recommendationAdapter);
        recommendationAdapter.notifyDataSetChanged();
    }


    /**
     * Only shows a toast with a fixed text.
     */
    public void onDoubleClick() {
        Utils.toastError(mContext, "首页");
    }


    @Override
    public void onDestroy() {
        // Removes the pending rotation so the handler stops posting MyRunnable against the views
        // of a destroyed fragment. The null check covers a fragment destroyed before
        // initViewAnimator ran, when myHandler is also null.
        super.onDestroy();
        //销毁时停止公告的自动切换
        if (mRunnable != null) {
            myHandler.removeCallbacks(mRunnable);
        }
    }


    /**
     * Routes the bound clicks. The two "more" links open FlashActivity with the sort values
     * homeFlashList uses, "1" and "3". The category buttons pass a classifyType and sort pair. The
     * arrows step the notice strip by hand.
     */
    @OnClick({R.id.buyTv, R.id.buyLinear, R.id.flashMoreLinear, R.id.flashMoreLinear2, R.id.mallTv,
            R.id.groupTv, R.id.supermarketTv, R.id.materialsTv,
            R.id.notice_left_img, R.id.notice_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flashMoreLinear:
                startActivity(new Intent(mContext, FlashActivity.class).putExtra("sort", "1")
                        .putExtra("title", "优惠套餐"));
                break;
            case R.id.flashMoreLinear2:
                startActivity(new Intent(mContext, FlashActivity.class).putExtra("sort", "3")
                        .putExtra("title", "商城套餐"));
                break;
            case R.id.buyTv:
                startActivity(new Intent(mContext, LookingActivity.class));
                break;
            case R.id.mallTv:
                startActivity(new Intent(mContext, ClassifyActivity.class)
                        .putExtra("classifyType", "0").putExtra("sort", "1"));
                break;
            case R.id.groupTv:
                startActivity(new Intent(mContext, SpellGroupActivity.class));
                break;
            case R.id.supermarketTv:
                startActivity(new Intent(mContext, ClassifyActivity.class)
                        .putExtra("classifyType", "3").putExtra("sort", "2"));
                break;
            case R.id.materialsTv:
                startActivity(new Intent(mContext, MaterialsActivity.class)
                        .putExtra("classifyType", "2").putExtra("sort", "1"));
                break;
            case R.id.notice_left_img:
                // Cancels the pending auto step first so a manual step and an auto step do not
                // land together. It then plays right-in and left-out and goes back one notice.
                // Reposting restarts the 4000 ms wait from this click.
                myHandler.removeCallbacks(mRunnable);
                in = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_in);
                out = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_out);
                homeViewAnimator.setInAnimation(in);
                homeViewAnimator.setOutAnimation(out);
                homeViewAnimator.showPrevious();
                myHandler.postDelayed(mRunnable, 4000);
                break;
            case R.id.notice_right_img:
                // Works like the left arrow but moves forward with the platform slide animations.
                // MyRunnable loads its own animations again on the next automatic step.
                myHandler.removeCallbacks(mRunnable);
                in = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
                out = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right);
                homeViewAnimator.setInAnimation(in);
                homeViewAnimator.setOutAnimation(out);
                homeViewAnimator.showNext();
                myHandler.postDelayed(mRunnable, 4000);
                break;
        }
    }

    /**
     * banner
     */
    private void homeBanner() {
        // First link of the load chain. The dialog shown here is closed by any onError, by
        // parities on a failing code, or by recommendedGoodsHome.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("sort", "1");
        // countryId comes from holder and is also sent with the package and recommendation
        // requests, so a country change takes effect on the next run of the chain.
        map.put("countryId", holder.getCountryId());
        LLog.d(map + "");
        RetrofitUtil.Api().homeBanner(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeBanner>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeBanner homeBanner) {
                        // Code "000" means success. With any other code the banner is left as it
                        // was, but the chain still moves on to homeNews.
                        if (TextUtils.equals(homeBanner.getCode(), "000")) {
                            bannerList.clear();
                            bannerList.addAll(homeBanner.getData());
                            // Adapter, data and click delegate are set only when at least one item
                            // arrives. An empty successful reply clears bannerList without calling
                            // setData.
                            if (homeBanner.getData().size() > 0) {
                                NewHomeFragment.this.homeBanner.setAdapter((banner, itemView, model, position) -> {
                                    HomeBanner.DataBean dataBean = (HomeBanner.DataBean) model;
                                    GlideUtils.loadImageView(mContext, dataBean.getImageUrl(), (ImageView) itemView, R.drawable.banner_img);
                                });

                                NewHomeFragment.this.homeBanner.setData(bannerList, null);
                                NewHomeFragment.this.homeBanner.setDelegate((banner, itemView, model, position) -> {
                                    HomeBanner.DataBean dataBean = (HomeBanner.DataBean) model;
                                    // Same toType routing as the first-slot ad grid: "0" opens a
                                    // product, "1" opens a store for members or login for guests.
                                    if (TextUtils.equals(dataBean.getToType(), "0")) {
                                        startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                                .putExtra("goodsId", dataBean.getHref()));
                                    } else if (TextUtils.equals(dataBean.getToType(), "1")) {

                                        if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                                            Intent intent = new Intent(mContext, LoginActivity
                                                    .class);
                                            intent.putExtra("index", "5");
                                            startActivity(intent);
                                        } else {
                                            startActivity(new Intent(mContext, ShopAcitivty.class)
                                                    .putExtra("companysId", dataBean.getHref()));
                                        }
                                    }

                                });
                                // Autoplay is on only with more than one page. Example: a single
                                // banner item stays still.
                                if (bannerList.size() > 1) {
                                    NewHomeFragment.this.homeBanner.setAutoPlayAble(true);
                                } else {
                                    NewHomeFragment.this.homeBanner.setAutoPlayAble(false);
                                }
                            }
                        }
                        homeNews();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure ends the chain here, so news, rates, packages, ads and
                        // recommendations keep their previous content.
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取新闻
     */
    private void homeNews() {
        Map<String, String> map = new HashMap<>();
        LLog.d(map + "");
        // The news request sends an empty parameter map.
        RetrofitUtil.Api().homeNews(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeNewsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeNewsBean homeNews) {
                        if (TextUtils.equals(homeNews.getCode(), "000")) {
                            if (homeNews.getData() != null) {
                                // Rebuilds the notice views from scratch on each load, so a
                                // refresh replaces the notices instead of appending duplicates.
                                homeViewAnimator.removeAllViews();
                                for (HomeNewsBean.DataBean data : homeNews.getData()) {
                                    // Language "zh" shows each item's first title and any other
                                    // language shows the second. The id goes along to the detail
                                    // screen.
                                    if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                                        homeViewAnimator.addView(CreateTextView(data.getFirstTitle(), data.getId()));
                                    } else {
                                        homeViewAnimator.addView(CreateTextView(data.getSecondTitle(), data.getId()));
                                    }
                                }
                                // Removing before posting keeps a single pending rotation. Without
                                // it, each refresh would add another loop and the strip would step
                                // more often.
                                myHandler.removeCallbacks(mRunnable);
                                myHandler.postDelayed(mRunnable, 4000);
                            }
                        }
                        // Runs even when the news code is not "000" or the data is null, so rates
                        // and the later sections still load.
                        parities();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 套餐列表
     */
    private void homeFlashList(final String sort) {
        // Fetches the first 16 packages of one sort. The sort passed in selects which list and
        // adapter the response updates.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "16");
        map.put("sort", sort);
        LLog.e("countryId>>>>>>>>>>>>>>>>>>>>>>>>" + holder.getCountryId());
        map.put("countryId", holder.getCountryId());
        LLog.d(map + "");
        RetrofitUtil.Api().flashList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FlashBean flashBean) {

                        // Code "000" replaces the row's items and "001" empties the row. Any other
                        // code leaves the row unchanged.
                        if ("1".equals(sort)) {
//                            SpecialOfferCombo
                            if (TextUtils.equals(flashBean.getCode(), "000")) {
                                flashList.clear();
                                // Replaces the items in place, so the list object stays the one
                                // the adapter and the click listener read.
                                flashList.addAll(flashBean.getData());
                                flashAdapter.setDataList(flashList);
                                flashAdapter.notifyDataSetChanged();
                            } else if (TextUtils.equals(flashBean.getCode(), "001")) {
                                flashList.clear();
                                flashAdapter.setDataList(flashList);
                                flashAdapter.notifyDataSetChanged();
                            }
                        } else if ("3".equals(sort)) {
//                            ShoppingCombo
                            if (TextUtils.equals(flashBean.getCode(), "000")) {
                                flashList2.clear();
                                flashList2.addAll(flashBean.getData());
                                flashAdapter2.setDataList(flashList2);
                                flashAdapter2.notifyDataSetChanged();
                            } else if (TextUtils.equals(flashBean.getCode(), "001")) {
                                flashList2.clear();
                                flashAdapter2.setDataList(flashList2);
                                flashAdapter2.notifyDataSetChanged();
                            }
                        }
                        LLog.e("homeFlashList");
                        // Both package requests end here, so homeAD, and the recommendation load
                        // after it, run once for each of the two sorts, in whatever order the
                        // replies arrive.
                        homeAD();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 首页商品广告位
     */
    private void homeAD() {
        Map<String, String> map = new HashMap<>();
        map.put("sort", "2");
        LLog.d(map + "");
        RetrofitUtil.Api().homeAD(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeAD>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeAD homeAD) {
                        // Sorts the ads by their position text. Slot 1 items collect in the grid
                        // list; slots 2 to 6 load straight into advertisingFigure5 to 9 with their
                        // own click routing; other positions are dropped. If a slot appears twice,
                        // the later item sets the image and the click.
                        if (TextUtils.equals(homeAD.getCode(), "000")) {
                            homeAD1.clear();
                            // dataBean is final, so each click listener keeps the item from its
                            // own loop pass.
                            for (final HomeAD.DataBean dataBean : homeAD.getData()) {
                                if (TextUtils.equals(dataBean.getPosition(), "商城首页广告位1(APP)")) {
                                    homeAD1.add(dataBean);
                                } else if (TextUtils.equals(dataBean.getPosition(), "商城首页广告位2(APP)")) {
                                    GlideUtils.loadImageView(mContext, dataBean.getImageUrl(), advertisingFigure5, R.drawable.ad2);
                                    advertisingFigure5.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (TextUtils.equals(dataBean.getToType(), "0")) {
                                                startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                                        .putExtra("goodsId", dataBean.getHref()));
                                            } else if (TextUtils.equals(dataBean.getToType(), "1")) {
                                                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                                    intent.putExtra("index", "5");
                                                    startActivity(intent);
                                                } else {
                                                    startActivity(new Intent(mContext, ShopAcitivty.class)
                                                            .putExtra("companysId", dataBean.getHref()));
                                                }
                                            }
                                        }
                                    });
                                } else if (TextUtils.equals(dataBean.getPosition(), "商城首页广告位3(APP)")) {
                                    GlideUtils.loadImageView(mContext, dataBean.getImageUrl(), advertisingFigure6, R.drawable.ad3);
                                    advertisingFigure6.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (TextUtils.equals(dataBean.getToType(), "0")) {
                                                startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                                        .putExtra("goodsId", dataBean.getHref()));
                                            } else if (TextUtils.equals(dataBean.getToType(), "1")) {
                                                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                                                    Intent intent = new Intent(mContext, LoginActivity
                                                            .class);
                                                    intent.putExtra("index", "5");
                                                    startActivity(intent);
                                                } else {
                                                    startActivity(new Intent(mContext, ShopAcitivty.class)
                                                            .putExtra("companysId", dataBean.getHref()));
                                                }
                                            }
                                        }
                                    });
                                } else if (TextUtils.equals(dataBean.getPosition(), "商城首页广告位4(APP)")) {
                                    GlideUtils.loadImageView(mContext, dataBean.getImageUrl(), advertisingFigure7, R.drawable.ad4);
                                    advertisingFigure7.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (TextUtils.equals(dataBean.getToType(), "0")) {
                                                startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                                        .putExtra("goodsId", dataBean.getHref()));
                                            } else if (TextUtils.equals(dataBean.getToType(), "1")) {
                                                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                                                    Intent intent = new Intent(mContext, LoginActivity
                                                            .class);
                                                    intent.putExtra("index", "5");
                                                    startActivity(intent);
                                                } else {
                                                    startActivity(new Intent(mContext, ShopAcitivty.class)
                                                            .putExtra("companysId", dataBean.getHref()));
                                                }
                                            }
                                        }
                                    });
                                } else if (TextUtils.equals(dataBean.getPosition(), "商城首页广告位5(APP)")) {
                                    GlideUtils.loadImageView(mContext, dataBean.getImageUrl(), advertisingFigure8, R.drawable.ad5);
                                    advertisingFigure8.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (TextUtils.equals(dataBean.getToType(), "0")
                                                    ) {
                                                startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                                        .putExtra("goodsId", dataBean.getHref()));
                                            } else if (TextUtils.equals(dataBean.getToType(), "1")) {
                                                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                                                    Intent intent = new Intent(mContext, LoginActivity
                                                            .class);
                                                    intent.putExtra("index", "5");
                                                    startActivity(intent);
                                                } else {
                                                    startActivity(new Intent(mContext, ShopAcitivty.class)
                                                            .putExtra("companysId", dataBean.getHref()));
                                                }
                                            }
                                        }
                                    });
                                } else if (TextUtils.equals(dataBean.getPosition(), "商城首页广告位6(APP)")) {
                                    GlideUtils.loadImageView(mContext, dataBean.getImageUrl(), advertisingFigure9, R.drawable.ad5);
                                    advertisingFigure9.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (TextUtils.equals(dataBean.getToType(), "0")) {
                                                startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                                        .putExtra("goodsId", dataBean.getHref()));
                                            } else if (TextUtils.equals(dataBean.getToType(), "1")) {
                                                if (TextUtils.isEmpty(holder.getMemberInfo().getId())) {
                                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                                    intent.putExtra("index", "5");
                                                    startActivity(intent);
                                                } else {
                                                    startActivity(new Intent(mContext, ShopAcitivty.class)
                                                            .putExtra("companysId", dataBean.getHref()));
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                            homeAD1Adapter.setDataList(homeAD1);
                            homeAD1Adapter.notifyDataSetChanged();
                        }
                        LLog.e("homeAD");
                        // Resets to page 1 and empties the list before the request, whatever the
                        // ad code was, so the recommendations start over on every run of the
                        // chain.
                        pageNum = 1;
                        recommendedGoodsList.clear();
                        recommendedGoodsHome();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取汇率
     */
    private void parities() {
        Map<String, String> map = new HashMap<>();
        LLog.d(map + "");
        RetrofitUtil.Api().parities(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Parities>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Parities parities) {
                        if (TextUtils.equals(parities.getCode(), "000")) {
                            // Rates are taken by index: entry 1 is stored as the dollar rate and
                            // entry 0 as the AED rate. The data must hold at least two entries in
                            // that order. The values are also copied into AppHolder for other
                            // screens.
                            dollarRate = parities.getData().get(1).getValue();
                            AppHolder.getInstance().dollarRate = dollarRate;
                            aedRate = parities.getData().get(0).getValue();
                            AppHolder.getInstance().aedRate = aedRate;
                            // The BigDecimal is built from String.valueOf, so it holds the printed
                            // decimal, for example 0.14, rather than the long binary expansion
                            // that new BigDecimal(double) would give.
                            BigDecimal dollarRateB = new BigDecimal(String.valueOf(dollarRate));
                            BigDecimal aedRateB = new BigDecimal(String.valueOf(aedRate));
                            AppHolder.getInstance().setAedRateB(aedRateB);
                            AppHolder.getInstance().setDollarRateB(dollarRateB);
                            // The labels read ￥1=$ or ￥1=AED followed by the rate, for example
                            // ￥1=$0.14.
                            NewHomeFragment.this.dollar.setText("￥1=$" + dollarRate);
                            NewHomeFragment.this.aed.setText("￥1=AED" + aedRate);
                            // Both package requests start together, and only after the rates are
                            // known.
                            homeFlashList("1");
                            homeFlashList("3");
                        } else {
                            dismissProgressDialog();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 首页推荐商品接口
     */
    private void recommendedGoodsHome() {
        // Requests page pageNum, of pageSize items, of recommended goods for the holder's country.
        Map<String, String> map = new HashMap<>();
        map.put("sort", "1");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LLog.e("countryId = " + holder.getCountryId());
        map.put("countryId", holder.getCountryId());
        LLog.d(map + "");
        RetrofitUtil.Api().recommendedGoodsHome(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendedGoodsHome>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendedGoodsHome recommendedGoodsHome) {
                        // Closes the progress dialog and both refresh animations first, whatever
                        // the code is.
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        LLog.e("recommendedGoodsHome.getCode() = " + recommendedGoodsHome.getCode());
                        if (TextUtils.equals(recommendedGoodsHome.getCode(), "000")) {
                            if (recommendedGoodsHome.getData().size() > 0) {
                                // Page 1 replaces the list and later pages append. Example:
                                // pageNum 2 with 10 items grows a 10-item list to 20.
                                if (pageNum == 1) {
                                    recommendedGoodsList.clear();
                                }
                                recommendedGoodsList.addAll(recommendedGoodsHome.getData());
                                requestPageNum = recommendedGoodsHome.getData().size();
                                if (requestPageNum <= 10) {

                                }
                            } else {
                                // An empty page steps pageNum back, so it again points at the last
                                // page that had items and the next load-more asks for the same
                                // page again.
                                requestPageNum = 0;
                                pageNum--;
                            }
                            LLog.e("recommendedGoodsList>>>>>>>>>>>>>>" + recommendedGoodsList.size());
                            // Passes the current rates with each update, so the prices shown
                            // follow the latest parities result. A load-more that finishes before
                            // parities has ever succeeded passes 0.0.
                            recommendationAdapter.setDataList(recommendedGoodsList);
                            recommendationAdapter.setAedRate(aedRate);
                            recommendationAdapter.setDollarRate(dollarRate);
                            recommendationAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed page is stepped back like an empty one, so the next load-more
                        // retries it. On page 1 this leaves pageNum at 0 until homeAD or a
                        // load-more changes it.
                        pageNum--;
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Public entry that reloads everything starting from the banner. It runs the same chain as
     * pull-to-refresh, but without the refresh header.
     */
    public void refreshNewHome() {
        homeBanner();
    }
}
