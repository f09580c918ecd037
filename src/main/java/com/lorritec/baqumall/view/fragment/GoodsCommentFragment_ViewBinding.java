/*
 * Sets GoodsCommentFragment's list field from the view with id goodsInfoCommentLrecycler in
 * source, cast to LRecyclerView, and clears it on unbind.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GoodsCommentFragment_ViewBinding implements Unbinder {
  private GoodsCommentFragment target;

  @UiThread
  public GoodsCommentFragment_ViewBinding(GoodsCommentFragment target, View source) {
    this.target = target;

    target.goodsInfoCommentLrecycler = Utils.findRequiredViewAsType(source, R.id.goodsInfoCommentLrecycler, "field 'goodsInfoCommentLrecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws; clearing the field then drops
    // the fragment's reference to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsInfoCommentLrecycler = null;
  }
}
