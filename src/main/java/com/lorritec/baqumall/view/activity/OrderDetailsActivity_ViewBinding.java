/*
 * Binds the views of an order-details layout into fields of OrderDetailsActivity and sends clicks
 * on eight of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by id under a root view, stores it in the matching target field, and for each
 * clickable view also keeps a private reference and attaches a debouncing listener. unbind
 * reverses this by clearing every target field and detaching those listeners. Its first call
 * clears everything, and any later call throws because the target reference is already gone.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

/**
 * Implements ButterKnife's Unbinder so the activity can release every bound view through one
 * unbind call.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  private OrderDetailsActivity target;

  /**
   * This field and the seven below it hold only the views that got click listeners, so unbind can
   * remove those listeners after the target's own fields have been nulled.
   */
  private View view2131231325;

  private View view2131231961;

  private View view2131231577;

  private View view2131230856;

  private View view2131232021;

  private View view2131232227;

  private View view2131232030;

  private View view2131232219;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups below fail.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted description appears only in that error message.
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.ordernum, "field 'ordernum'", TextView.class);
    target.liOrdernumber = Utils.findRequiredViewAsType(source, R.id.li_ordernumber, "field 'liOrdernumber'", LinearLayout.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    target.orderAdress = Utils.findRequiredViewAsType(source, R.id.order_adress, "field 'orderAdress'", TextView.class);
    // Clickable views are found once and then cast, so the same View instance goes into the target
    // field, the private reference and the listener registration.
    view = Utils.findRequiredView(source, R.id.lin_more, "field 'linMore' and method 'onViewClicked'");
    target.linMore = Utils.castView(view, R.id.lin_more, "field 'linMore'", LinearLayout.class);
    view2131231325 = view;
    // The debouncing listener filters rapid repeat taps before doClick runs, so a double tap does
    // not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the tapped view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.liOrderaddress = Utils.findRequiredViewAsType(source, R.id.li_orderaddress, "field 'liOrderaddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.store, "field 'store' and method 'onViewClicked'");
    target.store = Utils.castView(view, R.id.store, "field 'store'", TextView.class);
    view2131231961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classifyChildRecycler = Utils.findRequiredViewAsType(source, R.id.classifyChildRecycler, "field 'classifyChildRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.payment, "field 'payment' and method 'onViewClicked'");
    target.payment = Utils.castView(view, R.id.payment, "field 'payment'", TextView.class);
    view2131231577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalCommodity = Utils.findRequiredViewAsType(source, R.id.total_commodity, "field 'totalCommodity'", TextView.class);
    target.disbursementsPay = Utils.findRequiredViewAsType(source, R.id.disbursements_pay, "field 'disbursementsPay'", TextView.class);
    target.disbursementsPay2 = Utils.findRequiredViewAsType(source, R.id.disbursements_pay2, "field 'disbursementsPay2'", TextView.class);
    target.disbursementsPay3 = Utils.findRequiredViewAsType(source, R.id.disbursements_pay3, "field 'disbursementsPay3'", TextView.class);
    target.yijiaCommodity = Utils.findRequiredViewAsType(source, R.id.yijia_commodity, "field 'yijiaCommodity'", TextView.class);
    target.yijiaPay2 = Utils.findRequiredViewAsType(source, R.id.yijia_pay2, "field 'yijiaPay2'", TextView.class);
    target.yijiaPay = Utils.findRequiredViewAsType(source, R.id.yijia_pay, "field 'yijiaPay'", TextView.class);
    target.surePay = Utils.findRequiredViewAsType(source, R.id.sure_pay, "field 'surePay'", TextView.class);
    target.surePay2 = Utils.findRequiredViewAsType(source, R.id.sure_pay2, "field 'surePay2'", TextView.class);
    target.surePay3 = Utils.findRequiredViewAsType(source, R.id.sure_pay3, "field 'surePay3'", TextView.class);
    target.sureCommodity = Utils.findRequiredViewAsType(source, R.id.sure_commodity, "field 'sureCommodity'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelorder, "field 'cancelorder' and method 'onViewClicked'");
    target.cancelorder = Utils.castView(view, R.id.cancelorder, "field 'cancelorder'", TextView.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel and pay views are bound one after the other with identical wiring; only the id
    // and the stored reference differ.
    view = Utils.findRequiredView(source, R.id.topay, "field 'topay' and method 'onViewClicked'");
    target.topay = Utils.castView(view, R.id.topay, "field 'topay'", TextView.class);
    view2131232021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logistics_company = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'logistics_company'", TextView.class);
    target.shipment_number = Utils.findRequiredViewAsType(source, R.id.shipment_number, "field 'shipment_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wuliudanhao, "field 'wuliudanhao' and method 'onViewClicked'");
    target.wuliudanhao = Utils.castView(view, R.id.wuliudanhao, "field 'wuliudanhao'", LinearLayout.class);
    view2131232227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order does not matter for correctness, but a missing view stops the constructor at
    // that point and leaves the remaining fields unset.
    target.ReturnsReason = Utils.findRequiredViewAsType(source, R.id.Returns_reason, "field 'ReturnsReason'", TextView.class);
    target.Schedule = Utils.findRequiredViewAsType(source, R.id.Schedule, "field 'Schedule'", TextView.class);
    target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field 'liuyan'", TextView.class);
    target.DidnotPassReason = Utils.findRequiredViewAsType(source, R.id.Didnot_pass_reason, "field 'DidnotPassReason'", TextView.class);
    target.tuihuo = Utils.findRequiredViewAsType(source, R.id.tuihuo, "field 'tuihuo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.weitongguoyuanyin, "field 'weitongguoyuanyin' and method 'onViewClicked'");
    target.weitongguoyuanyin = Utils.castView(view, R.id.weitongguoyuanyin, "field 'weitongguoyuanyin'", LinearLayout.class);
    view2131232219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the eight clickable views; its private field is declared seventh, which
    // matters only to keep each field paired with its unbind cleanup.
    view = Utils.findRequiredView(source, R.id.tuihuoyuanyin, "field 'tuihuoyuanyin' and method 'onViewClicked'");
    target.tuihuoyuanyin = Utils.castView(view, R.id.tuihuoyuanyin, "field 'tuihuoyuanyin'", LinearLayout.class);
    view2131232030 = view;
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
    // The target is copied into a local and the field is nulled before any cleanup, so a second
    // call fails at the check rather than clearing the fields twice.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target fields are nulled so the activity no longer holds the views once the bindings are
    // released.
    target.ordernum = null;
    target.liOrdernumber = null;
    target.orderName = null;
    target.orderPhone = null;
    target.imgLocation = null;
    target.orderAdress = null;
    target.linMore = null;
    target.liOrderaddress = null;
    target.store = null;
    target.classifyChildRecycler = null;
    target.payment = null;
    target.totalCommodity = null;
    target.disbursementsPay = null;
    target.disbursementsPay2 = null;
    target.disbursementsPay3 = null;
    target.yijiaCommodity = null;
    target.yijiaPay2 = null;
    target.yijiaPay = null;
    target.surePay = null;
    target.surePay2 = null;
    target.surePay3 = null;
    target.sureCommodity = null;
    target.payTime = null;
    target.tvTime = null;
    target.cancelorder = null;
    target.topay = null;
    target.logistics_company = null;
    target.shipment_number = null;
    target.wuliudanhao = null;
    target.ReturnsReason = null;
    target.Schedule = null;
    target.liuyan = null;
    target.DidnotPassReason = null;
    target.tuihuo = null;
    target.weitongguoyuanyin = null;
    target.tuihuoyuanyin = null;

    // Removing each listener drops the anonymous object that captured the target, so the views no
    // longer keep the activity reachable; the private reference is nulled after it has been used.
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231961.setOnClickListener(null);
    view2131231961 = null;
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131232021.setOnClickListener(null);
    view2131232021 = null;
    view2131232227.setOnClickListener(null);
    view2131232227 = null;
    view2131232219.setOnClickListener(null);
    view2131232219 = null;
    view2131232030.setOnClickListener(null);
    view2131232030 = null;
  }
}
