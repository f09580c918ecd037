/*
 * Binds the scanner view of RichScanActivity. The constructors look up R.id.zxingview in the
 * window's decor view or in a given root, and fail if the view is missing or is not a ZXingView.
 * unbind clears the field and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lorritec.baqumall.R;

public class RichScanActivity_ViewBinding implements Unbinder {
  private RichScanActivity target;

  @UiThread
  public RichScanActivity_ViewBinding(RichScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichScanActivity_ViewBinding(RichScanActivity target, View source) {
    this.target = target;

    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
  }
}
