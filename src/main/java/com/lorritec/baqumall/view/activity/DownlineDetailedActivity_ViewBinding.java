/*
 * Connects the nine view fields of DownlineDetailedActivity to the views with matching ids, and
 * clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws if the
 * id is missing or the view has another type. unbind may run only once: it nulls target first, so
 * a second call throws IllegalStateException.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class DownlineDetailedActivity_ViewBinding implements Unbinder {
  private DownlineDetailedActivity target;

  @UiThread
  public DownlineDetailedActivity_ViewBinding(DownlineDetailedActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownlineDetailedActivity_ViewBinding(DownlineDetailedActivity target, View source) {
    this.target = target;

    target.viewStubReturn = Utils.findRequiredViewAsType(source, R.id.viewStubReturn, "field 'viewStubReturn'", ViewStub.class);
    target.viewStubTitle = Utils.findRequiredViewAsType(source, R.id.viewStubTitle, "field 'viewStubTitle'", ViewStub.class);
    target.viewStubMenu = Utils.findRequiredViewAsType(source, R.id.viewStubMenu, "field 'viewStubMenu'", ViewStub.class);
    target.viewStubSearch = Utils.findRequiredViewAsType(source, R.id.viewStubSearch, "field 'viewStubSearch'", ViewStub.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewStubRightText = Utils.findRequiredViewAsType(source, R.id.viewStubRightText, "field 'viewStubRightText'", ViewStub.class);
    target.viewStubSearch1 = Utils.findRequiredViewAsType(source, R.id.viewStubSearch1, "field 'viewStubSearch1'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownlineDetailedActivity target = this.target;
    // The target is read and cleared before the fields are nulled, so a repeated unbind fails at
    // once instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStubReturn = null;
    target.viewStubTitle = null;
    target.viewStubMenu = null;
    target.viewStubSearch = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.viewStubRightText = null;
    target.viewStubSearch1 = null;
  }
}
