/*
 * Binds views in MyAccountActivity's layout to its fields and sends clicks on seven views to the
 * activity's one onViewClicked handler. The constructor finds each view by resource id through
 * Butter Knife's Utils, which throws IllegalStateException if a required view is missing or has
 * the wrong type. It keeps each clickable view in a private field and gives it a debouncing
 * listener. unbind undoes this by clearing the target's fields and removing every listener it
 * added; a second call throws.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null marks the bindings
   * as released.
   */
  private MyAccountActivity target;

  /**
   * Each of these View fields keeps a view that got a click listener, so unbind can detach it
   * after the target's fields are gone; registerView has no matching field on the target.
   */
  private View relaNikenameView;

  private View ralaDeliveryAddressView;

  private View relaCardView;

  private View relaPhoneView;

  private View relaPasswordView;

  private View lineHeadView;

  private View registerView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener.
    View view;
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.nikename = Utils.findRequiredViewAsType(source, R.id.nikename, "field 'nikename'", TextView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    // Finding and casting are split so the plain View can be kept for its listener; the
    // description names both the field and the method, so a failure message says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.rela_nikename, "field 'relaNikename' and method 'onViewClicked'");
    target.relaNikename = Utils.castView(view, R.id.rela_nikename, "field 'relaNikename'", RelativeLayout.class);
    relaNikenameView = view;
    // Butter Knife's debouncing listener ignores a click that comes before the previous click's
    // queued re-enable has run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler with the clicked view, so the activity must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rala_delivery_address, "field 'ralaDeliveryAddress' and method 'onViewClicked'");
    target.ralaDeliveryAddress = Utils.castView(view, R.id.rala_delivery_address, "field 'ralaDeliveryAddress'", RelativeLayout.class);
    ralaDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_card, "field 'relaCard' and method 'onViewClicked'");
    target.relaCard = Utils.castView(view, R.id.rela_card, "field 'relaCard'", RelativeLayout.class);
    relaCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myphone = Utils.findRequiredViewAsType(source, R.id.myphone, "field 'myphone'", TextView.class);
    target.arrow4 = Utils.findRequiredViewAsType(source, R.id.arrow4, "field 'arrow4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_phone, "field 'relaPhone' and method 'onViewClicked'");
    target.relaPhone = Utils.castView(view, R.id.rela_phone, "field 'relaPhone'", RelativeLayout.class);
    relaPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arrow5 = Utils.findRequiredViewAsType(source, R.id.arrow5, "field 'arrow5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_password, "field 'relaPassword' and method 'onViewClicked'");
    target.relaPassword = Utils.castView(view, R.id.rela_password, "field 'relaPassword'", RelativeLayout.class);
    relaPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_head, "field 'LineHead' and method 'onViewClicked'");
    target.LineHead = Utils.castView(view, R.id.li_head, "field 'LineHead'", LinearLayout.class);
    lineHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; there is no target field, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.rl_register, "method 'onViewClicked'");
    registerView = view;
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
    MyAccountActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userimg = null;
    target.rightIcon = null;
    target.nikename = null;
    target.arrow1 = null;
    target.relaNikename = null;
    target.arrow2 = null;
    target.ralaDeliveryAddress = null;
    target.arrow3 = null;
    target.relaCard = null;
    target.myphone = null;
    target.arrow4 = null;
    target.relaPhone = null;
    target.arrow5 = null;
    target.relaPassword = null;
    target.LineHead = null;

    // Removing listeners stops these views from holding the anonymous listeners, each of which
    // captures the activity.
    relaNikenameView.setOnClickListener(null);
    relaNikenameView = null;
    ralaDeliveryAddressView.setOnClickListener(null);
    ralaDeliveryAddressView = null;
    relaCardView.setOnClickListener(null);
    relaCardView = null;
    relaPhoneView.setOnClickListener(null);
    relaPhoneView = null;
    relaPasswordView.setOnClickListener(null);
    relaPasswordView = null;
    lineHeadView.setOnClickListener(null);
    lineHeadView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
