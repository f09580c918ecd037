/*
 * Shows home-page ad images, one per row, loading each DataBean's image URL with the ad1 drawable
 * as placeholder. Image taps are reported by position to the shared OnItemClickListener. The
 * listener field is read when a tap happens, so a listener set after rows are bound still receives
 * taps, and while it is null, taps are ignored.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.HomeAD;
import com.lorritec.baqumall.utils.GlideUtils;

public class HomeAD1Adapter extends ListBaseAdapter<HomeAD.DataBean> {

    public HomeAD1Adapter(Context context) {
        super(context);
        // Keeps the context in a field of its own; Glide loading in onBindItemHolder reads this
        // field.
        this.context = context;
    }

    private OnItemClickListener onItemClickListener;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.layout_homead1_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        HomeAD.DataBean dataBean = getDataList().get(position);
        ImageView homeAdItemImg = holder.getView(R.id.homeAdItemImg);
        homeAdItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        GlideUtils.loadImageView(context, dataBean.getImageUrl(),homeAdItemImg, R.drawable.ad1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
