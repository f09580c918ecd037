/*
 * Connects DistributorFragment's bound fields and click handler to the views inside a layout root.
 * The constructor looks up each id in source, checks its type, stores it in the matching target
 * field, and for the nine clickable ids installs a DebouncingOnClickListener whose doClick
 * forwards to target.onViewClicked. Those nine views are also kept in this object's own fields so
 * that unbind can detach their listeners. unbind nulls every target field and listener reference
 * and may run only once per binding, because a second call throws IllegalStateException.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class DistributorFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DistributorFragment target;

  /**
   * Kept only so unbind can remove the listeners; the target's own fields may already be cleared
   * by then.
   */
  private View liSalesView;
  private View liDownlineView;
  private View liExpectedCommissionsView;
  private View fenxiaoshangView;
  private View fansView;
  private View withdrawCashView;
  private View rlTuiguangTichengView;
  private View erweimaImgView;
  private View fenxiaoguizeView;

  /**
   * Must run on the UI thread; every id looked up here has to exist in source with the cast type,
   * or construction fails with the description string naming the field or method.
   */
  @UiThread
  public DistributorFragment_ViewBinding(final DistributorFragment target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate steps, because the same View is
    // also stored in a local field and given a listener.
    view = Utils.findRequiredView(source, R.id.li_sales, "field 'liSales' and method 'onViewClicked'");
    target.liSales = Utils.castView(view, R.id.li_sales, "field 'liSales'", LinearLayout.class);
    liSalesView = view;
    // The listener forwards the clicked view, so onViewClicked tells the nine sources apart only
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_downline, "field 'liDownline' and method 'onViewClicked'");
    target.liDownline = Utils.castView(view, R.id.li_downline, "field 'liDownline'", LinearLayout.class);
    liDownlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_expected_commissions, "field 'liExpectedCommissions' and method 'onViewClicked'");
    target.liExpectedCommissions = Utils.castView(view, R.id.li_expected_commissions, "field 'liExpectedCommissions'", LinearLayout.class);
    liExpectedCommissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and need no local field.
    target.liProducedCommissions = Utils.findRequiredViewAsType(source, R.id.li_produced_commissions, "field 'liProducedCommissions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fenxiaoshang, "field 'fenxiaoshang' and method 'onViewClicked'");
    target.fenxiaoshang = Utils.castView(view, R.id.fenxiaoshang, "field 'fenxiaoshang'", LinearLayout.class);
    fenxiaoshangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans, "field 'fans' and method 'onViewClicked'");
    target.fans = Utils.castView(view, R.id.fans, "field 'fans'", LinearLayout.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalesCommissions = Utils.findRequiredViewAsType(source, R.id.tv_sales_commissions, "field 'tvSalesCommissions'", TextView.class);
    target.l1Money = Utils.findRequiredViewAsType(source, R.id.l1_money, "field 'l1Money'", TextView.class);
    target.l1Money2 = Utils.findRequiredViewAsType(source, R.id.l1_money2, "field 'l1Money2'", TextView.class);
    target.l1Money3 = Utils.findRequiredViewAsType(source, R.id.l1_money3, "field 'l1Money3'", TextView.class);
    target.tvDownlineCommissions = Utils.findRequiredViewAsType(source, R.id.tv_downline_commissions, "field 'tvDownlineCommissions'", TextView.class);
    target.l2Money = Utils.findRequiredViewAsType(source, R.id.l2_money, "field 'l2Money'", TextView.class);
    target.l2Money2 = Utils.findRequiredViewAsType(source, R.id.l2_money2, "field 'l2Money2'", TextView.class);
    target.l2Money3 = Utils.findRequiredViewAsType(source, R.id.l2_money3, "field 'l2Money3'", TextView.class);
    target.tvExpectedCommissions = Utils.findRequiredViewAsType(source, R.id.tv_expected_commissions, "field 'tvExpectedCommissions'", TextView.class);
    target.expectedMoney = Utils.findRequiredViewAsType(source, R.id.expected_money, "field 'expectedMoney'", TextView.class);
    target.expectedMoney2 = Utils.findRequiredViewAsType(source, R.id.expected_money2, "field 'expectedMoney2'", TextView.class);
    target.expectedMoney3 = Utils.findRequiredViewAsType(source, R.id.expected_money3, "field 'expectedMoney3'", TextView.class);
    target.tvProducedCommissions = Utils.findRequiredViewAsType(source, R.id.tv_produced_commissions, "field 'tvProducedCommissions'", TextView.class);
    target.producedMoney = Utils.findRequiredViewAsType(source, R.id.produced_money, "field 'producedMoney'", TextView.class);
    target.producedMoney2 = Utils.findRequiredViewAsType(source, R.id.produced_money2, "field 'producedMoney2'", TextView.class);
    target.producedMoney3 = Utils.findRequiredViewAsType(source, R.id.produced_money3, "field 'producedMoney3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawCash, "field 'withdrawCash' and method 'onViewClicked'");
    target.withdrawCash = Utils.castView(view, R.id.withdrawCash, "field 'withdrawCash'", Button.class);
    withdrawCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fensiNumb = Utils.findRequiredViewAsType(source, R.id.fensi_numb, "field 'fensiNumb'", TextView.class);
    target.tuijianma = Utils.findRequiredViewAsType(source, R.id.tuijianma, "field 'tuijianma'", TextView.class);
    target.fenxiaoshangNumb = Utils.findRequiredViewAsType(source, R.id.fenxiaoshang_numb, "field 'fenxiaoshangNumb'", TextView.class);
    target.shouyiCnyUsd = Utils.findRequiredViewAsType(source, R.id.shouyi_cny_usd, "field 'shouyiCnyUsd'", TextView.class);
    target.shouyiADE = Utils.findRequiredViewAsType(source, R.id.shouyi_ADE, "field 'shouyiADE'", TextView.class);
    // The field name keeps its underscore form, matching the target field rl_tuiguang_ticheng.
    view = Utils.findRequiredView(source, R.id.rl_tuiguang_ticheng, "field 'rl_tuiguang_ticheng' and method 'onViewClicked'");
    target.rl_tuiguang_ticheng = Utils.castView(view, R.id.rl_tuiguang_ticheng, "field 'rl_tuiguang_ticheng'", RelativeLayout.class);
    rlTuiguangTichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.erweimaImg, "field 'erweimaImg' and method 'onViewClicked'");
    target.erweimaImg = Utils.castView(view, R.id.erweimaImg, "field 'erweimaImg'", ImageView.class);
    erweimaImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click target: the fragment has no field for this id, so only the method is named in
    // the error text and only the listener is kept for unbind.
    view = Utils.findRequiredView(source, R.id.fenxiaoguize, "method 'onViewClicked'");
    fenxiaoguizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these bindings are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    DistributorFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails at the guard above.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the fragment holds no references to
    // the old view tree after its view is destroyed.
    target.liSales = null;
    target.liDownline = null;
    target.liExpectedCommissions = null;
    target.liProducedCommissions = null;
    target.fenxiaoshang = null;
    target.fans = null;
    target.tvSalesCommissions = null;
    target.l1Money = null;
    target.l1Money2 = null;
    target.l1Money3 = null;
    target.tvDownlineCommissions = null;
    target.l2Money = null;
    target.l2Money2 = null;
    target.l2Money3 = null;
    target.tvExpectedCommissions = null;
    target.expectedMoney = null;
    target.expectedMoney2 = null;
    target.expectedMoney3 = null;
    target.tvProducedCommissions = null;
    target.producedMoney = null;
    target.producedMoney2 = null;
    target.producedMoney3 = null;
    target.withdrawCash = null;
    target.fensiNumb = null;
    target.tuijianma = null;
    target.fenxiaoshangNumb = null;
    target.shouyiCnyUsd = null;
    target.shouyiADE = null;
    target.rl_tuiguang_ticheng = null;
    target.erweimaImg = null;

    // Detaching each listener drops the reference from the view back to this binding and to the
    // fragment; the order of the nine pairs does not matter.
    liSalesView.setOnClickListener(null);
    liSalesView = null;
    liDownlineView.setOnClickListener(null);
    liDownlineView = null;
    liExpectedCommissionsView.setOnClickListener(null);
    liExpectedCommissionsView = null;
    fenxiaoshangView.setOnClickListener(null);
    fenxiaoshangView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    withdrawCashView.setOnClickListener(null);
    withdrawCashView = null;
    rlTuiguangTichengView.setOnClickListener(null);
    rlTuiguangTichengView = null;
    erweimaImgView.setOnClickListener(null);
    erweimaImgView = null;
    fenxiaoguizeView.setOnClickListener(null);
    fenxiaoguizeView = null;
  }
}
