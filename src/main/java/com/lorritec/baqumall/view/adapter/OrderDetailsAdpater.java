/*
 * Binds the line items of one order into layout_orderlist_children_item rows. Each row shows the
 * picture, localized name, SKU, yuan price with dollar and AED equivalents, struck-through market
 * price and quantity. The order passed to the constructor supplies the status that decides whether
 * a row offers a review button, and each item's appraise flag picks between writing a review and
 * viewing one. Prices are recomputed on every bind with BigDecimal, from the item's deal price,
 * activity price and country ratio plus rates read from AppHolder. Taps on the row itself go to
 * the listener set through setClassifyChildItemClickListern.
 */
package com.lorritec.baqumall.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.OrderDetailsBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.activity.GerenQupingjiaActivity;
import com.lorritec.baqumall.view.activity.GoodsEvaluaSeeActivity;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;

/**
 * 订单详情适配器
 */

public class OrderDetailsAdpater extends ListBaseAdapter<OrderDetailsBean.DataBean.OrderItemsBean> {

    //单击接口回调
    private ClassifyChildItemClickListern classifyChildItemClickListern;
    /**
     * Parent order of the listed items. Only its status is read, to show the review button for
     * statuses "4" and "5".
     */
    private OrderDetailsBean.DataBean dataBean;

