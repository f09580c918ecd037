/*
 * Binds ShopCarFragment's views. The constructor looks up every id under the root view and stores
 * the typed views in the fragment's fields. It attaches a debouncing click listener that forwards
 * to onViewClicked on four views: the return icon, the menu icon, the login text and the settle
 * view. The settle view gets a listener but no fragment field, so only this object holds it.
 * unbind nulls the fragment's fields first, then detaches and drops the four listener views, and a
 * second call throws IllegalStateException.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * Views whose listeners unbind must remove. shopCarToSettleTvView is the only reference kept to
   * the settle view.
   */
  private View shopCarReturnView;
  private View menuShopCarView;
  private View shopCarLoginView;
  private View shopCarToSettleTvView;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    View view;
    // Lookup with a type check. A missing id or a view of another class throws, and the field name
    // appears in the message.
    target.titleShopCar = Utils.findRequiredViewAsType(source, R.id.titleShopCar, "field 'titleShopCar'", TextView.class);
    target.shopCarDollorTv = Utils.findRequiredViewAsType(source, R.id.shopCarDollorTv, "field 'shopCarDollorTv'", TextView.class);
    target.shopCarRmbTv = Utils.findRequiredViewAsType(source, R.id.shopCarRmbTv, "field 'shopCarRmbTv'", TextView.class);
    target.shopCarAEDTv = Utils.findRequiredViewAsType(source, R.id.shopCarAEDTv, "field 'shopCarAEDTv'", TextView.class);
    // The layout must provide a CheckBox for this id, or construction fails here.
    target.shopCarCheckBox = Utils.findRequiredViewAsType(source, R.id.shopCarCheckBox, "field 'shopCarCheckBox'", CheckBox.class);
    target.shopCarLRecycler = Utils.findRequiredViewAsType(source, R.id.shopCarLRecycler, "field 'shopCarLRecycler'", LRecyclerView.class);
    // The view is found first and cast afterwards, so the same instance can be stored and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.shopCarReturn, "field 'shopCarReturn' and method 'onViewClicked'");
    target.shopCarReturn = Utils.castView(view, R.id.shopCarReturn, "field 'shopCarReturn'", ImageView.class);
    shopCarReturnView = view;
    // Debounced, so a burst of taps on the return icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuShopCar, "field 'menuShopCar' and method 'onViewClicked'");
    target.menuShopCar = Utils.castView(view, R.id.menuShopCar, "field 'menuShopCar'", ImageView.class);
    menuShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container classes are checked too: these ids must be a ConstraintLayout and a LinearLayout
    // respectively.
    target.emptyShopCarCt = Utils.findRequiredViewAsType(source, R.id.emptyShopCarCt, "field 'emptyShopCarCt'", ConstraintLayout.class);
    target.loginShopCarLinear = Utils.findRequiredViewAsType(source, R.id.loginShopCarLinear, "field 'loginShopCarLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopCarLogin, "field 'shopCarLogin' and method 'onViewClicked'");
    target.shopCarLogin = Utils.castView(view, R.id.shopCarLogin, "field 'shopCarLogin'", TextView.class);
    shopCarLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopCarcst = Utils.findRequiredViewAsType(source, R.id.shopCarcst, "field 'shopCarcst'", ConstraintLayout.class);
    target.shopCarTv = Utils.findRequiredViewAsType(source, R.id.shopCarTv, "field 'shopCarTv'", TextView.class);
    // This is a method-only binding, so the message names no field. The fragment keeps no
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.shopCarToSettleTv, "method 'onViewClicked'");
    shopCarToSettleTvView = view;
    // Clicks on the settle view reach the same onViewClicked, which tells the views apart by their
    // id.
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
    ShopCarFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here without touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleShopCar = null;
    target.shopCarDollorTv = null;
    target.shopCarRmbTv = null;
    target.shopCarAEDTv = null;
    target.shopCarCheckBox = null;
    target.shopCarLRecycler = null;
    target.shopCarReturn = null;
    target.menuShopCar = null;
    target.emptyShopCarCt = null;
    target.loginShopCarLinear = null;
    target.shopCarLogin = null;
    target.shopCarcst = null;
    target.shopCarTv = null;

    // Listener views are released after the fields. With each listener set to null, a click after
    // unbind no longer reaches the fragment.
    shopCarReturnView.setOnClickListener(null);
    shopCarReturnView = null;
    menuShopCarView.setOnClickListener(null);
    menuShopCarView = null;
    shopCarLoginView.setOnClickListener(null);
    shopCarLoginView = null;
    shopCarToSettleTvView.setOnClickListener(null);
    shopCarToSettleTvView = null;
  }
}
