/*
 * Binds category entries to rows with a rounded image and a name. The name is Chinese or English
 * according to the stored local language setting. Tapping the image reports the row position to an
 * optional listener.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.ThirdGoodsBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.view.widget.RoundImageView;

public class SearchThirdAdapter extends ListBaseAdapter<ThirdGoodsBean.DataBean> {
    private OnItemClickListener onItemClickListener;

    public SearchThirdAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_third_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ThirdGoodsBean.DataBean bean = getDataList().get(position);
        RoundImageView roundImg = holder.getView(R.id.roundImg);
        TextView searchThirdName = holder.getView(R.id.searchThirdName);

        // Only an exact "zh" selects getName; any other value, including null, shows getEnName,
        // because TextUtils.equals treats null and "zh" as unequal.
        String language = Store.getLanguageLocal(mContext);
        if (TextUtils.equals(language, "zh")) {
            searchThirdName.setText(bean.getName());
        } else {
            searchThirdName.setText(bean.getEnName());
        }
        // A colour resource is passed here as the last GlideUtils argument, where the other
        // adapters pass a drawable.
        GlideUtils.loadImageView(mContext, getDataList().get(position).getCatPic(), roundImg, R.color.black);

        roundImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position captured when this row was bound is reported, so the receiver
                    // can index getDataList() with it.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
