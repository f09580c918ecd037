/*
 * Binds product reviews to rows that show a five-star rating, date, reviewer name, text, an
 * optional seller reply and a three-column grid of photos. Each bind builds a fresh
 * GoodsCommentPicAdapter for the row's photos and hands it the click listener stored through
 * goToPhtotoView, so that listener must be set before rows bind for their photos to react to taps.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.GoodsInfo;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends ListBaseAdapter<GoodsInfo.DataBean.PinglunListBean> {

    /**
     * Photo click handler forwarded to each row's photo adapter; while it is null, taps on photos
     * do nothing.
     */
    private GoodsCommentPicAdapter.OnItemClickListener onItemClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.layout_goodsinfo_comment_item;
    }

    public GoodsCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        GoodsInfo.DataBean.PinglunListBean bean = getDataList().get(position);
        ImageView goodsInfoCommentStar1 = holder.getView(R.id.goodsInfoCommentStar1);
        ImageView goodsInfoCommentStar2 = holder.getView(R.id.goodsInfoCommentStar2);
        ImageView goodsInfoCommentStar3 = holder.getView(R.id.goodsInfoCommentStar3);
        ImageView goodsInfoCommentStar4 = holder.getView(R.id.goodsInfoCommentStar4);
        ImageView goodsInfoCommentStar5 = holder.getView(R.id.goodsInfoCommentStar5);

        TextView goodsInfoCommentTime = holder.getView(R.id.goodsInfoCommentTime);
        TextView goodsInfoCommentNum = holder.getView(R.id.goodsInfoCommentNum);
        TextView goodsInfoCommentContent = holder.getView(R.id.goodsInfoCommentContent);

        RecyclerView goodsInfoCommentPhoto = holder.getView(R.id.goodsInfoCommentPhoto);
        TextView goodsInfoCommentReply = holder.getView(R.id.goodsInfoCommentReply);
        List<ImageView> imageViews = new ArrayList<ImageView>();
        imageViews.add(goodsInfoCommentStar1);
        imageViews.add(goodsInfoCommentStar2);
        imageViews.add(goodsInfoCommentStar3);
        imageViews.add(goodsInfoCommentStar4);
        imageViews.add(goodsInfoCommentStar5);
        // Sincerity is the number of filled stars: 3 gives star_yes on stars 1–3 and star_no on
        // 4–5, 0 or less fills none, and anything above 5 fills all five.
        int star = bean.getSincerity();
        for (int i = 0; i < 5; i++) {
            if (i < star) {
                imageViews.get(i).setImageResource(R.drawable.star_yes);
            } else {
                imageViews.get(i).setImageResource(R.drawable.star_no);
            }
        }
        LLog.e("imageViews.size() = " + imageViews.size());
        // isEmpty also covers null, so a missing reply hides the view; the explicit VISIBLE in the
        // other branch is needed because a recycled row may arrive hidden.
        if (TextUtils.isEmpty(bean.getReplyContent())) {
            goodsInfoCommentReply.setVisibility(View.GONE);
        } else {
            goodsInfoCommentReply.setVisibility(View.VISIBLE);
            goodsInfoCommentReply.setText(mContext.getResources().getString(R.string.replay) + bean.getReplyContent());
        }
        // The creation time is rendered as year-month-day through Utils.getDataFormatString.
        goodsInfoCommentTime.setText(Utils.getDataFormatString(bean.getCreatetime(), "yyyy-MM-dd"));
        goodsInfoCommentNum.setText(bean.getMemberName());
        goodsInfoCommentContent.setText(bean.getContent());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        goodsInfoCommentPhoto.setLayoutManager(gridLayoutManager);
        // Decorations stay on recycled views, so this guard adds the spacing only once; adding it
        // on every bind would stack the gaps.
        if (goodsInfoCommentPhoto.getItemDecorationCount() == 0) {
            goodsInfoCommentPhoto.addItemDecoration(new GridSpacingItemDecoration(3, 10, 10, false));
        }

        // A new photo adapter on every bind replaces the one left on a recycled view, so photos
        // from another review never linger.
        GoodsCommentPicAdapter goodsCommentPicAdapter = new GoodsCommentPicAdapter(mContext);
        goodsCommentPicAdapter.setDataList(bean.getPingPicList());
        if (onItemClickListener != null) {
            goodsCommentPicAdapter.setOnItemClickListener(onItemClickListener);
        }
        LLog.e("bean.getPingPicList().size() = " + bean.getPingPicList().size());
        goodsCommentPicAdapter.notifyDataSetChanged();
        goodsInfoCommentPhoto.setAdapter(goodsCommentPicAdapter);
    }

    /**
     * Only stores the listener; rows already bound keep their current photo adapters and pick it
     * up only when they are rebound.
     */
    public void goToPhtotoView(GoodsCommentPicAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
