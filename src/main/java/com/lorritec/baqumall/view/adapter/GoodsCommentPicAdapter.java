/*
 * Shows one review's photos as square tiles, each a third of the screen width after a margin is
 * taken off, and reports taps to a listener along with the whole photo list and the tapped index.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.GoodsInfo;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.Utils;

import java.util.List;

public class GoodsCommentPicAdapter extends ListBaseAdapter<GoodsInfo.DataBean.PinglunListBean.PingPicListBean> {


    public GoodsCommentPicAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_goodsinfo_comment_pic_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        GoodsInfo.DataBean.PinglunListBean.PingPicListBean bean = getDataList().get(position);

        ImageView goodsInfoCommentPic = holder.getView(R.id.goodsInfoCommentPic);

        int width = Utils.getDisplayWidth(mContext);

        ViewGroup.LayoutParams ps = goodsInfoCommentPic.getLayoutParams();
        // Width and height use the same formula, which makes a square; on a 1080-pixel display
        // where dip2px(20) returns 60, integer division gives (1080 - 80) / 3 = 333.
        ps.height = (width - (Utils.dip2px(20, mContext) + 20)) / 3;
        ps.width = (width - (Utils.dip2px(20, mContext) + 20)) / 3;
        goodsInfoCommentPic.setLayoutParams(ps);

        // R.color.black is passed as GlideUtils' fallback resource.
        GlideUtils.loadImageView(mContext,
                bean.getPicUrl(),
                goodsInfoCommentPic,
                R.color.black
        );

        // With no listener set, a tap does nothing; otherwise the listener receives the full list
        // and this row's position.
        goodsInfoCommentPic.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getDataList(), position);
            }
        });

    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Callback for photo taps; GoodsCommentAdapter forwards the one it receives through
     * goToPhtotoView.
     */
    public interface OnItemClickListener {
        void onItemClick(List<GoodsInfo.DataBean.PinglunListBean.PingPicListBean> pingPicList, int position);

    }
}
