/*
 * Wires DownlineTotalFragment's annotated fields to views in the given layout and sends clicks on
 * the start, end and inquiry views to its onViewClicked. The constructor looks up each view by id
 * and casts it to the field's type. It keeps the three clickable views so their listeners can be
 * removed later. unbind sets every field and listener to null and can run only once per binding.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class DownlineTotalFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private DownlineTotalFragment target;

  /**
   * Kept only so unbind can remove the click listener from the start_time view.
   */
  private View view2131231958;

  private View view2131230993;

  private View view2131231269;

  @UiThread
  public DownlineTotalFragment_ViewBinding(final DownlineTotalFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming this field and method if the layout has no such
    // id.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    view2131231958 = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can choose its branch by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry, "field 'inquiry' and method 'onViewClicked'");
    target.inquiry = Utils.castView(view, R.id.inquiry, "field 'inquiry'", TextView.class);
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so one lookup-and-cast step is enough and no reference to
    // them is kept here.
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

  @Override
  @CallSuper
  public void unbind() {
    DownlineTotalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a later unbind call hits the check above and throws.
    this.target = null;

    target.startTime = null;
    target.endTime = null;
    target.inquiry = null;
    target.totalCny = null;
    target.totalUsd = null;
    target.totalAde = null;
    target.salesCommissionCny = null;
    target.salesCommissionUsd = null;
    target.salesCommissionAde = null;
    target.xiaoliang = null;
    target.recycler = null;
    target.empty_layout = null;

    // Removing the listeners stops the views from holding callbacks that point to the fragment.
    view2131231958.setOnClickListener(null);
    view2131231958 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
  }
}
