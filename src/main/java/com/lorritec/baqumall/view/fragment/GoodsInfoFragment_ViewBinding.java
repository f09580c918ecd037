/*
 * Binds views from a layout to the fields of a GoodsInfoFragment and routes clicks on eight of
 * them to that fragment's single onViewClicked(View) method. The constructor looks up each id
 * under the source view, casts it to the field's type and assigns it. For each clickable view it
 * also keeps the view in a private field and attaches a debouncing listener. unbind undoes this:
 * it drops the target reference, nulls every bound field on the fragment and detaches each
 * listener. The fields are usable only after construction, and unbind may run once, since a second
 * call throws.
 */
package com.lorritec.baqumall.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.widget.SlideDetailsLayout;
import com.lorritec.baqumall.view.widget.TextViewDel;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private GoodsInfoFragment target;

  /**
   * Each view-typed field here keeps one view that received a click listener, so unbind can remove
   * that listener later; nothing else reads these fields.
   */
  private View view2131231159;

  private View view2131231105;

  private View view2131231102;

  private View view2131231134;

  private View view2131231166;

  private View view2131231168;

  private View view2131231158;

  private View view2131231137;

  @UiThread
  public GoodsInfoFragment_ViewBinding(final GoodsInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is needed three times: for the field cast, the stored
    // reference and the listener.
    View view;
    target.goodsInofBanner = Utils.findRequiredViewAsType(source, R.id.goodsInofBanner, "field 'goodsInofBanner'", BGABanner.class);
    target.goodsInfoTabTv = Utils.findRequiredViewAsType(source, R.id.goodsInfoTabTv, "field 'goodsInfoTabTv'", TextView.class);
    // Found untyped first and cast separately, because the same view must both fill the field and
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.goodsInfoShare, "field 'goodsInfoShare' and method 'onViewClicked'");
    target.goodsInfoShare = Utils.castView(view, R.id.goodsInfoShare, "field 'goodsInfoShare'", ImageView.class);
    view2131231159 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable is
    // still pending, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so the fragment has to tell the sources apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsInfoCollect, "field 'goodsInfoCollect' and method 'onViewClicked'");
    target.goodsInfoCollect = Utils.castView(view, R.id.goodsInfoCollect, "field 'goodsInfoCollect'", ImageView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listener; each one fails at construction if its id is missing.
    target.goodsInfoSlideDeatil = Utils.findRequiredViewAsType(source, R.id.goodsInfoSlideDeatil, "field 'goodsInfoSlideDeatil'", SlideDetailsLayout.class);
    target.goodsInfoName = Utils.findRequiredViewAsType(source, R.id.goodsInfoName, "field 'goodsInfoName'", TextView.class);
    target.goodsInfoPriceTv = Utils.findRequiredViewAsType(source, R.id.goodsInfoPriceTv, "field 'goodsInfoPriceTv'", TextView.class);
    // Bound as TextViewDel rather than TextView, so the layout's view at this id must be that
    // widget or the cast fails.
    target.goodsInfoOldPriceTv = Utils.findRequiredViewAsType(source, R.id.goodsInfoOldPriceTv, "field 'goodsInfoOldPriceTv'", TextViewDel.class);
    target.goodsInfoPriceDollorTv = Utils.findRequiredViewAsType(source, R.id.goodsInfoPriceDollorTv, "field 'goodsInfoPriceDollorTv'", TextView.class);
    target.goodsInfoPriceAEDTv = Utils.findRequiredViewAsType(source, R.id.goodsInfoPriceAEDTv, "field 'goodsInfoPriceAEDTv'", TextView.class);
    target.goodsInfoSaleNum = Utils.findRequiredViewAsType(source, R.id.goodsInfoSaleNum, "field 'goodsInfoSaleNum'", TextView.class);
    target.goodsInfoCollectNum = Utils.findRequiredViewAsType(source, R.id.goodsInfoCollectNum, "field 'goodsInfoCollectNum'", TextView.class);
    target.goodsInfoCountryNameTv = Utils.findRequiredViewAsType(source, R.id.goodsInfoCountryNameTv, "field 'goodsInfoCountryNameTv'", TextView.class);
    target.goodsInfoPic = Utils.findRequiredViewAsType(source, R.id.goodsInfoPic, "field 'goodsInfoPic'", ImageView.class);
    target.goodsInfoTitle = Utils.findRequiredViewAsType(source, R.id.goodsInfoTitle, "field 'goodsInfoTitle'", TextView.class);
    target.goodsInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.goodsInfoIntroduce, "field 'goodsInfoIntroduce'", TextView.class);
    target.goodsInfoPrompt1 = Utils.findRequiredViewAsType(source, R.id.goodsInfoPrompt1, "field 'goodsInfoPrompt1'", TextView.class);
    target.goodsInfoPrompt2 = Utils.findRequiredViewAsType(source, R.id.goodsInfoPrompt2, "field 'goodsInfoPrompt2'", TextView.class);
    target.goodsInfoGroupMsg = Utils.findRequiredViewAsType(source, R.id.goodsInfoGroupMsg, "field 'goodsInfoGroupMsg'", TextView.class);
    target.goodsInfoGroupLinear = Utils.findRequiredViewAsType(source, R.id.goodsInfoGroupLinear, "field 'goodsInfoGroupLinear'", LinearLayout.class);
    // A LinearLayout is made clickable here, so the whole row takes the tap rather than a single
    // text or icon inside it.
    view = Utils.findRequiredView(source, R.id.goodsInfoChoiceLinear, "field 'goodsInfoChoiceLinear' and method 'onViewClicked'");
    target.goodsInfoChoiceLinear = Utils.castView(view, R.id.goodsInfoChoiceLinear, "field 'goodsInfoChoiceLinear'", LinearLayout.class);
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsInfoGroupImg = Utils.findRequiredViewAsType(source, R.id.goodsInfoGroupImg, "field 'goodsInfoGroupImg'", ImageView.class);
    target.goodsInfoGroupName = Utils.findRequiredViewAsType(source, R.id.goodsInfoGroupName, "field 'goodsInfoGroupName'", TextView.class);
    target.goodsInfoGroupNum = Utils.findRequiredViewAsType(source, R.id.goodsInfoGroupNum, "field 'goodsInfoGroupNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goodsInfoGoShop, "field 'goodsInfoGoShop' and method 'onViewClicked'");
    target.goodsInfoGoShop = Utils.castView(view, R.id.goodsInfoGoShop, "field 'goodsInfoGoShop'", TextView.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsRq, "field 'goodsRq' and method 'onViewClicked'");
    target.goodsRq = Utils.castView(view, R.id.goodsRq, "field 'goodsRq'", ImageView.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsRqLinear, "field 'goodsRqLinear' and method 'onViewClicked'");
    target.goodsRqLinear = Utils.castView(view, R.id.goodsRqLinear, "field 'goodsRqLinear'", LinearLayout.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsRqImg = Utils.findRequiredViewAsType(source, R.id.goodsRqImg, "field 'goodsRqImg'", ImageView.class);
    // The field name and the layout id differ here (webView versus slidedetails_behind), so
    // renaming either one requires changing this line.
    target.webView = Utils.findRequiredViewAsType(source, R.id.slidedetails_behind, "field 'webView'", WebView.class);
    target.goodsInfoChoiceTypeTv = Utils.findRequiredViewAsType(source, R.id.goodsInfoChoiceTypeTv, "field 'goodsInfoChoiceTypeTv'", TextView.class);
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    // These last two views get only a listener and no fragment field; the description names just
    // the method, and the stored reference is the only handle kept for unbinding.
    view = Utils.findRequiredView(source, R.id.goodsInfoSeeAllTv, "method 'onViewClicked'");
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsInfoGroupJoin, "method 'onViewClicked'");
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any overriding subclass to call this method, so the fields and listeners
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a repeated call reaches the
    // check and throws IllegalStateException instead of clearing twice.
    GoodsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the fragment from holding views of a layout that has been
    // torn down.
    target.goodsInofBanner = null;
    target.goodsInfoTabTv = null;
    target.goodsInfoShare = null;
    target.goodsInfoCollect = null;
    target.goodsInfoSlideDeatil = null;
    target.goodsInfoName = null;
    target.goodsInfoPriceTv = null;
    target.goodsInfoOldPriceTv = null;
    target.goodsInfoPriceDollorTv = null;
    target.goodsInfoPriceAEDTv = null;
    target.goodsInfoSaleNum = null;
    target.goodsInfoCollectNum = null;
    target.goodsInfoCountryNameTv = null;
    target.goodsInfoPic = null;
    target.goodsInfoTitle = null;
    target.goodsInfoIntroduce = null;
    target.goodsInfoPrompt1 = null;
    target.goodsInfoPrompt2 = null;
    target.goodsInfoGroupMsg = null;
    target.goodsInfoGroupLinear = null;
    target.goodsInfoChoiceLinear = null;
    target.goodsInfoGroupImg = null;
    target.goodsInfoGroupName = null;
    target.goodsInfoGroupNum = null;
    target.goodsInfoGoShop = null;
    target.goodsRq = null;
    target.goodsRqLinear = null;
    target.goodsRqImg = null;
    target.webView = null;
    target.goodsInfoChoiceTypeTv = null;
    target.iv_goods = null;
    target.iv_code = null;
    target.tv_goods_name = null;
    target.tv_price = null;
    target.ll_dialog = null;

    // Each listener's anonymous class captures target, so removing it drops the view's hold on the
    // fragment; the stored reference is then cleared as well.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
  }
}
