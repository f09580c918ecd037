/*
 * Connects a terPopAdapter.ViewHolder to its row view. The constructor finds tv_pop in the source
 * view and fails if it is missing or of the wrong type. unbind clears that reference and may be
 * called only once.
 */
package com.lorritec.baqumall.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class terPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private terPopAdapter.ViewHolder target;

  @UiThread
  public terPopAdapter$ViewHolder_ViewBinding(terPopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_pop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tv_pop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    terPopAdapter.ViewHolder target = this.target;
    // The target is set to null on the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pop = null;
  }
}
