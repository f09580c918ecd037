/*
 * Binds the order-detail screen's views to the fields of an OrderDetlActivity and forwards taps on
 * its image to the activity's onViewClicked(). The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the activity. unbind() undoes this by
 * clearing those fields and removing the click listener. unbind() may run only once per binding; a
 * second call throws.
 */
package com.lorritec.baqumall.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class OrderDetlActivity_ViewBinding implements Unbinder {
  private OrderDetlActivity target;

  /**
   * Kept here because unbind() clears target.ivImg before it can remove the listener, so this is
   * the only handle left to the view.
   */
  private View ivImgView;

  @UiThread
  public OrderDetlActivity_ViewBinding(OrderDetlActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the whole activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetlActivity_ViewBinding(final OrderDetlActivity target, View source) {
    this.target = target;

    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvPipeiJine = Utils.findRequiredViewAsType(source, R.id.tvPipeiJine, "field 'tvPipeiJine'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvKaihuhang = Utils.findRequiredViewAsType(source, R.id.tvKaihuhang, "field 'tvKaihuhang'", TextView.class);
    target.tvKaihuming = Utils.findRequiredViewAsType(source, R.id.tvKaihuming, "field 'tvKaihuming'", TextView.class);
    target.tvYinhangzh = Utils.findRequiredViewAsType(source, R.id.tvYinhangzh, "field 'tvYinhangzh'", TextView.class);
    target.tvKaihuAddress = Utils.findRequiredViewAsType(source, R.id.tvKaihuAddress, "field 'tvKaihuAddress'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tvZfb, "field 'tvZfb'", TextView.class);
    target.tvTuijianName = Utils.findRequiredViewAsType(source, R.id.tvTuijianName, "field 'tvTuijianName'", TextView.class);
    target.tvTuijianPhone = Utils.findRequiredViewAsType(source, R.id.tvTuijianPhone, "field 'tvTuijianPhone'", TextView.class);
    // Fails with an exception if the layout has no iv_img; the quoted text only names the field
    // and method in that error.
    View view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    // A debouncing listener collapses rapid repeated taps, so a burst of taps calls
    // onViewClicked() once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetlActivity target = this.target;
    // A null target means unbind() already ran; this stops a second call from acting on a binding
    // that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.tvPipeiJine = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvKaihuhang = null;
    target.tvKaihuming = null;
    target.tvYinhangzh = null;
    target.tvKaihuAddress = null;
    target.tvWx = null;
    target.tvZfb = null;
    target.tvTuijianName = null;
    target.tvTuijianPhone = null;
    target.ivImg = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the view no
    // longer keeps it alive.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
