/*
 * Connects SalesLastMonthFragment to its layout. The constructor looks up seven views by id in
 * source and assigns each one to the fragment field of matching type. unbind hands out the target
 * once, then nulls the binding's reference and every bound field, so the fragment no longer holds
 * views after teardown.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SalesLastMonthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null marks the bindings as released.
   */
  private SalesLastMonthFragment target;

  @UiThread
  public SalesLastMonthFragment_ViewBinding(SalesLastMonthFragment target, View source) {
    this.target = target;

    target.totalCny = Utils.findRequiredViewAsType(source, R.id.total_cny, "field 'totalCny'", TextView.class);
    target.totalUsd = Utils.findRequiredViewAsType(source, R.id.total_usd, "field 'totalUsd'", TextView.class);
    target.totalAde = Utils.findRequiredViewAsType(source, R.id.total_ade, "field 'totalAde'", TextView.class);
    target.salesCommissionCny = Utils.findRequiredViewAsType(source, R.id.sales_commission_cny, "field 'salesCommissionCny'", TextView.class);
    target.salesCommissionUsd = Utils.findRequiredViewAsType(source, R.id.sales_commission_usd, "field 'salesCommissionUsd'", TextView.class);
    target.salesCommissionAde = Utils.findRequiredViewAsType(source, R.id.sales_commission_ade, "field 'salesCommissionAde'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesLastMonthFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalCny = null;
    target.totalUsd = null;
    target.totalAde = null;
    target.salesCommissionCny = null;
    target.salesCommissionUsd = null;
    target.salesCommissionAde = null;
    target.recycler = null;
  }
}
