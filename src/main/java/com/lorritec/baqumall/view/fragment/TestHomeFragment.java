/*
 * Builds a screen on a vlayout RecyclerView, where a DelegateAdapter stacks a banner section above
 * a classify section, each with one item. Each time the banner section binds, it resizes the
 * banner view and requests banner data. The response fills bannerList and sets the images, the
 * click routing and auto-play. Request disposables go into a CompositeDisposable that
 * onDestroyView clears, so responses are not delivered after the view is gone.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.HomeBanner;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.lorritec.baqumall.view.adapter.VlayoutBannerAdapter;
import com.lorritec.baqumall.view.adapter.VlayoutHomeClassifyAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TestHomeFragment extends BaseFragment {

    @BindView(R.id.testHfRv)
    RecyclerView testHfRv;
    /**
     * Banner view taken from the banner section's holder at bind time; it stays null until the
     * first bind.
     */
    private BGABanner homeBanner;
    private List<HomeBanner.DataBean> bannerList;
    /**
     * Holds the subscriptions of banner requests for onDestroyView to clear.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_testhome;
    }

    @Override
    protected void initView(View view) {
        //1. 根据实现ILayoutManager创建对应的LayoutManager
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        testHfRv.setLayoutManager(layoutManager);
        //2. 设置组件复用回收池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        testHfRv.setRecycledViewPool(viewPool);
        // Keeps at most one recycled view of type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 1);
        //3. 创建VirtualLayoutAdapter的子类或者原始Adapter，并设置LayoutView的LayoutManager
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        testHfRv.setAdapter(delegateAdapter);
        //4. 创建若干个Adapter对象，并添加到网格里

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();


        // Overrides binding so that every bind of the single banner item sizes the banner and
        // starts a fresh request; rebinding after scrolling repeats the request.
        VlayoutBannerAdapter vlayoutBannerAdapter = new VlayoutBannerAdapter(new LinearLayoutHelper(),mContext, 1){
            @Override
            public void onBindViewHolder(final SuperViewHolder hands, int position) {

                super.onBindViewHolder(hands, position);
                homeBanner =hands.getView(R.id.homeBanner);
                initBanner(homeBanner);
                homeBanner(homeBanner);



            }

        };
        LLog.e("initBanner = "+homeBanner);
        // Single-item section placed below the banner, since the order of the adapters list is the
        // on-screen order.
        VlayoutHomeClassifyAdapter vlayoutHomeClassifyAdapter=new VlayoutHomeClassifyAdapter(new SingleLayoutHelper(),mContext,1);

        adapters.add(vlayoutBannerAdapter);
        adapters.add(vlayoutHomeClassifyAdapter);

        delegateAdapter.addAdapters(adapters);

    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests before the view goes away keeps onNext from touching the
        // destroyed banner.
        disposables.clear();
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * Makes the banner as wide as the display and half as tall, so 1080 px wide gives 540 px high.
     * It also replaces bannerList with an empty list that homeBanner then fills.
     */
    private void initBanner(BGABanner homeBanner) {

        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams ps = homeBanner.getLayoutParams();
        ps.height = width / 2;
        ps.width = width;
        homeBanner.setLayoutParams(ps);

        bannerList = new ArrayList<>();
    }

    //网络请求banner图
    private void homeBanner(BGABanner homeBanner) {
        // Fetches banners with sort "1" and copies them into bannerList on a "000" code. Only a
        // non-empty list configures the view, so the banner keeps its previous state on empty data
        // or on error.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("sort", "1");
        LLog.d(map + "");
        RetrofitUtil.Api().homeBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeBanner>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(final HomeBanner homeBanner1) {

                        dismissProgressDialog();
                        // TextUtils.equals tolerates a null code.
                        if (TextUtils.equals(homeBanner1.getCode(), "000")) {
                            bannerList.clear();
                            bannerList.addAll(homeBanner1.getData());

                            if (homeBanner1.getData().size() > 0) {
                                // Each page's image URL is loaded into its ImageView, with
                                // R.drawable.banner_img passed along as the fallback image.
                                homeBanner.setAdapter((banner, itemView, model, position) -> GlideUtils.loadImageView(mContext, ((HomeBanner.DataBean) model).getImageUrl(), (ImageView) itemView, R.drawable.banner_img));
                                homeBanner.setData(bannerList, null);
                                // Routes clicks by toType. "0" opens goods details with the banner
                                // id as goodsId. "1" opens the shop with the id as companysId, or
                                // the login screen with index "5" when holder's member id is
                                // empty. Other values do nothing.
                                homeBanner.setDelegate((banner, itemView, model, position) -> {


                                    HomeBanner.DataBean dataBean = (HomeBanner.DataBean) model;

                                    if (TextUtils.equals(dataBean.getToType(), "0")) {
                                        startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId", dataBean.getId()));

                                    } else if (TextUtils.equals(dataBean.getToType(), "1")) {
                                        if (TextUtils.isEmpty((holder.getMemberInfo().getId()))) {
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            intent.putExtra("index", "5");
                                            startActivity(intent);
                                        } else {
                                            startActivity(new Intent(mContext, ShopAcitivty.class).putExtra("companysId", dataBean.getId()));
                                        }

                                    }
                                });
                                // Auto-play is on only with two or more banners, since a single
                                // image has nothing to rotate to.
                                if (bannerList.size() > 1) {
                                    homeBanner.setAutoPlayAble(true);
                                } else {
                                    homeBanner.setAutoPlayAble(false);
                                }

                            }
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
