/*
 * Binds the views of a BuyerFragment layout to the fragment's fields and routes clicks on fifteen
 * views to the fragment's single onViewClicked handler. The constructor looks up each required
 * view in the given source view, casts it where the fragment keeps a field for it, and attaches a
 * debouncing click listener that passes the clicked view on. The fifteen view* fields hold the
 * clickable views only so that unbind can later detach their listeners. unbind must run once after
 * the constructor: it clears the fragment's fields and the listeners, and it throws if called a
 * second time.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

/**
 * Holds the fragment as target until unbind runs; a null target marks the bindings as already
 * cleared.
 */
public class BuyerFragment_ViewBinding implements Unbinder {
  private BuyerFragment target;
  /**
   * Each of these fields holds one clickable view with its listener, so unbind can remove every
   * listener; views the fragment also keeps as fields are stored here too, because unbind nulls
   * the fragment's field before it detaches the listener.
   */
  private View viewMoreOrde;
  private View viewMyRecyInform;
  private View viewMyRecyPersion;
  private View viewMyRecyFeedback;
  private View viewMyRecyCall;
  private View viewMyRecyApply;
  private View viewRlGift;
  private View viewEditBtn;
  private View viewRlJiaoyiDetail;
  private View viewRlFenxiaoDetail;
  private View viewRlMyZhitui;
  private View viewLiUnpayment;
  private View viewLiConsignment;
  private View viewLiReceived;
  private View viewLiRefundment;

