/*
 * Binds recommended-goods entries to the home recommendation item layout, one row per element of
 * the base adapter's data list. Each bind picks the Chinese or English name from the stored
 * language, then shows the yuan price, the crossed-out old price, the sales count, the praise rate
 * and the stock. It also converts the price to dollars and AED using rates pushed in through the
 * two setters. Both rates start at 0.0, so rows bound before the setters run show "$0.00" and
 * "AED0.00". Taps on the info area are forwarded by position to an optional listener.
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
import com.lorritec.baqumall.model.RecommendedGoodsHome;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.text.DecimalFormat;

/**
 * 推荐商品
 */
public class RecommendationAdapter extends ListBaseAdapter<RecommendedGoodsHome.DataBean> {

    /**
     * Read when a tap happens, not at bind time, so it can be set or replaced after rows are
     * already shown.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Multiplier from the yuan price to dollars, read only while binding, so rows already on
     * screen keep their old text until they are bound again.
     */
    private double dollarRate;
    private double aedRate;

    /**
     * 美元汇率
     * @param dollarRate
     */
    public void setDollarRate(double dollarRate) {
        this.dollarRate = dollarRate;
    }

    /**
     * 阿联酋汇率
     * @param aedRate
     */
    public void setAedRate(double aedRate) {
        this.aedRate = aedRate;
    }

    public RecommendationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_home_recommendation_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final RecommendedGoodsHome.DataBean dataBean = getDataList().get(position);
        ConstraintLayout verGoodsInfoCtl = (ConstraintLayout) holder.getView(R.id.verGoodsInfoCtl);

        ImageView recommendationPicImg = (ImageView) holder.getView(R.id.recommendationPicImg);
        TextView recommendationNameTv=(TextView)holder.getView(R.id.recommendationNameTv);
        TextView recommendationPriceTv=(TextView)holder.getView(R.id.recommendationPriceTv);
        TextViewDel recommendationOldPriceTv=(TextViewDel)holder.getView(R.id.recommendationOldPriceTv);
        TextView recommendationSalesNumTv=(TextView)holder.getView(R.id.recommendationSalesNumTv);
        TextView recommendationhighPraiseNumTv=(TextView)holder.getView(R.id.recommendationhighPraiseNumTv);
        TextView recommendationDolorTv=(TextView)holder.getView(R.id.recommendationDolorTv);
        TextView recommendationAEDTv=(TextView)holder.getView(R.id.recommendationAEDTv);
        TextView searchGoodsStoreItem1 = (TextView) holder.getView(R.id.searchGoodsStoreItem1);

        GlideUtils.loadImageView(mContext,dataBean.getDefaultPicSrc(),recommendationPicImg,R.drawable.product_img);
        if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
            recommendationNameTv.setText(dataBean.getName());
            searchGoodsStoreItem1.setText("库存: " + dataBean.getStore());
        } else {
            recommendationNameTv.setText(dataBean.getEnName());
            searchGoodsStoreItem1.setText("inventory: " + dataBean.getStore());
        }

        String jifen = "";
        // The points suffix is added only when getIsFlashSale is exactly "0". Any other value,
        // including null, leaves the price without it.
        if ("0".equals(dataBean.getIsFlashSale())) {
            jifen = "+" + dataBean.getJifen() + "积分";
        }
        recommendationPriceTv.setText("￥" + Utils.get3Double(dataBean.getPrice()) + jifen);
        recommendationOldPriceTv.setText("￥" + dataBean.getYuanjia());

        recommendationSalesNumTv.setText(String.valueOf(dataBean.getQueryNum()));
        recommendationhighPraiseNumTv.setText(dataBean.getPraiseRate() + "%");

        // The pattern keeps exactly two decimals and at least one integer digit. For example, a
        // rate of 0.15 and a price of 100 give "15.00", and an unset rate gives "0.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        recommendationDolorTv.setText("$" + df.format(dollarRate * dataBean.getPrice()));
        recommendationAEDTv.setText("AED" + df.format(aedRate * dataBean.getPrice()));

        // The lambda captures the position this row was bound at, so the listener gets that index
        // even if the row has moved since.
        verGoodsInfoCtl.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
