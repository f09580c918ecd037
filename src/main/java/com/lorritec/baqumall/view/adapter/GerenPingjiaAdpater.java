/*
 * Binds evaluation rows for a user's purchased goods into the item_goods_shoucang layout, and
 * opens either the write-review screen or the view-review screen from each row. The constructor's
 * type string picks the mode. With "0", the row button is labelled To_evaluate and launches
 * GerenQupingjiaActivity. With "1", it is labelled Check_review and launches
 * GoodsEvaluaSeeActivity. Any other value leaves the button without text or click handler. Prices
 * are computed once per bind with BigDecimal from the record's deal price, discount rate and
 * country ratio, then converted with the AppHolder dollar and AED rates. The same strings feed
 * both the row and the launched screen's extras.
 */
package com.lorritec.baqumall.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.GerenGoodsPingjiaBean;
import com.lorritec.baqumall.model.GoodsShoucangBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.activity.GerenQupingjiaActivity;
import com.lorritec.baqumall.view.activity.GoodsEvaluaSeeActivity;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;
import java.util.List;

public class GerenPingjiaAdpater extends ListBaseAdapter<GerenGoodsPingjiaBean.DataBean> {

    /**
     * Button labels are reloaded from resources on each bind, so they follow the current app
     * language.
     */
    String qupingjia = "";
    private List<GoodsShoucangBean.DataBean> list;
    private BigDecimal USD_Huilv;
    private BigDecimal ADE_huilv;
    /**
     * The mode string set once in the constructor; onBindItemHolder compares it only with "0" and
     * "1".
     */
    String type = "";
    String chakanpingjia = "";

    public GerenPingjiaAdpater(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_shoucang;
    }

