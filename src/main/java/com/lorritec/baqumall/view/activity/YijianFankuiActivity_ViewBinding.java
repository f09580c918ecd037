/*
 * Binds YijianFankuiActivity's views: it finds editFeedback and withdrawCash in a source view,
 * stores them in the activity's fields, and routes withdrawCash clicks to onViewClicked. unbind
 * clears those fields and the click listener, and it may be called only once.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class YijianFankuiActivity_ViewBinding implements Unbinder {
  private YijianFankuiActivity target;

  private View withdrawCashView;

  @UiThread
  public YijianFankuiActivity_ViewBinding(YijianFankuiActivity target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YijianFankuiActivity_ViewBinding(final YijianFankuiActivity target, View source) {
    this.target = target;

    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'editFeedback'", EditText.class);
    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.withdrawCash, "field 'withdrawCash' and method 'onViewClicked'");
    target.withdrawCash = Utils.castView(view, R.id.withdrawCash, "field 'withdrawCash'", Button.class);
    withdrawCashView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not submit twice.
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
    YijianFankuiActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFeedback = null;
    target.withdrawCash = null;

    // Removing the listener stops the view from keeping the activity reachable through its
    // anonymous listener.
    withdrawCashView.setOnClickListener(null);
    withdrawCashView = null;
  }
}
