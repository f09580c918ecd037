/*
 * Connects GoodsEvaluaSeeActivity's annotated fields to views in its layout and sends btn_left
 * clicks to onViewClicked; unbind undoes all of it. The one-argument constructor searches from the
 * window's decor view. Every lookup is required, so a layout missing any of these ids fails during
 * construction instead of leaving a field null.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.utils.MyGridView;

public class GoodsEvaluaSeeActivity_ViewBinding implements Unbinder {
  /**
   * Set during construction and cleared in unbind; null means the bindings have already been
   * released.
   */
  private GoodsEvaluaSeeActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to it.
   */
  private View btnLeftView;

  @UiThread
  public GoodsEvaluaSeeActivity_ViewBinding(GoodsEvaluaSeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEvaluaSeeActivity_ViewBinding(final GoodsEvaluaSeeActivity target, View source) {
    this.target = target;

    View view;
    // btn_left is looked up as a plain View first because the same view is needed for both the
    // field cast and the listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", TextView.class);
    btnLeftView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields need no listener, so find and cast happen in one call, which reports the field
    // name if the view is missing or of another type.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.tvItemSku = Utils.findRequiredViewAsType(source, R.id.tv_itemSku, "field 'tvItemSku'", TextView.class);
    target.tvDisbursements = Utils.findRequiredViewAsType(source, R.id.tv_disbursements, "field 'tvDisbursements'", TextView.class);
    target.tvUsDisbursements = Utils.findRequiredViewAsType(source, R.id.tv_us_disbursements, "field 'tvUsDisbursements'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    target.tvAdePurchase = Utils.findRequiredViewAsType(source, R.id.tv_ade_purchase, "field 'tvAdePurchase'", TextView.class);
    target.shopNumb = Utils.findRequiredViewAsType(source, R.id.shop_numb, "field 'shopNumb'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.UserRating = Utils.findRequiredViewAsType(source, R.id.UserRating, "field 'UserRating'", RatingBar.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluaSeeActivity target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so a repeated call stops at the check above.
    this.target = null;

    target.btnLeft = null;
    target.barTitle = null;
    target.itemImg = null;
    target.shopName = null;
    target.tvItemSku = null;
    target.tvDisbursements = null;
    target.tvUsDisbursements = null;
    target.tvPurchase = null;
    target.tvAdePurchase = null;
    target.shopNumb = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.content = null;
    target.UserRating = null;
    target.myGridView = null;

    // Removing the listener means the back view no longer holds a reference to the activity
    // through this binding.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
