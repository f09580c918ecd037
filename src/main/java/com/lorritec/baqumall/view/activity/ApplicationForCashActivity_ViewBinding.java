/*
 * Connects an ApplicationForCashActivity to its layout: the constructor finds each required view
 * under the source view, casts it to the expected widget type and stores it in the activity's
 * matching field. Eight of those views also get a debounced click listener that forwards to the
 * activity's single onViewClicked method. The same eight views are kept in this object's own view
 * fields so that unbind can remove their listeners later. Binding must run after the activity's
 * layout exists. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class ApplicationForCashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and then used as the marker that the bindings are gone.
   */
  private ApplicationForCashActivity target;

  /**
   * Each of these view fields holds one clickable view, so unbind can detach its listener without
   * searching the tree again.
   */
  private View view2131230811;

  private View view2131230834;

  private View view2131230841;

  private View view2131230726;

  private View view2131230744;

  private View view2131230720;

  private View view2131231457;

  private View view2131232223;

  @UiThread
  public ApplicationForCashActivity_ViewBinding(ApplicationForCashActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationForCashActivity_ViewBinding(final ApplicationForCashActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source tree; the description string
    // is what that error message names.
    view = Utils.findRequiredView(source, R.id.bank, "field 'bank' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, so a layout change of widget type
    // surfaces here at bind time.
    target.bank = Utils.castView(view, R.id.bank, "field 'bank'", LinearLayout.class);
    view2131230811 = view;
    // The debouncing listener suppresses rapid repeat clicks before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this one handler, so the activity must tell them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", TextView.class);
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single step and are not kept in this
    // object.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bankNumber'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tixianjine = Utils.findRequiredViewAsType(source, R.id.tixianjine, "field 'tixianjine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CNY, "field 'CNY' and method 'onViewClicked'");
    target.CNY = Utils.castView(view, R.id.CNY, "field 'CNY'", RadioButton.class);
    view2131230726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.USD, "field 'USD' and method 'onViewClicked'");
    target.USD = Utils.castView(view, R.id.USD, "field 'USD'", RadioButton.class);
    view2131230744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ADE, "field 'ADE' and method 'onViewClicked'");
    target.ADE = Utils.castView(view, R.id.ADE, "field 'ADE'", RadioButton.class);
    view2131230720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.huobifuhao = Utils.findRequiredViewAsType(source, R.id.huobifuhao, "field 'huobifuhao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'onViewClicked'");
    // money is an EditText yet also gets a click listener, so tapping the input field also reaches
    // onViewClicked.
    target.money = Utils.castView(view, R.id.money, "field 'money'", EditText.class);
    view2131231457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shouxufei = Utils.findRequiredViewAsType(source, R.id.shouxufei, "field 'shouxufei'", TextView.class);
    target.zuidi = Utils.findRequiredViewAsType(source, R.id.zuidi, "field 'zuidi'", TextView.class);
    target.tixianXiane = Utils.findRequiredViewAsType(source, R.id.tixianXiane, "field 'tixianXiane'", TextView.class);
    target.zuigao = Utils.findRequiredViewAsType(source, R.id.zuigao, "field 'zuigao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawCash, "field 'withdrawCash' and method 'onViewClicked'");
    target.withdrawCash = Utils.castView(view, R.id.withdrawCash, "field 'withdrawCash'", Button.class);
    view2131232223 = view;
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
    ApplicationForCashActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so any later access to them from the
    // activity gets null.
    target.bank = null;
    target.btnLeft = null;
    target.barTitle = null;
    target.btnRight = null;
    target.bankNumber = null;
    target.titleBar = null;
    target.tixianjine = null;
    target.CNY = null;
    target.USD = null;
    target.ADE = null;
    target.huobifuhao = null;
    target.money = null;
    target.shouxufei = null;
    target.zuidi = null;
    target.tixianXiane = null;
    target.zuigao = null;
    target.withdrawCash = null;

    // Removing each listener drops the view's reference to the anonymous listener, which itself
    // holds the activity.
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230726.setOnClickListener(null);
    view2131230726 = null;
    view2131230744.setOnClickListener(null);
    view2131230744 = null;
    view2131230720.setOnClickListener(null);
    view2131230720 = null;
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131232223.setOnClickListener(null);
    view2131232223 = null;
  }
}
