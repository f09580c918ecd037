/*
 * Binds rows of a saved-goods list, each showing a product image, a name picked by the stored app
 * language, an original price, and a current price in yuan and, in most cases, in dollars and
 * dirhams. The current price is a BigDecimal product of the item's string price fields. The dollar
 * and dirham rates are copied from AppHolder into two fields each time a row is bound. Rows whose
 * data entry is null are hidden by collapsing their line view. Tapping a row's review text sends
 * its position to the listener set through setOnItemClickListener; while no listener is set, taps
 * are ignored.
 */
package com.lorritec.baqumall.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.GoodsShoucangBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

public class GoodsShoucangAdpater extends ListBaseAdapter<GoodsShoucangBean.DataBean> {
    private List<GoodsShoucangBean.DataBean> list;
    /**
     * Both rate fields are overwritten from AppHolder whenever a non-null row is bound, so price
     * text always uses the rates current at bind time.
     */
    private BigDecimal USD_Huilv;
    private BigDecimal ADE_huilv;

    public GoodsShoucangAdpater(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_shoucang;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, null ones included; a null entry still gets a row, which
        // onBindItemHolder then hides.
        return mDataList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        AppHolder.getInstance().getMemberInfo().getId();
        LLog.d("mList == " + mDataList.size());
        LinearLayout view = holder.getView(R.id.li_orderlistChild);
        ImageView item_img = holder.getView(R.id.item_img);
        TextView shop_name = holder.getView(R.id.shop_name);
        TextView view1 = holder.getView(R.id.tv_itemSku);
        TextView tv_disbursements = holder.getView(R.id.tv_disbursements);
        TextView tv_purchase = holder.getView(R.id.tv_purchase); //原价
        TextView tv_us_disbursements = holder.getView(R.id.tv_us_disbursements);
        TextView tv_ade_purchase = holder.getView(R.id.tv_ade_purchase);
        TextView shop_numb = holder.getView(R.id.shop_numb);
        TextView chakanpinglun = holder.getView(R.id.chakanpinglun);
        LinearLayout line = holder.getView(R.id.line);


        // For a null entry only the line view changes, and setting it to GONE is what hides the
        // row.
        if (mDataList.get(position) != null) {
            line.setVisibility(View.VISIBLE);
            // product_img is the placeholder shown while the picture loads or if it fails.
            GlideUtils.loadImageView(mContext, mDataList.get(position).getShangpintu(), item_img, R.drawable.product_img);
            shop_numb.setVisibility(View.GONE);
            chakanpinglun.setVisibility(View.VISIBLE);
            // The listener field is read at click time, so a listener set after binding still gets
            // clicks. The position is the one captured at bind time.
            chakanpinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onBtnClick(position);
                    }
                }
            });
            USD_Huilv = AppHolder.getInstance().getDollarRateB();
            ADE_huilv = AppHolder.getInstance().getAedRateB();
            String zhekoujia = mDataList.get(position).getPRICE();
            String activityPrice = mDataList.get(position).getActivityPrice();
            String countryBili = String.valueOf(mDataList.get(position).getCountryBili());

            // An item with nonzero jifen shows the yuan price plus a points count. Example: PRICE
            // "10", activityPrice "0.8" and countryBili "1.5" give 10 × 0.8 × 1.5 = 12, formatted
            // by get4Double and followed by the points. Each string must parse as a decimal, or
            // new BigDecimal throws and binding fails.
            if (mDataList.get(position).getJifen() != 0) {
                String price = Utils.get4Double(new BigDecimal(zhekoujia)
                        .multiply(new BigDecimal(activityPrice))
                        .multiply(new BigDecimal(countryBili)));
                tv_disbursements.setText("￥" + price + "+" + mDataList.get(position).getJifen() + "积分");
            } else {
                // equals is called directly on getIs_group and getIs_flash_sale, so neither may be
                // null. A "1" in either field selects the activity-price branch.
                boolean equals = mDataList.get(position).getIs_group().equals("1");
                if (mDataList.get(position).getIs_flash_sale().equals("1") | equals) {
                    LLog.d("getPRICE == 1");
                    LLog.d("zhekoujia == " + activityPrice + ";" + countryBili);
                    // The same yuan product is then multiplied by each rate for the dollar and
                    // dirham text, e.g. 12 × a rate of 0.15 gives 1.8.
                    tv_disbursements.setText("￥" + Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili))));

                    tv_us_disbursements.setText("$" + Utils.get4Double(new BigDecimal(zhekoujia)
                            .multiply(new BigDecimal(activityPrice))
                            .multiply(new BigDecimal(countryBili))
                            .multiply(USD_Huilv)));

                    tv_ade_purchase.setText("AED" + Utils.get4Double(new BigDecimal(zhekoujia)
                            .multiply(new BigDecimal(activityPrice))
                            .multiply(new BigDecimal(countryBili))
                            .multiply(ADE_huilv)));
                } else {
                    // Plain items skip the activity multiplier: PRICE "10" and countryBili "1.5"
                    // give 15 yuan, then 15 × each rate.
                    LLog.d("getPRICE == 2");

                    tv_disbursements.setText("￥" + Utils.get4Double(new BigDecimal(zhekoujia)
                            .multiply(new BigDecimal(countryBili))));

                    tv_us_disbursements.setText("$" + Utils.get4Double(new BigDecimal(zhekoujia)
                            .multiply(new BigDecimal(countryBili))
                            .multiply(USD_Huilv)));

                    tv_ade_purchase.setText("AED" + Utils.get4Double(new BigDecimal(zhekoujia)
                            .multiply(new BigDecimal(countryBili))
                            .multiply(ADE_huilv)));

                }
            }

            // The original price is formatted with get3Double, unlike the current price, which
            // uses get4Double.
            tv_purchase.setText("￥" + Utils.get3Double(Double.valueOf(mDataList.get(position).getYuanjia())));

            String language = Store.getLanguageLocal(mContext);
            // Only the exact code "zh" selects the Chinese name. Any other stored value, null
            // included, shows the English name, because TextUtils.equals accepts null.
            if (TextUtils.equals(language, "zh")) {
                shop_name.setText(mDataList.get(position).getNAME());
            } else {
                shop_name.setText(mDataList.get(position).getEnName());
            }
        } else {
            line.setVisibility(View.GONE);
        }

    }
    /**
     * Callback for the review link; it receives the adapter position captured when the row was
     * bound.
     */
    public interface OnItemClickListener {
        void onBtnClick(int position);
    }
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
