/*
 * Connects a UserFragment to the views in its layout. The constructor looks up each view by id in
 * the source view and stores it in a field of the fragment. It also routes clicks on four of those
 * views to the fragment's onViewClicked. The binding keeps its own references to those four
 * clickable views so that unbind can later remove their listeners and clear every field it filled.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.widget.CustomViewPager;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private UserFragment target;

  /**
   * The four views that received click listeners, kept only so unbind can detach those listeners.
   */
  private View userimgView;
  private View accountManagemengtView;
  private View mRadioOneView;
  private View mRadioTwoView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userimg, "field 'userimg' and method 'onViewClicked'");
    target.userimg = Utils.castView(view, R.id.userimg, "field 'userimg'", ImageView.class);
    userimgView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this same method, so onViewClicked must tell them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tv_userId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tv_userId'", TextView.class);
    target.rqImg = Utils.findRequiredViewAsType(source, R.id.rqImg, "field 'rqImg'", ImageView.class);
    target.tv_lianjie = Utils.findRequiredViewAsType(source, R.id.tv_lianjie, "field 'tv_lianjie'", TextView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.UserRating = Utils.findRequiredViewAsType(source, R.id.UserRating, "field 'UserRating'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.account_managemengt, "field 'accountManagemengt' and method 'onViewClicked'");
    target.accountManagemengt = Utils.castView(view, R.id.account_managemengt, "field 'accountManagemengt'", TextView.class);
    accountManagemengtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    // The radio buttons get plain click listeners, not checked-change listeners, so choosing a tab
    // is handled in onViewClicked.
    view = Utils.findRequiredView(source, R.id.radio_one, "field 'mRadioOne' and method 'onViewClicked'");
    target.mRadioOne = Utils.castView(view, R.id.radio_one, "field 'mRadioOne'", RadioButton.class);
    mRadioOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_two, "field 'mRadioTwo' and method 'onViewClicked'");
    target.mRadioTwo = Utils.castView(view, R.id.radio_two, "field 'mRadioTwo'", RadioButton.class);
    mRadioTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group and pager are bound as fields only and get no listener here.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second call to unbind throws. The target is cleared before anything else so this binding
    // no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field filled by the constructor is cleared, so the fragment no longer keeps old views
    // once its view is gone.
    target.userimg = null;
    target.username = null;
    target.tv_userId = null;
    target.rqImg = null;
    target.tv_lianjie = null;
    target.tv_url = null;
    target.UserRating = null;
    target.accountManagemengt = null;
    target.rightIcon = null;
    target.mRadioOne = null;
    target.mRadioTwo = null;
    target.mRadioGroup = null;
    target.viewpager = null;

    // The anonymous listeners hold the fragment, so they are removed from the views as well as the
    // views being dropped.
    userimgView.setOnClickListener(null);
    userimgView = null;
    accountManagemengtView.setOnClickListener(null);
    accountManagemengtView = null;
    mRadioOneView.setOnClickListener(null);
    mRadioOneView = null;
    mRadioTwoView.setOnClickListener(null);
    mRadioTwoView = null;
  }
}
