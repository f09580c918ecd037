/*
 * Wires SearchThirdActivity's views: each required view is looked up by id in the source view and
 * assigned into the target's fields. For the five clickable views it also keeps its own reference
 * and attaches a debouncing listener that forwards to onViewClicked, where the view's id picks the
 * action. unbind clears the target's fields, detaches those listeners and drops the references,
 * and may run only once per binding.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SearchThirdActivity_ViewBinding implements Unbinder {
  private SearchThirdActivity target;

  /**
   * Kept separately so unbind can still detach listeners after the target's fields have been
   * nulled.
   */
  private View searchGoodsStyleImgView;
  private View SearchGoodsScreenTvView;
  private View searchGoodsSalesTvView;
  private View searchGoodsBestMatchTvView;
  private View searchGoodsPriceTvView;

  @UiThread
  public SearchThirdActivity_ViewBinding(SearchThirdActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchThirdActivity_ViewBinding(final SearchThirdActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given field description if the id is absent or the view has a different type.
    target.seachThirdRecycler = Utils.findRequiredViewAsType(source, R.id.seachThirdRecycler, "field 'seachThirdRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchGoodsStyleImg, "field 'searchGoodsStyleImg' and method 'onViewClicked'");
    target.searchGoodsStyleImg = Utils.castView(view, R.id.searchGoodsStyleImg, "field 'searchGoodsStyleImg'", ImageView.class);
    searchGoodsStyleImgView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so double taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SearchGoodsScreenTv, "field 'SearchGoodsScreenTv' and method 'onViewClicked'");
    target.SearchGoodsScreenTv = Utils.castView(view, R.id.SearchGoodsScreenTv, "field 'SearchGoodsScreenTv'", TextView.class);
    SearchGoodsScreenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchGoodsSalesTv, "field 'searchGoodsSalesTv' and method 'onViewClicked'");
    target.searchGoodsSalesTv = Utils.castView(view, R.id.searchGoodsSalesTv, "field 'searchGoodsSalesTv'", TextView.class);
    searchGoodsSalesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchGoodsBestMatchTv, "field 'searchGoodsBestMatchTv' and method 'onViewClicked'");
    target.searchGoodsBestMatchTv = Utils.castView(view, R.id.searchGoodsBestMatchTv, "field 'searchGoodsBestMatchTv'", TextView.class);
    searchGoodsBestMatchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchGoodsPriceTv, "field 'searchGoodsPriceTv' and method 'onViewClicked'");
    target.searchGoodsPriceTv = Utils.castView(view, R.id.searchGoodsPriceTv, "field 'searchGoodsPriceTv'", TextView.class);
    searchGoodsPriceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goods list is bound without a click listener; its item clicks are set up by the activity
    // itself.
    target.searchThirdLrecycler = Utils.findRequiredViewAsType(source, R.id.searchThirdLrecycler, "field 'searchThirdLrecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchThirdActivity target = this.target;
    // Clearing target first makes a second call throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seachThirdRecycler = null;
    target.searchGoodsStyleImg = null;
    target.SearchGoodsScreenTv = null;
    target.searchGoodsSalesTv = null;
    target.searchGoodsBestMatchTv = null;
    target.searchGoodsPriceTv = null;
    target.searchThirdLrecycler = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes.
    searchGoodsStyleImgView.setOnClickListener(null);
    searchGoodsStyleImgView = null;
    SearchGoodsScreenTvView.setOnClickListener(null);
    SearchGoodsScreenTvView = null;
    searchGoodsSalesTvView.setOnClickListener(null);
    searchGoodsSalesTvView = null;
    searchGoodsBestMatchTvView.setOnClickListener(null);
    searchGoodsBestMatchTvView = null;
    searchGoodsPriceTvView.setOnClickListener(null);
    searchGoodsPriceTvView = null;
  }
}