    @Override
    public int getItemCount() {
        // An empty list renders no rows.
        return mDataList.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LLog.d("mList == " + mDataList.size());
        LinearLayout view = holder.getView(R.id.li_orderlistChild);
        ImageView item_img = holder.getView(R.id.item_img);
        TextView shop_name = holder.getView(R.id.shop_name);
        TextView tv_itemSku = holder.getView(R.id.tv_itemSku);
        TextView tv_disbursements = holder.getView(R.id.tv_disbursements);
        TextViewDel tv_purchase = holder.getView(R.id.tv_purchase);
        TextView tv_us_disbursements = holder.getView(R.id.tv_us_disbursements);
        TextView tv_ade_purchase = holder.getView(R.id.tv_ade_purchase);
        TextView shop_numb = holder.getView(R.id.shop_numb);
        TextView chakanpinglun = holder.getView(R.id.chakanpinglun);
        LinearLayout line = holder.getView(R.id.line);

        // Rates are read fresh on each bind, so every price string below uses the current shared
        // values.
        USD_Huilv = AppHolder.getInstance().getDollarRateB();
        ADE_huilv = AppHolder.getInstance().getAedRateB();
        // The numeric fields become strings through String.valueOf and then BigDecimal, so the
        // products are computed from their decimal text rather than in binary floating point.
        String zhekoujia = String.valueOf(mDataList.get(position).getDealPrice());
        String activityPrice = String.valueOf(mDataList.get(position).getActivityPrice());
        String countryBili = String.valueOf(mDataList.get(position).getCountryBili());

        //商品成交价
        final String isPintuanCNY = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)));
        // The flash-sale or group-buy price is dealPrice × activityPrice × countryBili, times the
        // rate for the foreign lines. For example, 100 × 0.8 × 1.2 = 96 yuan, and at a dollar rate
        // of 0.14 that becomes 13.44 before Utils.get4Double formats it.
        final String isPintuanUSD = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)).multiply((USD_Huilv)));
        final String isPintuanADE = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)).multiply((ADE_huilv)));

        // The regular price leaves out activityPrice. For example, 100 × 1.2 = 120 yuan, or 16.80
        // at a rate of 0.14.
        final String noPintuanCNY = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili)));
        final String noPintuanUSD = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili)).multiply((USD_Huilv)));
        final String noPintuanADE = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili)).multiply((ADE_huilv)));


        /**切换语言**/
        qupingjia = (String) mContext.getResources().getText(R.string.To_evaluate);
        chakanpingjia = (String) mContext.getResources().getText(R.string.Check_review);
        // The product_img drawable is shown until the record's picture loads.
        GlideUtils.loadImageView(mContext, mDataList.get(position).getTupian(), item_img, R.drawable.product_img);


        // Write-review mode. The listener is replaced on every bind, so a recycled view always
        // opens the row it currently shows.
        if (TextUtils.equals("0", type)) {
            chakanpinglun.setText(qupingjia);
            chakanpinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GerenQupingjiaActivity.class);
                    // These extra keys, such as goodId, are what the receiving activity reads.
                    // Renaming a key on either side loses that value.
                    intent.putExtra("goodId", mDataList.get(position).getGoodsId());//goodsId
                    intent.putExtra("orderId", mDataList.get(position).getOrderId());//orderId
                    boolean isPintuan = mDataList.get(position).getIsPintuan().equals("1");
                    // A row uses the discount-rate price when either the flash-sale flag or the
                    // group-buy flag equals "1". The non-short-circuit | evaluates both sides.
                    if (mDataList.get(position).getIsQianggou().equals("1") | isPintuan) {
                        LLog.d("pingjia == 1");
                        // Nonzero points are appended to the yuan text. For example, 96 yuan with
                        // 50 points becomes ¥96+50积分.
                        if (mDataList.get(position).getJifen() != 0) {
                            intent.putExtra("DealPrice", "¥" + isPintuanCNY + "+" + mDataList.get(position).getJifen() + "积分");
                        } else {
                            intent.putExtra("DealPrice", "¥" + isPintuanCNY);
                        }
                        intent.putExtra("USD_Huilv", "$" + isPintuanUSD);
                        intent.putExtra("ADE_huilv", "AED" + isPintuanADE);
                    } else {
                        LLog.d("pingjia == 2");
                        if (mDataList.get(position).getJifen() != 0) {
                            intent.putExtra("DealPrice", "¥" + noPintuanCNY + "+" + mDataList.get(position).getJifen() + "积分");
                        } else {
                            intent.putExtra("DealPrice", "¥" + noPintuanCNY);
                        }
                        intent.putExtra("USD_Huilv", "$" + noPintuanUSD);
                        intent.putExtra("ADE_huilv", "AED" + noPintuanADE);
                    }

                    intent.putExtra("MarketbalePrice", "¥"+ Utils.get3Double(mDataList.get(position).getMarketbalePrice()));
                    intent.putExtra("nums", "x" + mDataList.get(position).getNums());//数量
                    intent.putExtra("goodsName", mDataList.get(position).getGoodsName());

                    intent.putExtra("itemSku", mDataList.get(position).getItemSku());
                    // companyId and itemId are passed only in write-review mode; the view-review
                    // launch below omits them.
                    intent.putExtra("companyId", mDataList.get(position).getCompanyId());
                    intent.putExtra("itemId", mDataList.get(position).getId());
                    intent.putExtra("goodsPic", mDataList.get(position).getTupian());
                    mContext.startActivity(intent);
                }
            });
        } else if (TextUtils.equals("1", type)) {
            chakanpinglun.setText(chakanpingjia);
            chakanpinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsEvaluaSeeActivity.class);
                    intent.putExtra("goodId", mDataList.get(position).getGoodsId());//goodsId
                    intent.putExtra("orderId", mDataList.get(position).getOrderId());//orderId
                    boolean isPintuan = mDataList.get(position).getIsPintuan().equals("1");
                    if (mDataList.get(position).getIsQianggou().equals("1") | isPintuan) {//是团购或抢购商品
                        if (mDataList.get(position).getJifen() != 0) {
                            intent.putExtra("DealPrice", "¥" + isPintuanCNY + "+" + mDataList.get(position).getJifen() + "积分");
                        } else {
                            intent.putExtra("DealPrice", "¥" + isPintuanCNY);
                        }
                        intent.putExtra("USD_Huilv", "$" + isPintuanUSD);
                        intent.putExtra("ADE_huilv", "AED" + isPintuanADE);
                    } else {
                        if (mDataList.get(position).getJifen() != 0) {
                            intent.putExtra("DealPrice", "¥" + noPintuanCNY + "+" + mDataList.get(position).getJifen() + "积分");
                        } else {
                            intent.putExtra("DealPrice", "¥" + noPintuanCNY);
                        }
                        intent.putExtra("USD_Huilv", "$" + noPintuanUSD);
                        intent.putExtra("ADE_huilv", "AED" + noPintuanADE);
                    }
                    intent.putExtra("MarketbalePrice", "¥" + Utils.get3Double(mDataList.get(position).getMarketbalePrice()));
                    intent.putExtra("nums", "x" + mDataList.get(position).getNums());//数量
                    intent.putExtra("goodsName", mDataList.get(position).getGoodsName());

                    intent.putExtra("itemSku", mDataList.get(position).getItemSku());
                    intent.putExtra("goodsPic", mDataList.get(position).getTupian());
                    mContext.startActivity(intent);
                }
            });
        }


        // A null record hides the row's line container instead of filling it.
        if (mDataList.get(position) != null) {
            line.setVisibility(View.VISIBLE);
            String language = Store.getLanguageLocal(mContext);
            // The Chinese goods name is used only when the stored language is exactly "zh". Any
            // other value shows the English name.
            if (TextUtils.equals(language, "zh")) {
                shop_name.setText(mDataList.get(position).getGoodsName());
            } else {
                shop_name.setText(mDataList.get(position).getEnName());
            }
            shop_numb.setText("x" + mDataList.get(position).getNums());
            chakanpinglun.setVisibility(View.VISIBLE);


            tv_itemSku.setText(mDataList.get(position).getItemSku());
            //商品的成交价 = dealPrice*activityPrice(商品折扣率)*countryBili
            if (mDataList.get(position).getJifen() != 0) {
                String price = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)));
                tv_disbursements.setText("¥" + price + "+" + mDataList.get(position).getJifen() + "积分");
            } else {
                //判断是不是抢购或拼团
                boolean isPintuan = mDataList.get(position).getIsPintuan().equals("1");
                // This uses the same flag rule as the click handlers, so the row and the launched
                // screen show the same prices.
                if (mDataList.get(position).getIsQianggou().equals("1") | isPintuan) {
                    tv_disbursements.setText("¥" + isPintuanCNY);
                    tv_us_disbursements.setText("$" + isPintuanUSD);
                    tv_ade_purchase.setText("AED" + isPintuanADE);
                } else {
                    tv_disbursements.setText("¥" + noPintuanCNY);
                    tv_us_disbursements.setText("$" + noPintuanUSD);
                    tv_ade_purchase.setText("AED" + noPintuanADE);
                }
            }
            // The market price text matches the MarketbalePrice extra passed to both launched
            // screens.
            tv_purchase.setText("¥"+ Utils.get3Double(mDataList.get(position).getMarketbalePrice()));
        } else {
            line.setVisibility(View.GONE);
        }

    }

}
