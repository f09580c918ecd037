/*
 * Binds TestHomeFragment's testHfRv to the R.id.testHfRv view and releases it on unbind. A missing
 * view makes binding fail with the field named in the message, and a second unbind throws
 * IllegalStateException.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class TestHomeFragment_ViewBinding implements Unbinder {
  private TestHomeFragment target;

  @UiThread
  public TestHomeFragment_ViewBinding(TestHomeFragment target, View source) {
    this.target = target;

    target.testHfRv = Utils.findRequiredViewAsType(source, R.id.testHfRv, "field 'testHfRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testHfRv = null;
  }
}
