/*
 * Shows category pictures, loading each DataBean's catPic with classify_s as the placeholder.
 * Tapping a picture reports its bound position to the shared OnItemClickListener if one is set.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.QiuGouFirstCat;
import com.lorritec.baqumall.utils.GlideUtils;

public class MaterialsAdapter extends ListBaseAdapter<QiuGouFirstCat.DataBean> {

    public MaterialsAdapter(Context context) {
        super(context);
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.layout_materials_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        QiuGouFirstCat.DataBean dataBean = getDataList().get(position);
        ImageView materialsImg = holder.getView(R.id.materialsImg);
        GlideUtils.loadImageView(mContext, dataBean.getCatPic(), materialsImg, R.drawable.classify_s);
        // The listener field is read at tap time, so setting it after binding still takes effect;
        // while it is null, taps do nothing.
        materialsImg.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
