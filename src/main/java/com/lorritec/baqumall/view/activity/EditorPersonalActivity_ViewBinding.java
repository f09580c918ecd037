/*
 * Binds the personal-info editing screen's views into the fields of an EditorPersonalActivity and
 * routes taps on six of them to the activity's onViewClicked(View). The constructor looks up every
 * view under a root view, stores it in the matching activity field and attaches a debouncing click
 * listener where one is needed. unbind() reverses this by nulling the activity fields and removing
 * those listeners. It must be called at most once, after the constructor has run.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

/**
 * Holds a single activity; target is set by the constructor and cleared by unbind, and its null
 * value is what marks the binding as already released.
 */
public class EditorPersonalActivity_ViewBinding implements Unbinder {
  private EditorPersonalActivity target;

  /**
   * This and the five fields below keep the six clickable views so unbind can detach their
   * listeners; the activity's own fields are cleared separately.
   */
  private View view2131230809;

  private View view2131230985;

  private View view2131231262;

  private View view2131231263;

  private View view2131230982;

  private View view2131230976;

  @UiThread
  public EditorPersonalActivity_ViewBinding(EditorPersonalActivity target) {
    // Uses the window's decor view as the search root, so any view inflated into the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorPersonalActivity_ViewBinding(final EditorPersonalActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    // findRequiredView fails with an exception naming this field and method if the id is absent,
    // and castView then checks that the found view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230809 = view;
    // The debouncing listener drops a click arriving while an earlier one is still being handled;
    // all six listeners call the same onViewClicked, which must tell the views apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editor, "field 'editor' and method 'onViewClicked'");
    target.editor = Utils.castView(view, R.id.editor, "field 'editor'", TextView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are found and type-checked in one call and are not kept in
    // this class.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_userName, "field 'editUserName'", EditText.class);
    target.rlUserName = Utils.findRequiredViewAsType(source, R.id.rl_user_name, "field 'rlUserName'", RelativeLayout.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.editBankCard = Utils.findRequiredViewAsType(source, R.id.edit_bank_card, "field 'editBankCard'", EditText.class);
    target.rlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgcardfront, "field 'imgcardfront' and method 'onViewClicked'");
    target.imgcardfront = Utils.castView(view, R.id.imgcardfront, "field 'imgcardfront'", ImageView.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgcardreverse, "field 'imgcardreverse' and method 'onViewClicked'");
    target.imgcardreverse = Utils.castView(view, R.id.imgcardreverse, "field 'imgcardreverse'", ImageView.class);
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // editSex and editBirthday are bound as TextViews with click listeners, unlike the EditText
    // fields around them that are bound without listeners.
    view = Utils.findRequiredView(source, R.id.edit_sex, "field 'editSex' and method 'onViewClicked'");
    target.editSex = Utils.castView(view, R.id.edit_sex, "field 'editSex'", TextView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.editAge = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'editAge'", EditText.class);
    target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_birthday, "field 'editBirthday' and method 'onViewClicked'");
    target.editBirthday = Utils.castView(view, R.id.edit_birthday, "field 'editBirthday'", TextView.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tvMailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tvMailbox'", TextView.class);
    target.editMailbox = Utils.findRequiredViewAsType(source, R.id.edit_mailbox, "field 'editMailbox'", EditText.class);
    target.rlMailbox = Utils.findRequiredViewAsType(source, R.id.rl_mailbox, "field 'rlMailbox'", RelativeLayout.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.editQq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'editQq'", EditText.class);
    target.rlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
    target.tvWitch = Utils.findRequiredViewAsType(source, R.id.tv_witch, "field 'tvWitch'", TextView.class);
    target.editWitch = Utils.findRequiredViewAsType(source, R.id.edit_witch, "field 'editWitch'", EditText.class);
    target.rlWitch = Utils.findRequiredViewAsType(source, R.id.rl_witch, "field 'rlWitch'", RelativeLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorPersonalActivity target = this.target;
    // A second call throws because target was nulled below on the first call; nulling it before
    // clearing the fields makes that check reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.editor = null;
    target.tvUserName = null;
    target.editUserName = null;
    target.rlUserName = null;
    target.tvBankCard = null;
    target.editBankCard = null;
    target.rlBankCard = null;
    target.imgcardfront = null;
    target.imgcardreverse = null;
    target.tvSex = null;
    target.editSex = null;
    target.rlSex = null;
    target.tvAge = null;
    target.editAge = null;
    target.rlAge = null;
    target.tvBirthday = null;
    target.editBirthday = null;
    target.rlBirthday = null;
    target.tvMailbox = null;
    target.editMailbox = null;
    target.rlMailbox = null;
    target.tvQq = null;
    target.editQq = null;
    target.rlQq = null;
    target.tvWitch = null;
    target.editWitch = null;
    target.rlWitch = null;
    target.tvArea = null;
    target.editArea = null;
    target.rlArea = null;

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from keeping the activity reachable after unbinding.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
  }
}
