/*
 * Provides the home-page notice section on a raw VlayoutBaseAdapter with its own layout. Binding
 * is left empty, so each item shows the layout as inflated.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.VlayoutBaseAdapter;

/**
 * 首页公告
 */

public class VlayoutHomeNoticeAdapter extends VlayoutBaseAdapter {
    public VlayoutHomeNoticeAdapter(LayoutHelper layoutHelper, Context context, int count) {
        super(layoutHelper, context, count);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vlayout_homenotice;
    }

    /**
     * No per-position data is bound; every item shows the same static layout content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
