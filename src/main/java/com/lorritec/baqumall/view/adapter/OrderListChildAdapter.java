/*
 * Binds one line item of an order inside an order list: its picture, its name in the app language,
 * SKU, market price, quantity, and a deal price in yuan with USD and AED amounts converted by
 * rates read from AppHolder on every bind. The price formula shown depends first on getIsQianggou,
 * then on getIsPintuan together with the groupType given to the constructor. The evaluation link
 * opens GerenQupingjiaActivity or GoodsEvaluaSeeActivity and passes price strings computed during
 * the same bind as extras. Taps on the whole row go, with the row position, to the optional
 * listener.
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
import com.lorritec.baqumall.model.OrderListBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.activity.GerenQupingjiaActivity;
import com.lorritec.baqumall.view.activity.GoodsEvaluaSeeActivity;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;
import java.util.List;

public class OrderListChildAdapter extends ListBaseAdapter<OrderListBean.DataBean.OrderItemsBean> {
    private List<OrderListBean.DataBean.OrderItemsBean> childList;
    private String title = "";
    private String yipingjia = "";
    private String weipingjia = "";
    /**
     * Overwritten with the current AppHolder rates at the start of every bind, so a rate change
     * shows on the next rebind.
     */
    private BigDecimal USD_Huilv;
    private BigDecimal ADE_huilv;
    /**
     * Compared with "1" and "2" only for items whose getIsPintuan is "1" and whose getIsQianggou
     * is neither "0" nor "1": "1" shows prices without getActivityPrice, "2" with it, and any
     * other value sets no price text in that branch.
     */
    private String groupType;
    /**
     * Null until setClassifyChildItemClickListern is called; row taps are ignored while it is
     * null.
     */
    private ClassifyChildItemClickListern classifyChildItemClickListern;

    public void setClassifyChildItemClickListern(ClassifyChildItemClickListern classifyChildItemClickListern) {
        this.classifyChildItemClickListern = classifyChildItemClickListern;
    }

    public OrderListChildAdapter(Context context, String groupType) {
        super(context);
        this.groupType = groupType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_orderlist_children_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Loaded from resources on every bind, so they follow the current locale; they become the
        // link text near the end of the method.
        yipingjia = (String) mContext.getResources().getText(R.string.Already_evaluatd);
        weipingjia = (String) mContext.getResources().getText(R.string.To_evaluate);
        ConstraintLayout classifyChildConstraint = holder.getView(R.id.li_orderlistChild);
        ImageView item_img = holder.getView(R.id.item_img);
        TextView shop_name = holder.getView(R.id.shop_name);
        TextView tv_itemSku = holder.getView(R.id.tv_itemSku);
        TextView tv_disbursements = holder.getView(R.id.tv_disbursements);//人民币
        TextViewDel tv_purchase = holder.getView(R.id.tv_purchase);//市场价
        TextView tv_us_disbursements = holder.getView(R.id.tv_us_disbursements);
        TextView tv_ade_purchase = holder.getView(R.id.tv_ade_purchase);
        TextView shop_numb = holder.getView(R.id.shop_numb);
        TextView chakanpinglun = holder.getView(R.id.chakanpinglun);

        USD_Huilv = AppHolder.getInstance().getDollarRateB();
        ADE_huilv = AppHolder.getInstance().getAedRateB();
        GlideUtils.loadImageView(mContext, mDataList.get(position).getGoodsPic(), item_img, R.drawable.product_img);
        shop_name.setText(mDataList.get(position).getGoodsName());
        tv_itemSku.setText(mDataList.get(position).getItemSku());
        tv_purchase.setText("￥" + String.valueOf(mDataList.get(position).getMarketbalePrice()));
        shop_numb.setText("x" + String.valueOf(mDataList.get(position).getNums()));
        // Default conversion: deal price times rate, with no getCountryBili factor. These texts
        // stay when getIsQianggou is "0", or when getIsPintuan is "1" but groupType is neither "1"
        // nor "2"; every other branch overwrites them.
        tv_us_disbursements.setText("$" + Utils.get4Double(new BigDecimal(mDataList.get(position).getDealPrice()).multiply(USD_Huilv)));
        tv_ade_purchase.setText("AED" + Utils.get4Double(new BigDecimal(mDataList.get(position).getDealPrice()).multiply(ADE_huilv)));
        //  拼团价格费换算
        BigDecimal USD_Huilv = AppHolder.getInstance().getDollarRateB();
        BigDecimal ADE_huilv = AppHolder.getInstance().getAedRateB();
        String zhekoujia = String.valueOf(mDataList.get(position).getDealPrice());
        String activityPrice = String.valueOf(mDataList.get(position).getActivityPrice());
        String countryBili = String.valueOf(mDataList.get(position).getCountryBili());
        // Prices with the activity factor: deal price × getActivityPrice × getCountryBili, then ×
        // rate for USD and AED. For example, deal 100, activity 0.8 and bili 1.2 give 96 yuan, and
        // a USD rate of 0.15 gives 14.4 before Utils.get4Double formats it. The click listeners
        // capture these strings, so the intent extras carry the values from this bind.
        String isPintuanCNY = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)));
        String isPintuanUSD = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)).multiply(USD_Huilv));
        String isPintuanADE = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(activityPrice)).multiply(new BigDecimal(countryBili)).multiply(ADE_huilv));
        // Prices without the activity factor: deal price × getCountryBili, then × rate; with the
        // numbers above this gives 120 yuan and 18 USD.
        String noPintuanCNY = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili)));
        String noPintuanUSD = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili)).multiply(USD_Huilv));
        String noPintuanADE = Utils.get4Double(new BigDecimal(zhekoujia).multiply(new BigDecimal(countryBili)).multiply(ADE_huilv));
        // getIsQianggou is checked first, so its "0" and "1" cases win over getIsPintuan. "0"
        // shows the raw deal price formatted by Utils.get3Double plus getJifen points, without
        // getCountryBili. The later equals calls run on the getters' results, so getIsQianggou and
        // getIsPintuan must be non-null whenever the earlier cases don't match.
        if ("0".equals(mDataList.get(position).getIsQianggou())) {
            tv_disbursements.setText("￥" + Utils.get3Double(Double.parseDouble(zhekoujia)) + "+"+mDataList.get(position).getJifen()+"积分");
        } else if (mDataList.get(position).getIsQianggou().equals("1")) {
            tv_disbursements.setText("￥" + isPintuanCNY);
            tv_us_disbursements.setText("$" + isPintuanUSD);
            tv_ade_purchase.setText("AED" + isPintuanADE);
        } else if (mDataList.get(position).getIsPintuan().equals("1")) {
            if (TextUtils.equals("1", groupType)) {
                //原价
                tv_disbursements.setText("￥" + noPintuanCNY);
                tv_us_disbursements.setText("$" + noPintuanUSD);
                tv_ade_purchase.setText("AED" + noPintuanADE);
            } else if (TextUtils.equals("2", groupType)) {
                //拼团价
                tv_disbursements.setText("￥" + isPintuanCNY);
                tv_us_disbursements.setText("$" + isPintuanUSD);
                tv_ade_purchase.setText("AED" + isPintuanADE);
            }
        } else {
            //原价
            tv_disbursements.setText("￥" + noPintuanCNY);
            tv_us_disbursements.setText("$" + noPintuanUSD);
            tv_ade_purchase.setText("AED" + noPintuanADE);
        }
        // Overrides the name set earlier: only the language "zh" uses getGoodsName, and any other
        // value, null included, uses getEnName.
        String language = Store.getLanguageLocal(mContext);
        if (TextUtils.equals(language, "zh")) {
            shop_name.setText(mDataList.get(position).getGoodsName());
        } else {
            shop_name.setText(mDataList.get(position).getEnName());
        }

        // getAppraise "0" offers a new evaluation and "1" offers viewing one; any other value sets
        // neither the text nor a listener in this bind.
        if (TextUtils.equals("0", mDataList.get(position).getAppraise())) {
            chakanpinglun.setText(weipingjia);
            chakanpinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GerenQupingjiaActivity.class);
                    intent.putExtra("goodId", mDataList.get(position).getGoodsId());
                    intent.putExtra("orderId", mDataList.get(position).getOrderId());
                    intent.putExtra("MarketbalePrice","￥"+Utils.get3Double(mDataList.get(position).getMarketbalePrice()));
                    // The bitwise | evaluates both sides, so getIsQianggou must be non-null here
                    // too. The activity-factor price is sent when either flag is "1"; for example,
                    // getIsQianggou "0" with getIsPintuan "1" takes this branch and gets the
                    // points suffix.
                    boolean pingjia = mDataList.get(position).getIsPintuan().equals("1");
                    if (mDataList.get(position).getIsQianggou().equals("1")|pingjia) {
                        LLog.d("pingjia == 1");
                        if ("0".equals(mDataList.get(position).getIsQianggou())) {
                            // Adds getJifen points as the list text does, but to the
                            // activity-factor price rather than the raw deal price.
                            intent.putExtra("DealPrice","￥"+ isPintuanCNY + "+" +mDataList.get(position).getJifen()+"积分");
                        } else {
                            intent.putExtra("DealPrice","￥"+ isPintuanCNY);
                        }
                        intent.putExtra("USD_Huilv", "$" + isPintuanUSD);
                        intent.putExtra("ADE_huilv", "AED" + isPintuanADE);
                    } else {
                        LLog.d("pingjia == 2");
                        if ("0".equals(mDataList.get(position).getIsQianggou())) {
                            intent.putExtra("DealPrice","￥"+ noPintuanCNY + "+" +mDataList.get(position).getJifen()+"积分");
                        } else {
                            intent.putExtra("DealPrice","￥"+ noPintuanCNY);
                        }
                        intent.putExtra("USD_Huilv", "$" + noPintuanUSD);
                        intent.putExtra("ADE_huilv", "AED" + noPintuanADE);
                    }
                    intent.putExtra("nums","x"+mDataList.get(position).getNums());
                    intent.putExtra("goodsName",mDataList.get(position).getGoodsName());
                    intent.putExtra("itemSku",mDataList.get(position).getItemSku());
                    // companyId is sent only to GerenQupingjiaActivity; the view-evaluation intent
                    // below omits it.
                    intent.putExtra("companyId",mDataList.get(position).getCompanyId());
                    intent.putExtra("goodsPic",mDataList.get(position).getGoodsPic());
                    mContext.startActivity(intent);
                }
            });
        } else if (TextUtils.equals("1", mDataList.get(position).getAppraise())) {
            chakanpinglun.setText(yipingjia);
            chakanpinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same price selection and extra keys as the evaluate intent, with
                    // MarketbalePrice put after the price extras.
                    Intent intent = new Intent(mContext, GoodsEvaluaSeeActivity.class);
                    intent.putExtra("goodId", mDataList.get(position).getGoodsId());
                    intent.putExtra("orderId", mDataList.get(position).getOrderId());
                    boolean pingjia = mDataList.get(position).getIsPintuan().equals("1");
                    if (mDataList.get(position).getIsQianggou().equals("1")|pingjia) {
                        LLog.d("pingjia == 1");
                        if ("0".equals(mDataList.get(position).getIsQianggou())) {
                            intent.putExtra("DealPrice","￥"+ isPintuanCNY + "+" +mDataList.get(position).getJifen()+"积分");
                        } else {
                            intent.putExtra("DealPrice","￥"+ isPintuanCNY);
                        }
                        intent.putExtra("USD_Huilv", "$" + isPintuanUSD);
                        intent.putExtra("ADE_huilv", "AED" + isPintuanADE);
                    } else {
                        LLog.d("pingjia == 2");
                        if ("0".equals(mDataList.get(position).getIsQianggou())) {
                            intent.putExtra("DealPrice","￥"+ noPintuanCNY + "+" +mDataList.get(position).getJifen()+"积分");
                        } else {
                            intent.putExtra("DealPrice","￥"+ noPintuanCNY);
                        }
                        intent.putExtra("USD_Huilv", "$" + noPintuanUSD);
                        intent.putExtra("ADE_huilv", "AED" + noPintuanADE);
                    }
                    intent.putExtra("MarketbalePrice","￥"+Utils.get3Double(mDataList.get(position).getMarketbalePrice()));
                    intent.putExtra("nums","x"+mDataList.get(position).getNums());
                    intent.putExtra("goodsName",mDataList.get(position).getGoodsName());
                    intent.putExtra("itemSku",mDataList.get(position).getItemSku());
                    intent.putExtra("goodsPic",mDataList.get(position).getGoodsPic());
                    mContext.startActivity(intent);
                }
            });
        }

        // The lambda captures the bind-time position, so it reports that index until the row is
        // bound again.
        classifyChildConstraint.setOnClickListener(v -> {
            if (classifyChildItemClickListern != null) {
                classifyChildItemClickListern.childItemClick(position);
            }
        });
    }

    /**
     * Implemented by the owner to receive the position of a tapped row within this child list.
     */
    public interface ClassifyChildItemClickListern {
        void childItemClick(int pisition);
    }
}
