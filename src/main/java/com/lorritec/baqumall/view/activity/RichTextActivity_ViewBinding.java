/*
 * Binds the views of RichTextActivity from the window or from a given root: a return ImageView, a
 * MarqueeTextView and a WebView, each of which must exist with the right type. The return view
 * also gets a click listener that calls onViewClicked, and its reference is kept so that unbind
 * can detach that listener.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.widget.MarqueeTextView;

public class RichTextActivity_ViewBinding implements Unbinder {
  private RichTextActivity target;

  private View richTextReturnView;

  @UiThread
  public RichTextActivity_ViewBinding(RichTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichTextActivity_ViewBinding(final RichTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.richTextReturn, "field 'richTextReturn' and method 'onViewClicked'");
    target.richTextReturn = Utils.castView(view, R.id.richTextReturn, "field 'richTextReturn'", ImageView.class);
    richTextReturnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.richTextViewAnimator = Utils.findRequiredViewAsType(source, R.id.richTextViewAnimator, "field 'richTextViewAnimator'", MarqueeTextView.class);
    target.richTextViewWb = Utils.findRequiredViewAsType(source, R.id.richTextViewWb, "field 'richTextViewWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichTextActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richTextReturn = null;
    target.richTextViewAnimator = null;
    target.richTextViewWb = null;

    // Detaching the listener stops it from reaching the activity after unbind.
    richTextReturnView.setOnClickListener(null);
    richTextReturnView = null;
  }
}
