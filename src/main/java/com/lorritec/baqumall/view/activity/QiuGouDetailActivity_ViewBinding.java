/*
 * Wires the views of QiuGouDetailActivity's layout into its fields and later releases them. The
 * constructor looks up each id inside a source view, checks that it has the expected type and
 * stores it on the activity. The four TextView lists are built in the same id order the activity's
 * annotations give, so list indices line up with the setText calls there. unbind sets all those
 * fields back to null and can run only once per binding.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;

public class QiuGouDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    private QiuGouDetailActivity target;

    @UiThread
    public QiuGouDetailActivity_ViewBinding(QiuGouDetailActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QiuGouDetailActivity_ViewBinding(QiuGouDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found or the view has another type; the
        // quoted field name goes into that error so it names the field that failed.
        target.mLlQiuGou = Utils.findRequiredViewAsType(source, R.id.qiugou_ll, "field 'mLlQiuGou'", LinearLayout.class);
        target.mLlErShou = Utils.findRequiredViewAsType(source, R.id.qiugou_erShou, "field 'mLlErShou'", LinearLayout.class);
        target.mLlPinXiang = Utils.findRequiredViewAsType(source, R.id.qiugou_pinXiang, "field 'mLlPinXiang'", LinearLayout.class);
        target.mLlYule = Utils.findRequiredViewAsType(source, R.id.qiugou_yuLe, "field 'mLlYule'", LinearLayout.class);
        target.toBuyRecycler = Utils.findRequiredViewAsType(source, R.id.toBuyRecycler, "field 'toBuyRecycler'", RecyclerView.class);
        // listOf keeps argument order, so index 0 is the title view and 6 the content view,
        // matching the get(0) to get(6) calls in the activity.
        target.qiuGouTvList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.qiugou_tv_title, "field 'qiuGouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.qiugou_tv_classify, "field 'qiuGouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.qiugou_tv_country, "field 'qiuGouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.qiugou_tv_place, "field 'qiuGouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.qiugou_tv_phone, "field 'qiuGouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.qiugou_tv_email, "field 'qiuGouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.qiugou_tv_content, "field 'qiuGouTvList'", TextView.class));
        target.erShouTvList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.erShou_tv_title, "field 'erShouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.erShou_tv_classify, "field 'erShouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.erShou_tv_country, "field 'erShouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.erShou_tv_place, "field 'erShouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.erShou_tv_phone, "field 'erShouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.erShou_tv_email, "field 'erShouTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.erShou_tv_content, "field 'erShouTvList'", TextView.class));
        // The ids mix the pinXiang and pinxiang prefixes exactly as declared in R; renaming either
        // one means changing both the activity annotation and this lookup.
        target.pinXiangTvList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.pinXiang_tv_title, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinXiang_tv_classify, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinxiang_tv_country, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinxiang_tv_sendPlace, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinxiang_tv_receiverPlace, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinxiang_tv_sendDate, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinxiang_tv_weight, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinxiang_tv_size, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinxiang_tv_phone, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinxiang_tv_mail, "field 'pinXiangTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pinxiang_tv_content, "field 'pinXiangTvList'", TextView.class));
        target.yuLeTvList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.yule_tv_title, "field 'yuLeTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.yule_tv_content, "field 'yuLeTvList'", TextView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        QiuGouDetailActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference first; the local copy is then used to null each view
        // field so the activity no longer holds its views.
        this.target = null;

        target.mLlQiuGou = null;
        target.mLlErShou = null;
        target.mLlPinXiang = null;
        target.mLlYule = null;
        target.toBuyRecycler = null;
        target.qiuGouTvList = null;
        target.erShouTvList = null;
        target.pinXiangTvList = null;
        target.yuLeTvList = null;
    }
}
