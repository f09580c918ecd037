/*
 * Connects the order-confirmation screen to its layout. The constructor looks up thirteen views by
 * id inside a source view, casts each to its declared type and stores it in a field of the target
 * activity. It also wires three of those views so that a click calls target.onViewClicked. Those
 * three clickable views are kept in this object so that unbind, which may run only once, can
 * detach their listeners and null every field it set.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MakeSureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private MakeSureOrderActivity target;

  /**
   * These three View fields keep the clickable views so unbind can clear their click listeners;
   * only the two-argument constructor sets them.
   */
  private View view2131231408;

  private View view2131231435;

  private View view2131230897;

  @UiThread
  public MakeSureOrderActivity_ViewBinding(MakeSureOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeSureOrderActivity_ViewBinding(final MakeSureOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.makeSureOrderAddAdressLinear, "field 'makeSureOrderAddAdressLinear' and method 'onViewClicked'");
    target.makeSureOrderAddAdressLinear = Utils.castView(view, R.id.makeSureOrderAddAdressLinear, "field 'makeSureOrderAddAdressLinear'", LinearLayout.class);
    view2131231408 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once; all three listeners call the same handler, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.makeSureOrderUserName = Utils.findRequiredViewAsType(source, R.id.makeSureOrderUserName, "field 'makeSureOrderUserName'", TextView.class);
    target.makeSureOrderUserNum = Utils.findRequiredViewAsType(source, R.id.makeSureOrderUserNum, "field 'makeSureOrderUserNum'", TextView.class);
    target.makeSureOrderUserEmi = Utils.findRequiredViewAsType(source, R.id.makeSureOrderUserEmi, "field 'makeSureOrderUserEmi'", TextView.class);
    target.makeSureOrderDefault = Utils.findRequiredViewAsType(source, R.id.makeSureOrderDefault, "field 'makeSureOrderDefault'", TextView.class);
    target.makeSureOrderAddress = Utils.findRequiredViewAsType(source, R.id.makeSureOrderAddress, "field 'makeSureOrderAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.makeSureOrderToSettleTv, "field 'makeSureOrderToSettleTv' and method 'onViewClicked'");
    target.makeSureOrderToSettleTv = Utils.castView(view, R.id.makeSureOrderToSettleTv, "field 'makeSureOrderToSettleTv'", TextView.class);
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.makeSureOrderRcycler = Utils.findRequiredViewAsType(source, R.id.makeSureOrderRcycler, "field 'makeSureOrderRcycler'", LRecyclerView.class);
    target.makeSureOrderRmbTv = Utils.findRequiredViewAsType(source, R.id.makeSureOrderRmbTv, "field 'makeSureOrderRmbTv'", TextView.class);
    target.makeSureOrderDollorTv = Utils.findRequiredViewAsType(source, R.id.makeSureOrderDollorTv, "field 'makeSureOrderDollorTv'", TextView.class);
    target.makeSureOrderAEDTv = Utils.findRequiredViewAsType(source, R.id.makeSureOrderAEDTv, "field 'makeSureOrderAEDTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.constraintLayout, "field 'constraintLayout' and method 'onViewClicked'");
    target.constraintLayout = Utils.castView(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.makeSureOrderPPTv = Utils.findRequiredViewAsType(source, R.id.makeSureOrderPPTv, "field 'makeSureOrderPPTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeSureOrderActivity target = this.target;
    // A second call fails here with a clear message instead of a null dereference on the view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above catches any later call.
    this.target = null;

    target.makeSureOrderAddAdressLinear = null;
    target.makeSureOrderUserName = null;
    target.makeSureOrderUserNum = null;
    target.makeSureOrderUserEmi = null;
    target.makeSureOrderDefault = null;
    target.makeSureOrderAddress = null;
    target.makeSureOrderToSettleTv = null;
    target.makeSureOrderRcycler = null;
    target.makeSureOrderRmbTv = null;
    target.makeSureOrderDollorTv = null;
    target.makeSureOrderAEDTv = null;
    target.constraintLayout = null;
    target.makeSureOrderPPTv = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
  }
}
