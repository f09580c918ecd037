/*
 * Binds PaySuccessActivity's one click target with ButterKnife: the constructor finds
 * paySuccessCheckOrder under the given root and forwards debounced clicks to onViewClicked(), and
 * unbind detaches that listener, once only.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View paySuccessCheckOrderView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // The view has no activity field, so the description names only the method and the View is
    // kept here for unbind; the layout must contain this id, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.paySuccessCheckOrder, "method 'onViewClicked'");
    paySuccessCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards without the clicked view, matching the activity's no-argument handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    paySuccessCheckOrderView.setOnClickListener(null);
    paySuccessCheckOrderView = null;
  }
}