    public OrderDetailsAdpater(Context context, OrderDetailsBean.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_orderlist_children_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int itemPosition) {
        ConstraintLayout classifyChildConstraint = holder.getView(R.id.li_orderlistChild);
        ImageView item_img = holder.getView(R.id.item_img);
        TextView shop_name = holder.getView(R.id.shop_name);
        TextView tv_itemSku = holder.getView(R.id.tv_itemSku);
        TextView tv_disbursements = holder.getView(R.id.tv_disbursements);
        TextViewDel tv_purchase = holder.getView(R.id.tv_purchase);
        TextView tv_us_disbursements = holder.getView(R.id.tv_us_disbursements);
        TextView tv_ade_purchase = holder.getView(R.id.tv_ade_purchase);
        TextView shop_numb = holder.getView(R.id.shop_numb);
        TextView chakanpinglun = holder.getView(R.id.chakanpinglun);             //查看评论

        // Rates are read fresh on every bind, so each row uses the AppHolder values current at
        // that moment.
        BigDecimal USD_Huilv = AppHolder.getInstance().getDollarRateB();
        BigDecimal ADE_huilv = AppHolder.getInstance().getAedRateB();
        // These numeric fields pass through String.valueOf so that BigDecimal parses their decimal
        // text instead of a binary double expansion.
        String zhekoujia = String.valueOf(mDataList.get(itemPosition).getDealPrice());
        String activityPrice = String.valueOf(mDataList.get(itemPosition).getActivityPrice());
        String countryBili = String.valueOf(mDataList.get(itemPosition).getCountryBili());
        //现价
        String noPintuanCNY_1 = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)));
        String noPintuanUSD_1 = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)).multiply(USD_Huilv));
        String noPintuanADE_1 = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)).multiply(ADE_huilv));
        // 原价
        String noPintuanCNY = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili)));
        String noPintuanUSD = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili)).multiply(USD_Huilv));
        String noPintuanADE = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili)).multiply(ADE_huilv));

        // Review actions appear only for orders with status "4" or "5"; every other status hides
        // the button. Within those statuses, appraise "0" offers writing a review and "1" offers
        // viewing one.
        if (TextUtils.equals("4", dataBean.getStatus()) || TextUtils.equals("5", dataBean.getStatus())) {
            chakanpinglun.setVisibility(View.VISIBLE);
            if (TextUtils.equals("0", mDataList.get(itemPosition).getAppraise())) {
                chakanpinglun.setText(R.string.To_evaluate);
                chakanpinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 去评价
                        Intent intent = new Intent(mContext, GerenQupingjiaActivity.class);
                        // The review screen receives the item's display data ready-made. That
                        // covers the yuan price, with a points suffix when jifen is non-zero, the
                        // dollar and AED prices, market price, quantity, name and SKU, plus ids
                        // for the goods, order, company and line item.
                        intent.putExtra("goodId", mDataList.get(itemPosition).getGoodsId());
                        intent.putExtra("orderId", mDataList.get(itemPosition).getOrderId());
                        LLog.d("pingjia == 2");
                        if (mDataList.get(itemPosition).getJifen() != 0) {
                            intent.putExtra("DealPrice", "￥" + noPintuanCNY + "+" + mDataList.get(itemPosition).getJifen() + "积分");
                        } else {
                            intent.putExtra("DealPrice", "￥" + noPintuanCNY);
                        }
                        intent.putExtra("USD_Huilv", "$" + noPintuanUSD);
                        intent.putExtra("ADE_huilv", "AED" + noPintuanADE);
                        intent.putExtra("MarketbalePrice", "￥" + Utils.get3Double(mDataList.get(itemPosition).getMarketbalePrice()));
                        intent.putExtra("nums", "x" + mDataList.get(itemPosition).getNums());
                        //商品名字
                        intent.putExtra("goodsName", mDataList.get(itemPosition).getGoodsName());
                        intent.putExtra("itemSku", mDataList.get(itemPosition).getItemSku());
                        intent.putExtra("companyId", mDataList.get(itemPosition).getCompanyId());

                        intent.putExtra("itemId", mDataList.get(itemPosition).getId());
                        intent.putExtra("goodsPic", mDataList.get(itemPosition).getGoodsPic());

                        mContext.startActivity(intent);
                    }
                });

            } else if (TextUtils.equals("1", mDataList.get(itemPosition).getAppraise())) {
                chakanpinglun.setText(R.string.Check_review);
                chakanpinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看评论
                        Intent intent1 = new Intent(mContext, GoodsEvaluaSeeActivity.class);
                        // The view-review intent carries the same price and name extras but no
                        // company id or line-item id.
                        intent1.putExtra("goodId", mDataList.get(itemPosition).getGoodsId());
                        intent1.putExtra("orderId", mDataList.get(itemPosition).getOrderId());
                        LLog.d("pingjia == 2");
                        if (mDataList.get(itemPosition).getJifen() != 0) {
                            intent1.putExtra("DealPrice", "￥" + noPintuanCNY + "+" + mDataList.get(itemPosition).getJifen() + "积分");
                        } else {
                            intent1.putExtra("DealPrice", "￥" + noPintuanCNY);
                        }
                        intent1.putExtra("USD_Huilv", "$" + noPintuanUSD);
                        intent1.putExtra("ADE_huilv", "AED" + noPintuanADE);
                        intent1.putExtra("MarketbalePrice", "￥" + Utils.get3Double(mDataList.get(itemPosition).getMarketbalePrice()));
                        intent1.putExtra("nums", "x" + mDataList.get(itemPosition).getNums());
                        //商品名字
                        intent1.putExtra("goodsName", mDataList.get(itemPosition).getGoodsName());
                        intent1.putExtra("itemSku", mDataList.get(itemPosition).getItemSku());
                        intent1.putExtra("goodsPic", mDataList.get(itemPosition).getGoodsPic());

                        mContext.startActivity(intent1);
                    }
                });
            }
        } else
            chakanpinglun.setVisibility(View.GONE);


        // R.drawable.avatar is passed as the placeholder resource for the goods picture.
        GlideUtils.loadImageView(mContext, mDataList.get(itemPosition).getGoodsPic(), item_img, R.drawable.avatar);
        // Only the stored language "zh" shows the Chinese goods name; any other value, including
        // none, shows the English name.
        String language = Store.getLanguageLocal(mContext);
        if (TextUtils.equals(language, "zh")) {
            shop_name.setText(mDataList.get(itemPosition).getGoodsName());
        } else {
            shop_name.setText(mDataList.get(itemPosition).getEnName());
        }
        // When isQianggou is "0", the points count is appended to the yuan price even if that
        // count is 0; any other value shows the yuan price alone. Here the suffix follows
        // isQianggou, whereas the review intents follow jifen.
        if ("0".equals(mDataList.get(itemPosition).getIsQianggou()))
        {
            tv_disbursements.setText("￥" + noPintuanCNY + "+" + mDataList.get(itemPosition).getJifen() + "积分");    //支出费用
        } else {
            tv_disbursements.setText("￥" + noPintuanCNY);    //支出费用
        }
        tv_us_disbursements.setText("$" + noPintuanUSD);
        tv_ade_purchase.setText("AED" + noPintuanADE);
        tv_itemSku.setText(mDataList.get(itemPosition).getItemSku());
        // The market price is shown through String.valueOf without get3Double, while the review
        // intents pass it formatted.
        tv_purchase.setText("￥" + String.valueOf(mDataList.get(itemPosition).getMarketbalePrice()));   //划线的价格
        shop_numb.setText("x" + String.valueOf(mDataList.get(itemPosition).getNums()));
        // A row click reports the position this row was bound with, and nothing happens until a
        // listener is set.
        classifyChildConstraint.setOnClickListener((v) -> {
            if (classifyChildItemClickListern != null) {
                classifyChildItemClickListern.childItemClick(itemPosition);
            }
        });
    }

    public void setClassifyChildItemClickListern(ClassifyChildItemClickListern classifyChildItemClickListern) {
        this.classifyChildItemClickListern = classifyChildItemClickListern;
    }

    /**
     * Row tap callback; position is the bound adapter position of the line item.
     */
    public interface ClassifyChildItemClickListern {
        void childItemClick(int position);
    }
}
