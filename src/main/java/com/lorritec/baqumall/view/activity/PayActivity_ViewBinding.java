/*
 * Connects PayActivity's fields and click handling to the views in its layout using ButterKnife's
 * Utils helpers. The constructor looks up each view by resource id under a root view and assigns
 * the typed result to the activity's field. Each clickable view gets a DebouncingOnClickListener
 * that forwards to the activity's single onViewClicked(View) method, and that view is also kept in
 * a private field here so unbind can detach its listener later. The binding must be built on the
 * UI thread once the layout exists, and unbind may run only once; it clears the activity's bound
 * fields and the listeners.
 */
package com.lorritec.baqumall.view.activity;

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

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private PayActivity target;

  /**
   * This field and the View fields after it keep only the clickable views, so unbind can remove
   * their listeners without looking them up again. The activity's own fields cannot serve for
   * that, because payContinueTv1 and payContinueTv2 have no activity field.
   */
  private View payBtnView;

  private View payTheYuanCbView;

  private View payTheDollarCbView;

  private View payDirhamsCbView;

  private View payTreasureCbView;

  private View payPayPalCbView;

  private View payOfflinePaymentCbView;

  private View payWxCbView;

  private View cbJifenView;

  private View cbShouyiView;

  private View cbBenjinView;

  private View cbDongtaiView;

  private View payContinueTv1View;

  private View payContinueTv2View;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // payBtn is both a field and a click source, so it is found as a plain View first, then cast
    // for the field, and the same View is stored for unbind.
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", TextView.class);
    payBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every handler
    // here passes the clicked view on, so PayActivity.onViewClicked must tell sources apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound straight to the requested type, with no listener.
    target.payOrderNum = Utils.findRequiredViewAsType(source, R.id.payOrderNum, "field 'payOrderNum'", TextView.class);
    target.payMoneyNum = Utils.findRequiredViewAsType(source, R.id.payMoneyNum, "field 'payMoneyNum'", TextView.class);
    target.payYiJiaCoinNum = Utils.findRequiredViewAsType(source, R.id.payYiJiaCoinNum, "field 'payYiJiaCoinNum'", TextView.class);
    target.payStillPayNum = Utils.findRequiredViewAsType(source, R.id.payStillPayNum, "field 'payStillPayNum'", TextView.class);
    // Each of these CheckBoxes follows the same pattern as payBtn: it sets the activity field,
    // stores the view, and installs a listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.payTheYuanCb, "field 'payTheYuanCb' and method 'onViewClicked'");
    target.payTheYuanCb = Utils.castView(view, R.id.payTheYuanCb, "field 'payTheYuanCb'", CheckBox.class);
    payTheYuanCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payTheDollarCb, "field 'payTheDollarCb' and method 'onViewClicked'");
    target.payTheDollarCb = Utils.castView(view, R.id.payTheDollarCb, "field 'payTheDollarCb'", CheckBox.class);
    payTheDollarCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payDirhamsCb, "field 'payDirhamsCb' and method 'onViewClicked'");
    target.payDirhamsCb = Utils.castView(view, R.id.payDirhamsCb, "field 'payDirhamsCb'", CheckBox.class);
    payDirhamsCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payTreasureCb, "field 'payTreasureCb' and method 'onViewClicked'");
    target.payTreasureCb = Utils.castView(view, R.id.payTreasureCb, "field 'payTreasureCb'", CheckBox.class);
    payTreasureCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payPayPalCb, "field 'payPayPalCb' and method 'onViewClicked'");
    target.payPayPalCb = Utils.castView(view, R.id.payPayPalCb, "field 'payPayPalCb'", CheckBox.class);
    payPayPalCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payOfflinePaymentCb, "field 'payOfflinePaymentCb' and method 'onViewClicked'");
    target.payOfflinePaymentCb = Utils.castView(view, R.id.payOfflinePaymentCb, "field 'payOfflinePaymentCb'", CheckBox.class);
    payOfflinePaymentCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layouts and images here are bound as fields only and get no click handling.
    target.payMethordCst = Utils.findRequiredViewAsType(source, R.id.payMethordCst, "field 'payMethordCst'", ConstraintLayout.class);
    target.payTreasureLinear = Utils.findRequiredViewAsType(source, R.id.payTreasureLinear, "field 'payTreasureLinear'", LinearLayout.class);
    target.payWxLinear = Utils.findRequiredViewAsType(source, R.id.payWxLinear, "field 'payWxLinear'", LinearLayout.class);
    target.payPayPalLinear = Utils.findRequiredViewAsType(source, R.id.payPayPalLinear, "field 'payPayPalLinear'", LinearLayout.class);
    target.payOfflinePaymentLinear = Utils.findRequiredViewAsType(source, R.id.payOfflinePaymentLinear, "field 'payOfflinePaymentLinear'", LinearLayout.class);
    target.payBg10 = Utils.findRequiredViewAsType(source, R.id.payBg10, "field 'payBg10'", ImageView.class);
    target.payBg11 = Utils.findRequiredViewAsType(source, R.id.payBg11, "field 'payBg11'", ImageView.class);
    target.payBg12 = Utils.findRequiredViewAsType(source, R.id.payBg12, "field 'payBg12'", ImageView.class);
    target.payBg13 = Utils.findRequiredViewAsType(source, R.id.payBg13, "field 'payBg13'", ImageView.class);
    target.payBg14 = Utils.findRequiredViewAsType(source, R.id.payBg14, "field 'payBg14'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.payWxCb, "field 'payWxCb' and method 'onViewClicked'");
    target.payWxCb = Utils.castView(view, R.id.payWxCb, "field 'payWxCb'", CheckBox.class);
    payWxCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four cb_ CheckBoxes also send clicks to the same onViewClicked(View) as the CheckBoxes
    // above.
    view = Utils.findRequiredView(source, R.id.cb_jifen, "field 'cb_jifen' and method 'onViewClicked'");
    target.cb_jifen = Utils.castView(view, R.id.cb_jifen, "field 'cb_jifen'", CheckBox.class);
    cbJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_shouyi, "field 'cb_shouyi' and method 'onViewClicked'");
    target.cb_shouyi = Utils.castView(view, R.id.cb_shouyi, "field 'cb_shouyi'", CheckBox.class);
    cbShouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_benjin, "field 'cb_benjin' and method 'onViewClicked'");
    target.cb_benjin = Utils.castView(view, R.id.cb_benjin, "field 'cb_benjin'", CheckBox.class);
    cbBenjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_dongtai, "field 'cb_dongtai' and method 'onViewClicked'");
    target.cb_dongtai = Utils.castView(view, R.id.cb_dongtai, "field 'cb_dongtai'", CheckBox.class);
    cbDongtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_jifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'll_jifen'", LinearLayout.class);
    target.tv_keyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'tv_keyong'", TextView.class);
    target.payRetrunInfo = Utils.findRequiredViewAsType(source, R.id.payRetrunInfo, "field 'payRetrunInfo'", ConstraintLayout.class);
    // payContinueTv1 and payContinueTv2 are required only as click sources. The description names
    // just the method, no activity field is set, and the View kept here is the only reference
    // unbind has to them.
    view = Utils.findRequiredView(source, R.id.payContinueTv1, "method 'onViewClicked'");
    payContinueTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payContinueTv2, "method 'onViewClicked'");
    payContinueTv2View = view;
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
    // Copies target to a local and nulls the field before anything else, so a second call throws
    // instead of clearing twice; the local is then used to null every activity field bound in the
    // constructor.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payBtn = null;
    target.payOrderNum = null;
    target.payMoneyNum = null;
    target.payYiJiaCoinNum = null;
    target.payStillPayNum = null;
    target.payTheYuanCb = null;
    target.payTheDollarCb = null;
    target.payDirhamsCb = null;
    target.payTreasureCb = null;
    target.payPayPalCb = null;
    target.payOfflinePaymentCb = null;
    target.payMethordCst = null;
    target.payTreasureLinear = null;
    target.payWxLinear = null;
    target.payPayPalLinear = null;
    target.payOfflinePaymentLinear = null;
    target.payBg10 = null;
    target.payBg11 = null;
    target.payBg12 = null;
    target.payBg13 = null;
    target.payBg14 = null;
    target.payWxCb = null;
    target.cb_jifen = null;
    target.cb_shouyi = null;
    target.cb_benjin = null;
    target.cb_dongtai = null;
    target.ll_jifen = null;
    target.tv_keyong = null;
    target.payRetrunInfo = null;

    // Removing each listener drops the view's hold on the anonymous listener and, through it, on
    // the captured activity; without this, a view that outlives the binding could keep the
    // activity alive and still call into it.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    payTheYuanCbView.setOnClickListener(null);
    payTheYuanCbView = null;
    payTheDollarCbView.setOnClickListener(null);
    payTheDollarCbView = null;
    payDirhamsCbView.setOnClickListener(null);
    payDirhamsCbView = null;
    payTreasureCbView.setOnClickListener(null);
    payTreasureCbView = null;
    payPayPalCbView.setOnClickListener(null);
    payPayPalCbView = null;
    payOfflinePaymentCbView.setOnClickListener(null);
    payOfflinePaymentCbView = null;
    payWxCbView.setOnClickListener(null);
    payWxCbView = null;
    cbJifenView.setOnClickListener(null);
    cbJifenView = null;
    cbShouyiView.setOnClickListener(null);
    cbShouyiView = null;
    cbBenjinView.setOnClickListener(null);
    cbBenjinView = null;
    cbDongtaiView.setOnClickListener(null);
    cbDongtaiView = null;
    payContinueTv1View.setOnClickListener(null);
    payContinueTv1View = null;
    payContinueTv2View.setOnClickListener(null);
    payContinueTv2View = null;
  }
}
