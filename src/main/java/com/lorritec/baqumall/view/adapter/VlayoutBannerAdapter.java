/*
 * Provides the banner section of a vlayout home page. It returns the LayoutHelper passed in,
 * inflates vlayout_homebanner for each item and hands every binding to an OnInitAdapterLinstener
 * callback. The item count is fixed at construction and does not follow the banner list.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.listener.OnInitAdapterLinstener;
import com.lorritec.baqumall.model.HomeBanner;

import java.util.List;

/**
 * 首页banner
 */

public class VlayoutBannerAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
    /**
     * Fixed by the constructor with no setter, so the number of banner items never changes after
     * creation.
     */
    private int count;
    private LayoutHelper layoutHelper;
    private Context context;
    private List<HomeBanner.DataBean> bannerList;
    private OnInitAdapterLinstener onInitAdapterLinstener;

    public VlayoutBannerAdapter(LayoutHelper layoutHelper, Context context, int count) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.count = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places this section with the same helper instance given to the constructor.
        return layoutHelper;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the layout's params are resolved
        // against the RecyclerView and the view is attached later.
        View view = LayoutInflater.from(context).inflate(R.layout.vlayout_homebanner, parent, false);
        SuperViewHolder myViewHolder = new SuperViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Without a registered callback, bound views keep the content of the inflated layout.
        if (null != onInitAdapterLinstener) {
            onInitAdapterLinstener.init(holder, position);
        }
    }

    @Override
    protected void onBindViewHolderWithOffset(SuperViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Only stores the reference; it does not change the item count and does not trigger a refresh.
     */
    public void setBannerList(List<HomeBanner.DataBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setOnInitAdapterLinstener(OnInitAdapterLinstener onInitAdapterLinstener) {
        this.onInitAdapterLinstener = onInitAdapterLinstener;
    }
}
