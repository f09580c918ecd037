/*
 * Binds the country picker rows: each row loads the country image with a black placeholder, shows
 * the Chinese and English names, and sets a radio button from the bean's check flag. Tapping the
 * radio button only reports the row position. The adapter never changes isCheck, so the listener
 * must update the flags and refresh the list for the selection to show consistently.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.CountryListBean;
import com.lorritec.baqumall.utils.GlideUtils;

/**
 * 国别Item Adapter
 */
public class CountryAdapter extends ListBaseAdapter<CountryListBean.DataBean> {

    private OnItemClickListener onItemClickListener;

    public CountryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_country_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        CountryListBean.DataBean bean = mDataList.get(position);

        ImageView countryImg = holder.getView(R.id.countryImg);
        TextView countryCnName = holder.getView(R.id.countryCnName);
        TextView countryEnName = holder.getView(R.id.countryEnName);
        RadioButton countryRb = holder.getView(R.id.countryRb);

        GlideUtils.loadImageView(mContext, bean.getImgSrc(), countryImg, R.color.black);
        countryCnName.setText(bean.getName());
        countryEnName.setText(bean.getNameEng());
        // Set on every bind, so a recycled row does not keep the previous country's checked state.
        countryRb.setChecked(bean.isCheck());
        countryRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
