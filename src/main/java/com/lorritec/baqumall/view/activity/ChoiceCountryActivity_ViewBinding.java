/*
 * Finds the RecyclerView with id countryRcycler in a source view, stores it in
 * ChoiceCountryActivity's countryRcycler field, and clears the field on unbind. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class ChoiceCountryActivity_ViewBinding implements Unbinder {
  private ChoiceCountryActivity target;

  @UiThread
  public ChoiceCountryActivity_ViewBinding(ChoiceCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCountryActivity_ViewBinding(ChoiceCountryActivity target, View source) {
    this.target = target;

    target.countryRcycler = Utils.findRequiredViewAsType(source, R.id.countryRcycler, "field 'countryRcycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCountryActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryRcycler = null;
  }
}
