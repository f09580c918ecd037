/*
 * Binds the fragment's nine views to its fields by resource id, and unbind later clears them all.
 * After unbinding, recycler is null, which is why the fragment's response handlers check recycler
 * for null before using it.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class DownlineThisMonthFragment_ViewBinding implements Unbinder {
    private DownlineThisMonthFragment target;

    @UiThread
    public DownlineThisMonthFragment_ViewBinding(DownlineThisMonthFragment target, View source) {
        this.target = target;

        target.totalCny = Utils.findRequiredViewAsType(source, R.id.total_cny, "field 'totalCny'", TextView.class);
        target.totalUsd = Utils.findRequiredViewAsType(source, R.id.total_usd, "field 'totalUsd'", TextView.class);
        target.totalAde = Utils.findRequiredViewAsType(source, R.id.total_ade, "field 'totalAde'", TextView.class);
        target.salesCommissionCny = Utils.findRequiredViewAsType(source, R.id.sales_commission_cny, "field 'salesCommissionCny'", TextView.class);
        target.salesCommissionUsd = Utils.findRequiredViewAsType(source, R.id.sales_commission_usd, "field 'salesCommissionUsd'", TextView.class);
        target.salesCommissionAde = Utils.findRequiredViewAsType(source, R.id.sales_commission_ade, "field 'salesCommissionAde'", TextView.class);
        target.xiaoliang = Utils.findRequiredViewAsType(source, R.id.xiaoliang, "field 'xiaoliang'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RelativeLayout.class);
    }

    /**
     * A second call throws, because the first call clears target before clearing any field.
     */
    @Override
    @CallSuper
    public void unbind() {
        DownlineThisMonthFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalCny = null;
        target.totalUsd = null;
        target.totalAde = null;
        target.salesCommissionCny = null;
        target.salesCommissionUsd = null;
        target.salesCommissionAde = null;
        target.xiaoliang = null;
        target.recycler = null;
        target.empty_layout = null;
    }
}