  @UiThread
  public BuyerFragment_ViewBinding(final BuyerFragment target, View source) {
    this.target = target;

    View view;
    // The same four steps repeat for each view that is both a field and a click target: find it,
    // cast it into the fragment's field, keep it in a view* field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.more_orde, "field 'moreOrde' and method 'onViewClicked'");
    target.moreOrde = Utils.castView(view, R.id.more_orde, "field 'moreOrde'", TextView.class);
    viewMoreOrde = view;
    // Every listener forwards to the same onViewClicked, so the fragment tells the clicked view
    // apart by its id; the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and no view* slot, so unbind just nulls them.
    target.icon01 = Utils.findRequiredViewAsType(source, R.id.icon_01, "field 'icon01'", ImageView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_recy_inform, "field 'myRecyInform' and method 'onViewClicked'");
    target.myRecyInform = Utils.castView(view, R.id.my_recy_inform, "field 'myRecyInform'", RelativeLayout.class);
    viewMyRecyInform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon03 = Utils.findRequiredViewAsType(source, R.id.icon_03, "field 'icon03'", ImageView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_recy_persion, "field 'myRecyPersion' and method 'onViewClicked'");
    target.myRecyPersion = Utils.castView(view, R.id.my_recy_persion, "field 'myRecyPersion'", RelativeLayout.class);
    viewMyRecyPersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon02 = Utils.findRequiredViewAsType(source, R.id.icon_02, "field 'icon02'", ImageView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_recy_feedback, "field 'myRecyFeedback' and method 'onViewClicked'");
    target.myRecyFeedback = Utils.castView(view, R.id.my_recy_feedback, "field 'myRecyFeedback'", RelativeLayout.class);
    viewMyRecyFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon07 = Utils.findRequiredViewAsType(source, R.id.icon_07, "field 'icon07'", ImageView.class);
    target.arrow7 = Utils.findRequiredViewAsType(source, R.id.arrow7, "field 'arrow7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_recy_call, "field 'myRecyCall' and method 'onViewClicked'");
    target.myRecyCall = Utils.castView(view, R.id.my_recy_call, "field 'myRecyCall'", RelativeLayout.class);
    viewMyRecyCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon04 = Utils.findRequiredViewAsType(source, R.id.icon_04, "field 'icon04'", ImageView.class);
    target.applystatus = Utils.findRequiredViewAsType(source, R.id.applystatus, "field 'applystatus'", TextView.class);
    target.arrow4 = Utils.findRequiredViewAsType(source, R.id.arrow4, "field 'arrow4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_recy_apply, "field 'myRecyApply' and method 'onViewClicked'");
    target.myRecyApply = Utils.castView(view, R.id.my_recy_apply, "field 'myRecyApply'", RelativeLayout.class);
    viewMyRecyApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gift, "field 'rl_gift' and method 'onViewClicked'");
    target.rl_gift = Utils.castView(view, R.id.rl_gift, "field 'rl_gift'", RelativeLayout.class);
    viewRlGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiaofeizonge = Utils.findRequiredViewAsType(source, R.id.xiaofeizonge, "field 'xiaofeizonge'", TextView.class);
    target.yijiabi = Utils.findRequiredViewAsType(source, R.id.yijiabi, "field 'yijiabi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'EditBtn' and method 'onViewClicked'");
    // EditBtn is cast to Button, so the element with id edit_btn in the layout must be a Button or
    // a subclass of it, or the cast fails.
    target.EditBtn = Utils.castView(view, R.id.edit_btn, "field 'EditBtn'", Button.class);
    viewEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound for clicks only: the fragment has no field for them, so the
    // description names just the method and no castView step is needed.
    view = Utils.findRequiredView(source, R.id.rl_jiaoyi_detail, "method 'onViewClicked'");
    viewRlJiaoyiDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fenxiao_detail, "method 'onViewClicked'");
    viewRlFenxiaoDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_zhitui, "method 'onViewClicked'");
    viewRlMyZhitui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_unpayment, "method 'onViewClicked'");
    viewLiUnpayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_consignment, "method 'onViewClicked'");
    viewLiConsignment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_received, "method 'onViewClicked'");
    viewLiReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_refundment, "method 'onViewClicked'");
    viewLiRefundment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is read and nulled first, so a second call throws at the check instead of calling
   * setOnClickListener on view* fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment holding none of the bound views once they are
    // unbound.
    target.moreOrde = null;
    target.icon01 = null;
    target.arrow1 = null;
    target.myRecyInform = null;
    target.icon03 = null;
    target.arrow3 = null;
    target.myRecyPersion = null;
    target.icon02 = null;
    target.arrow2 = null;
    target.myRecyFeedback = null;
    target.icon07 = null;
    target.arrow7 = null;
    target.myRecyCall = null;
    target.icon04 = null;
    target.applystatus = null;
    target.arrow4 = null;
    target.myRecyApply = null;
    target.rl_gift = null;
    target.xiaofeizonge = null;
    target.yijiabi = null;
    target.EditBtn = null;

    // Removing each listener breaks its reference back to the fragment; each view* field is nulled
    // right after, so this cleanup can run only once.
    viewMoreOrde.setOnClickListener(null);
    viewMoreOrde = null;
    viewMyRecyInform.setOnClickListener(null);
    viewMyRecyInform = null;
    viewMyRecyPersion.setOnClickListener(null);
    viewMyRecyPersion = null;
    viewMyRecyFeedback.setOnClickListener(null);
    viewMyRecyFeedback = null;
    viewMyRecyCall.setOnClickListener(null);
    viewMyRecyCall = null;
    viewMyRecyApply.setOnClickListener(null);
    viewMyRecyApply = null;
    viewRlGift.setOnClickListener(null);
    viewRlGift = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
    viewRlJiaoyiDetail.setOnClickListener(null);
    viewRlJiaoyiDetail = null;
    viewRlFenxiaoDetail.setOnClickListener(null);
    viewRlFenxiaoDetail = null;
    viewRlMyZhitui.setOnClickListener(null);
    viewRlMyZhitui = null;
    viewLiUnpayment.setOnClickListener(null);
    viewLiUnpayment = null;
    viewLiConsignment.setOnClickListener(null);
    viewLiConsignment = null;
    viewLiReceived.setOnClickListener(null);
    viewLiReceived = null;
    viewLiRefundment.setOnClickListener(null);
    viewLiRefundment = null;
  }
}
