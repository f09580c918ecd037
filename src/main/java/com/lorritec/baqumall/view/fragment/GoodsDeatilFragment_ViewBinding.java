/*
 * Sets GoodsDeatilFragment's goodsInfoDeatilWeb from the view with that id in source, cast to
 * WebView, and clears it again on unbind.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class GoodsDeatilFragment_ViewBinding implements Unbinder {
  private GoodsDeatilFragment target;

  @UiThread
  public GoodsDeatilFragment_ViewBinding(GoodsDeatilFragment target, View source) {
    this.target = target;

    target.goodsInfoDeatilWeb = Utils.findRequiredViewAsType(source, R.id.goodsInfoDeatilWeb, "field 'goodsInfoDeatilWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDeatilFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsInfoDeatilWeb = null;
  }
}
