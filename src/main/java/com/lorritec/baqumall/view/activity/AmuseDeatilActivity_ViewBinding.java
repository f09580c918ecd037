/*
 * Connects views from the AmuseDeatilActivity layout to the activity's fields, and sends clicks on
 * three of those views to its onViewClicked method. The constructor looks up each required view by
 * id under the source view and assigns it. It also keeps the three clickable views in its own
 * fields so that unbind can detach their listeners later. unbind is meant to run once after
 * construction: it nulls the activity's view fields, removes the listeners and drops its own
 * references, and a second call throws IllegalStateException.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AmuseDeatilActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value here marks the binding as already cleared.
   */
  private AmuseDeatilActivity target;

  /**
   * Kept apart from the activity's commentImg field so that unbind can still remove the click
   * listener after that field has been nulled.
   */
  private View commentImgView;

  private View amuseCloseImgView;

  private View amuseAddTvView;

  @UiThread
  public AmuseDeatilActivity_ViewBinding(AmuseDeatilActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmuseDeatilActivity_ViewBinding(final AmuseDeatilActivity target, View source) {
    this.target = target;

    target.yuleTvTitle = Utils.findRequiredViewAsType(source, R.id.yule_tv_title, "field 'yuleTvTitle'", TextView.class);
    target.yuleTvContent = Utils.findRequiredViewAsType(source, R.id.yule_tv_content, "field 'yuleTvContent'", TextView.class);
    target.toBuyRecycler = Utils.findRequiredViewAsType(source, R.id.toBuyRecycler, "field 'toBuyRecycler'", RecyclerView.class);
    // findRequiredView throws if the id is not found under source. The description string names
    // the field and the method for that error message.
    View view = Utils.findRequiredView(source, R.id.commentImg, "field 'commentImg' and method 'onViewClicked'");
    target.commentImg = Utils.castView(view, R.id.commentImg, "field 'commentImg'", ImageView.class);
    commentImgView = view;
    // All three listeners pass the clicked view to the same onViewClicked, which has to tell them
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentListRecycler = Utils.findRequiredViewAsType(source, R.id.commentListRecycler, "field 'commentListRecycler'", RecyclerView.class);
    target.amuseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.amuseRefreshLayout, "field 'amuseRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.amuseCloseImg, "field 'amuseCloseImg' and method 'onViewClicked'");
    target.amuseCloseImg = Utils.castView(view, R.id.amuseCloseImg, "field 'amuseCloseImg'", ImageView.class);
    amuseCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amuseAddEdit = Utils.findRequiredViewAsType(source, R.id.amuseAddEdit, "field 'amuseAddEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.amuseAddTv, "field 'amuseAddTv' and method 'onViewClicked'");
    target.amuseAddTv = Utils.castView(view, R.id.amuseAddTv, "field 'amuseAddTv'", TextView.class);
    amuseAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amuseAddLinear = Utils.findRequiredViewAsType(source, R.id.amuseAddLinear, "field 'amuseAddLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmuseDeatilActivity target = this.target;
    // Moving target into a local and then nulling the field makes a second unbind fail at once
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yuleTvTitle = null;
    target.yuleTvContent = null;
    target.toBuyRecycler = null;
    target.commentImg = null;
    target.commentListRecycler = null;
    target.amuseRefreshLayout = null;
    target.amuseCloseImg = null;
    target.amuseAddEdit = null;
    target.amuseAddTv = null;
    target.amuseAddLinear = null;

    // The listeners are removed after the activity fields are nulled, because these saved
    // references still reach the same views.
    commentImgView.setOnClickListener(null);
    commentImgView = null;
    amuseCloseImgView.setOnClickListener(null);
    amuseCloseImgView = null;
    amuseAddTvView.setOnClickListener(null);
    amuseAddTvView = null;
  }
}
