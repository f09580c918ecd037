/*
 * Binds flash-sale entries to the same layout_flash_item card as the nested variant, but reads all
 * four prices directly from each record. These are the bulk price and the original price in yuan,
 * and the dollar and AED amounts the record already carries, so no rate conversion happens here.
 * Clicks report only the row position through the shared OnItemClickListener. A listener set after
 * a row is bound applies only once that row is rebound.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.FlashBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.view.widget.TextViewDel;

/**
 * @desc 限时购
 */
public class FlashAdapter extends ListBaseAdapter<FlashBean.DataBean> {

    private OnItemClickListener onItemClickListern;

    public FlashAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_flash_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        // The record is fetched once and reused for every field below.
        FlashBean.DataBean dataBean = getDataList().get(position);

        ConstraintLayout flashConstraint = holder.getView(R.id.flashConstraint);
        ImageView flashImg = holder.getView(R.id.flashImg);
        TextView flashPriceTv = holder.getView(R.id.flashPriceTv);
        TextViewDel flashOldPriceTv = holder.getView(R.id.flashOldPriceTv);
        TextView flashDolorTv = holder.getView(R.id.flashDolorTv);
        TextView flashAEDTv = holder.getView(R.id.flashAEDTv);

        GlideUtils.loadImageView(mContext, dataBean.getDefaultPicSrc(), flashImg, R.drawable.panic_img);
        // The headline price is the bulk price, turned into text with String.valueOf.
        String price = String.valueOf(dataBean.getBulkprice());//主售价
        flashPriceTv.setText("￥" + price);
        flashOldPriceTv.setText("￥" + dataBean.getYuanjia());
        // The dollar and AED amounts are shown exactly as the record supplies them, with no
        // formatting applied here.
        flashDolorTv.setText("$" + dataBean.getDocmei());
        flashAEDTv.setText("AED" + dataBean.getDilamu());


        // Without a listener, the card is left with whatever click handler it had before.
        if (onItemClickListern != null) {
            flashConstraint.setOnClickListener(v -> onItemClickListern.onItemClick(position));
        }
    }

    public void setOnItemClickListern(OnItemClickListener onItemClickListern) {
        this.onItemClickListern = onItemClickListern;
    }

}
