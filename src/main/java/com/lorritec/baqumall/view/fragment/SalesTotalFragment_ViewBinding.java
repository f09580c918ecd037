/*
 * Connects SalesTotalFragment to its layout. The constructor looks up each required id under the
 * root view and assigns the typed views to the fragment. It also gives the start, end and inquiry
 * views a debouncing click listener that forwards to onViewClicked. Those three views are also
 * kept in this object because unbind must reach them to remove the listeners after the fragment's
 * fields are nulled. A missing id or a wrong view class throws during construction.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SalesTotalFragment_ViewBinding implements Unbinder {
  private SalesTotalFragment target;

  /**
   * Held only so unbind can detach the listeners. The fragment's own fields are already null by
   * then.
   */
  private View startTimeView;
  private View endTimeView;
  private View inquiryView;

  @UiThread
  public SalesTotalFragment_ViewBinding(final SalesTotalFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the same View can be assigned to the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores a further click until the current one has been processed,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click bindings use a single lookup-and-cast call. A view of another class
    // throws, and the message names the field.
    target.totalCny = Utils.findRequiredViewAsType(source, R.id.total_cny, "field 'totalCny'", TextView.class);
    target.totalUsd = Utils.findRequiredViewAsType(source, R.id.total_usd, "field 'totalUsd'", TextView.class);
    target.totalAde = Utils.findRequiredViewAsType(source, R.id.total_ade, "field 'totalAde'", TextView.class);
    target.salesCommissionCny = Utils.findRequiredViewAsType(source, R.id.sales_commission_cny, "field 'salesCommissionCny'", TextView.class);
    target.salesCommissionUsd = Utils.findRequiredViewAsType(source, R.id.sales_commission_usd, "field 'salesCommissionUsd'", TextView.class);
    target.salesCommissionAde = Utils.findRequiredViewAsType(source, R.id.sales_commission_ade, "field 'salesCommissionAde'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.inquiry, "field 'inquiry' and method 'onViewClicked'");
    target.inquiry = Utils.castView(view, R.id.inquiry, "field 'inquiry'", TextView.class);
    inquiryView = view;
    // The inquiry view forwards to the same onViewClicked as the two date fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesTotalFragment target = this.target;
    // A second unbind throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTime = null;
    target.endTime = null;
    target.totalCny = null;
    target.totalUsd = null;
    target.totalAde = null;
    target.salesCommissionCny = null;
    target.salesCommissionUsd = null;
    target.salesCommissionAde = null;
    target.recycler = null;
    target.inquiry = null;

    // Removing the listeners ends the forwarding to onViewClicked. The held views are then
    // dropped.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    inquiryView.setOnClickListener(null);
    inquiryView = null;
  }
}
