/*
 * Provides the home-page category section: VlayoutBaseAdapter with ClassifyBean items does the
 * work, and this class only supplies the row layout.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.VlayoutBaseAdapter;
import com.lorritec.baqumall.model.ClassifyBean;

/**
 * 首页分类
 */

public class VlayoutHomeClassifyAdapter extends VlayoutBaseAdapter<ClassifyBean> {
    public VlayoutHomeClassifyAdapter(LayoutHelper layoutHelper, Context context, int count) {
        super(layoutHelper, context, count);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vlayout_homeclassify;
    }


}
