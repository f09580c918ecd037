/*
 * Connects the views of QiuGouPublishActivity's layout to its fields and click handlers, and later
 * undoes that link. The constructor looks up each view under a root view and stores it on the
 * activity. It attaches debounced click listeners that forward to the activity's onViewClicked or
 * onClick. Each view that got a listener is also kept in this object's own fields. unbind may be
 * called once; it then nulls the activity's view fields and removes those listeners.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class QiuGouPublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private QiuGouPublishActivity target;

  /**
   * Each View field of this kind holds a view that got a click listener in the constructor, kept
   * only so unbind can detach that listener again.
   */
  private View view2131231582;

  private View view2131231330;

  private View view2131232238;

  private View view2131230846;

  private View view2131231640;

  private View view2131231642;

  private View view2131231002;

  private View view2131231004;

  private View view2131231590;

  private View view2131231592;

  /**
   * Searches from the window's decor view, so any view in the activity's window can be found; the
   * content view must already be set when this runs.
   */
  @UiThread
  public QiuGouPublishActivity_ViewBinding(QiuGouPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a view missing from source, or one not of the named class, makes the
   * constructor throw with the quoted field or method description in the message, and fields
   * assigned before that point stay set.
   */
  @UiThread
  public QiuGouPublishActivity_ViewBinding(final QiuGouPublishActivity target, View source) {
    this.target = target;

    View view;
    // The four section containers are only looked up and stored; none of them takes clicks here.
    target.mPublishLlQiuGou = Utils.findRequiredViewAsType(source, R.id.publish_ll_qiugou, "field 'mPublishLlQiuGou'", LinearLayout.class);
    target.mPublishLlErShou = Utils.findRequiredViewAsType(source, R.id.publish_ll_erShou, "field 'mPublishLlErShou'", LinearLayout.class);
    target.mPublishLlPinXiang = Utils.findRequiredViewAsType(source, R.id.publish_ll_pinXiang, "field 'mPublishLlPinXiang'", LinearLayout.class);
    target.mPublishLlYuLe = Utils.findRequiredViewAsType(source, R.id.publish_ll_yuLe, "field 'mPublishLlYuLe'", LinearLayout.class);
    // The date view both fills a field and takes clicks, so it is fetched once as a plain View,
    // cast for the field, and that same object gets the listener.
    view = Utils.findRequiredView(source, R.id.pinXiang_edt_date, "field 'tv_pinxiang' and method 'onViewClicked'");
    target.tv_pinxiang = Utils.castView(view, R.id.pinXiang_edt_date, "field 'tv_pinxiang'", TextView.class);
    view2131231582 = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches the handler once. All of these listeners
    // call the same onViewClicked, which has to tell views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_img, "field 'failureAddPicLinear' and method 'onViewClicked'");
    target.failureAddPicLinear = Utils.castView(view, R.id.linear_img, "field 'failureAddPicLinear'", LinearLayout.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuLe_tv_classify, "field 'mYuLeTvClassify' and method 'onViewClicked'");
    target.mYuLeTvClassify = Utils.castView(view, R.id.yuLe_tv_classify, "field 'mYuLeTvClassify'", TextView.class);
    view2131232238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.PicRecycler = Utils.findRequiredViewAsType(source, R.id.bui_rec, "field 'PicRecycler'", RecyclerView.class);
    // The submit button goes to onClick instead, with the clicked View cast to Button by castParam
    // before the call.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    // This view and the next five only get click listeners here. The classify and country views of
    // the qiugou, erShou and pinXiang sections are looked up again below for the TextView lists,
    // which yields the same view objects.
    view = Utils.findRequiredView(source, R.id.qiugou_tv_classify, "method 'onViewClicked'");
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiugou_tv_country, "method 'onViewClicked'");
    view2131231642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.erShou_tv_classify, "method 'onViewClicked'");
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.erShou_tv_country, "method 'onViewClicked'");
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinXiang_tv_classifty, "method 'onViewClicked'");
    view2131231590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinXiang_tv_country, "method 'onViewClicked'");
    view2131231592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // List order follows these arguments, so index 0 is the title field and the last entry is the
    // content field; any read of these lists by position depends on this order.
    target.mQiuGouEdtList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.qiugou_edt_title, "field 'mQiuGouEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.qiugou_edt_place, "field 'mQiuGouEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.qiugou_edt_phone, "field 'mQiuGouEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.qiugou_edt_email, "field 'mQiuGouEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.qiugou_edt_content, "field 'mQiuGouEdtList'", EditText.class));
    target.mQiuGouTvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.qiugou_tv_classify, "field 'mQiuGouTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.qiugou_tv_country, "field 'mQiuGouTvList'", TextView.class));
    target.mErShouEdtList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.erShou_edt_title, "field 'mErShouEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.erShou_edt_place, "field 'mErShouEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.erShou_edt_phone, "field 'mErShouEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.erShou_edt_email, "field 'mErShouEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.erShou_edt_content, "field 'mErShouEdtList'", EditText.class));
    target.mErShouTvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.erShou_tv_classify, "field 'mErShouTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.erShou_tv_country, "field 'mErShouTvList'", TextView.class));
    // Eight entries, so positions differ from the five-entry lists: for example index 3 is the
    // weight field and index 4 the size field, while index 5 is the phone field.
    target.mPinXiangEdtList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.pinXiang_edt_title, "field 'mPinXiangEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pinXiang_edt_sendPlace, "field 'mPinXiangEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pinXiang_edt_receiverPlace, "field 'mPinXiangEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pinXiang_edt_weight, "field 'mPinXiangEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pinXiang_edt_size, "field 'mPinXiangEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pinXiang_edt_phone, "field 'mPinXiangEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pinXiang_edt_email, "field 'mPinXiangEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pinXiang_edt_content, "field 'mPinXiangEdtList'", EditText.class));
    target.mPinXiangTvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.pinXiang_tv_classifty, "field 'mPinXiangTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pinXiang_tv_country, "field 'mPinXiangTvList'", TextView.class));
    target.mYuLeEdtList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.yuLe_edt_title, "field 'mYuLeEdtList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.yule_edt_content, "field 'mYuLeEdtList'", EditText.class));
  }

  /**
   * Throws IllegalStateException on a second call, since target is already null. Otherwise it
   * clears target first, then the activity's view fields, then each stored listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    QiuGouPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishLlQiuGou = null;
    target.mPublishLlErShou = null;
    target.mPublishLlPinXiang = null;
    target.mPublishLlYuLe = null;
    target.tv_pinxiang = null;
    target.failureAddPicLinear = null;
    target.mYuLeTvClassify = null;
    target.PicRecycler = null;
    target.mBtnSubmit = null;
    target.mQiuGouEdtList = null;
    target.mQiuGouTvList = null;
    target.mErShouEdtList = null;
    target.mErShouTvList = null;
    target.mPinXiangEdtList = null;
    target.mPinXiangTvList = null;
    target.mYuLeEdtList = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from holding
    // it. These fields are non-null here because the constructor assigns each of them before
    // returning.
    view2131231582.setOnClickListener(null);
    view2131231582 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131232238.setOnClickListener(null);
    view2131232238 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131231642.setOnClickListener(null);
    view2131231642 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    view2131231592.setOnClickListener(null);
    view2131231592 = null;
  }
}
