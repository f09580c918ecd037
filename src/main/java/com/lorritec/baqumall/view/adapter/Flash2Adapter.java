/*
 * Binds one goods entry of a flash-sale group to a layout_flash_item card: the picture through
 * Glide with a placeholder, the yuan sale and original prices, and the sale price converted to
 * dollars and AED with rates kept in shared preferences. Each adapter is built with the index of
 * its parent group. A click reports both the child position and that parent index, so one listener
 * can serve several nested lists. The listener must be set before rows bind, because binding
 * attaches a click handler only when one is present.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.ShopListBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.SharePrefUtil;

/**
 * @desc 限时购
 */
public class Flash2Adapter extends ListBaseAdapter<ShopListBean.DataBean.GoodsListBean> {

    private OnItemClickListern onItemClickListern;
    /**
     * Fixed at construction and passed back unchanged with every click.
     */
    private int parentPosition = 0;

    public Flash2Adapter(Context context, int parentPosition) {
        super(context);
        this.parentPosition = parentPosition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_flash_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ConstraintLayout flashConstraint = holder.getView(R.id.flashConstraint);

        // Rows bound while no listener is set get no click handler until they are rebound.
        if (onItemClickListern != null) {
            flashConstraint.setOnClickListener(v -> onItemClickListern.onItemClick(position, parentPosition));
        }

        ImageView flashImg = holder.getView(R.id.flashImg);
        TextView flashPriceTv = holder.getView(R.id.flashPriceTv);
        TextView flashOldPriceTv = holder.getView(R.id.flashOldPriceTv);
        TextView flashDolorTv = holder.getView(R.id.flashDolorTv);
        TextView flashAEDTv = holder.getView(R.id.flashAEDTv);
        //设置数据
        ShopListBean.DataBean.GoodsListBean goodsListBean = mDataList.get(position);
        GlideUtils.loadImageView(mContext, goodsListBean.getDefaultPicSrc(), flashImg, R.drawable.panic_img);
        flashPriceTv.setText("￥" + goodsListBean.getPrice());//主售价
        flashOldPriceTv.setText("￥" + goodsListBean.getYuanjia());//原价
        double price = goodsListBean.getPrice();//主售价
        // Missing preference entries default to 0, so the converted prices then read 0.00. For
        // example, a price of 50 with a stored rate of 0.14 shows $7.00. String.format uses the
        // default locale for the decimal separator.
        float usd_huilv = SharePrefUtil.getFloat(mContext, "USD_Huilv", 0f);
        float ade_huilv = SharePrefUtil.getFloat(mContext, "ADE_huilv", 0f);
        flashDolorTv.setText("$" + String.format("%.2f", price * usd_huilv));//美元
        flashAEDTv.setText("AED" + String.format("%.2f", price * ade_huilv));//AED
    }


    /**
     * The callback receives the row index inside this list first, then the group index given to
     * the constructor.
     */
    public interface OnItemClickListern {
        void onItemClick(int childPosition, int parentPosition);
    }

    public void setOnItemClickListern(OnItemClickListern onItemClickListern) {
        this.onItemClickListern = onItemClickListern;
    }
}
