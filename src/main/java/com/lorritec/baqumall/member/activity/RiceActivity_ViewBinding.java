/*
 * Wires RiceActivity's annotated fields to views in a given root, and forwards clicks on
 * tv_shoumi_type and tv_tiyan to onViewClicked; unbind undoes both. It must be built after the
 * activity's layout is set, since every lookup needs its view to already exist.
 */
package com.lorritec.baqumall.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class RiceActivity_ViewBinding implements Unbinder {
  private RiceActivity target;

  /**
   * Kept so unbind can remove the click listener from the tv_shoumi_type view; the next field does
   * the same for tv_tiyan.
   */
  private View view2131232154;

  private View view2131232163;

  /**
   * Uses the window's decor view as the root, so views are looked up across the whole activity
   * window.
   */
  @UiThread
  public RiceActivity_ViewBinding(RiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiceActivity_ViewBinding(final RiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or belongs to a view of
    // another type, and names the field in the message.
    target.tvKeshoumi = Utils.findRequiredViewAsType(source, R.id.tv_keshoumi, "field 'tvKeshoumi'", TextView.class);
    target.cbBank = Utils.findRequiredViewAsType(source, R.id.cb_bank, "field 'cbBank'", CheckBox.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    target.tvNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_title, "field 'tvNumTitle'", TextView.class);
    target.etMiNum = Utils.findRequiredViewAsType(source, R.id.et_mi_num, "field 'etMiNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shoumi_type, "field 'tvShoumiType' and method 'onViewClicked'");
    target.tvShoumiType = Utils.castView(view, R.id.tv_shoumi_type, "field 'tvShoumiType'", TextView.class);
    view2131232154 = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops further clicks that
    // arrive before the main thread re-enables it after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.llShoumiType = Utils.findRequiredViewAsType(source, R.id.ll_shoumi_type, "field 'llShoumiType'", LinearLayout.class);
    target.ll_tiyan = Utils.findRequiredViewAsType(source, R.id.ll_tiyan, "field 'll_tiyan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tiyan, "field 'tv_tiyan' and method 'onViewClicked'");
    target.tv_tiyan = Utils.castView(view, R.id.tv_tiyan, "field 'tv_tiyan'", TextView.class);
    view2131232163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etSafePassword = Utils.findRequiredViewAsType(source, R.id.et_safe_password, "field 'etSafePassword'", EditText.class);
    target.btn_release = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'btn_release'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiceActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKeshoumi = null;
    target.cbBank = null;
    target.cbAlipay = null;
    target.cbWechat = null;
    target.tvNumTitle = null;
    target.etMiNum = null;
    target.tvShoumiType = null;
    target.tv_tips = null;
    target.llShoumiType = null;
    target.ll_tiyan = null;
    target.tv_tiyan = null;
    target.etSafePassword = null;
    target.btn_release = null;

    // Clearing the listeners means the views no longer reference the activity through the
    // anonymous listener classes.
    view2131232154.setOnClickListener(null);
    view2131232154 = null;
    view2131232163.setOnClickListener(null);
    view2131232163 = null;
  }
}
