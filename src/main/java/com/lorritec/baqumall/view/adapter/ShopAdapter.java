/*
 * Binds a shop category's goods to recommendation cards showing image, localized name and stock
 * label, price, old price, query count, praise rate, and the price converted to dollars and AED.
 * The conversion multiplies the price by the dollar and AED rates the AppHolder singleton holds at
 * bind time. Taps on the info area report the row position to an optional listener.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.ShopCatGoodsListBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.SharePrefUtil;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;

public class ShopAdapter extends ListBaseAdapter<ShopCatGoodsListBean.DataBean.GoodsListBean> {
    private OnItemClickListener onItemClickListener;

    public ShopAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_home_recommendation_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ShopCatGoodsListBean.DataBean.GoodsListBean dataBean = mDataList.get(position);
        ConstraintLayout verGoodsInfoCtl = holder.getView(R.id.verGoodsInfoCtl);
        ImageView recommendationPicImg = holder.getView(R.id.recommendationPicImg);
        TextView recommendationNameTv = holder.getView(R.id.recommendationNameTv);
        TextView recommendationPriceTv = holder.getView(R.id.recommendationPriceTv);
        TextView recommendationSalesNumTv = holder.getView(R.id.recommendationSalesNumTv);
        TextView recommendationhighPraiseNumTv = holder.getView(R.id.recommendationhighPraiseNumTv);

        TextView recommendationDolorTv = holder.getView(R.id.recommendationDolorTv);
        TextView recommendationAEDTv = holder.getView(R.id.recommendationAEDTv);
        TextViewDel recommendationOldPriceTv = holder.getView(R.id.recommendationOldPriceTv);
        TextView searchGoodsStoreItem1 = holder.getView(R.id.searchGoodsStoreItem1);

        GlideUtils.loadImageView(mContext, dataBean.getDefaultPicSrc(), recommendationPicImg, R.drawable.shop_logo);
        String language = Store.getLanguageLocal(mContext);
        // Only "zh" gets the Chinese name and stock label; every other language setting, null
        // included, gets the English name and an "inventory:" label.
        if (TextUtils.equals(language, "zh")) {
            recommendationNameTv.setText(dataBean.getName());
            searchGoodsStoreItem1.setText("库存: " + dataBean.getStore());
        } else {
            recommendationNameTv.setText(dataBean.getEnName());
            searchGoodsStoreItem1.setText("inventory: " + dataBean.getStore());
        }
        recommendationPriceTv.setText("￥" + dataBean.getPrice());
        recommendationOldPriceTv.setText("￥" + dataBean.getYuanjia());
        // Concatenating an empty string makes the value text; if the getter returns an int,
        // passing it alone to setText would make TextView look it up as a string resource id.
        recommendationSalesNumTv.setText(dataBean.getQueryNum() + "");
        // The praise rate is shown as delivered with a percent sign appended; no scaling is
        // applied.
        recommendationhighPraiseNumTv.setText(dataBean.getPraiseRate() + "%");

        verGoodsInfoCtl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The listener is read at tap time, so one set after binding still receives
                    // clicks.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        double price = dataBean.getPrice();
        SharePrefUtil.getFloat(mContext, "USD_Huilv", 0);
        SharePrefUtil.getFloat(mContext, "ADE_huilv", 0);

        // Going through String.valueOf gives BigDecimal the double's printed form (12.5 becomes
        // exactly 12.5) instead of the binary expansion that new BigDecimal(double) would produce.
        String str = String.valueOf(price);
        BigDecimal bgA = new BigDecimal(str);
        BigDecimal rgA = AppHolder.getInstance().getDollarRateB();
        // Example: price 12.5 times a dollar rate of 0.14 gives 1.750, whose scale is the sum of
        // both scales (1 + 2).
        BigDecimal dBd = bgA.multiply(rgA);
        BigDecimal rgB = AppHolder.getInstance().getAedRateB();
        BigDecimal aBd = bgA.multiply(rgB);

        // Each product goes back to a double through its string form and is then formatted by
        // Utils.get3Double for display.
        String dollar = Utils.get3Double(Double.valueOf(String.valueOf(dBd)));
        String aed = Utils.get3Double(Double.valueOf(String.valueOf(aBd)));

        recommendationDolorTv.setText("$" + dollar);
        recommendationAEDTv.setText("AED" + aed);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
