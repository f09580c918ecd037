/*
 * Binds the goods chosen for an order confirmation into layout_make_sure_oreder_item rows. Each
 * row shows the picture, name, spec summary, price, struck-through original price, dollar and AED
 * equivalents, and the quantity. A caller may use setPrice to replace every row's main price text
 * with one fixed string.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.GoodSpecsBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;

/**
 * 一级菜单确认订单adapter
 */

public class OneMakeSureOrderAdapter extends ListBaseAdapter<GoodSpecsBean> {
    /**
     * Optional price text. When it is null, each row formats its own price; otherwise this string
     * is shown as-is, with no currency sign added.
     */
    private String price;

    public OneMakeSureOrderAdapter(Context context) {
        super(context);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_make_sure_oreder_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        GoodSpecsBean goodSpecsBean = getDataList().get(position);
        ImageView makeSureOrderChildPic = holder.getView(R.id.makeSureOrderChildPic);
        TextView makeSureOrderChildName = holder.getView(R.id.makeSureOrderChildName);
        TextView makeSureOrderSpecialTv = holder.getView(R.id.makeSureOrderSpecialTv);
        TextView makeSureOrderPrice = holder.getView(R.id.makeSureOrderPrice);
        TextViewDel makeSureOrderOldPrice = holder.getView(R.id.makeSureOrderOldPrice);
        TextView makeSureOrderChildDolor = holder.getView(R.id.makeSureOrderChildDolor);
        TextView makeSureOrderChildAED = holder.getView(R.id.makeSureOrderChildAED);
        TextView makeSureOrderChildNum = holder.getView(R.id.makeSureOrderChildNum);
        // R.color.black is passed as the placeholder resource for the goods picture.
        GlideUtils.loadImageView(mContext, goodSpecsBean.getDefaultPicSrc(), makeSureOrderChildPic, R.color.black);
        makeSureOrderChildName.setText(goodSpecsBean.getName());
        makeSureOrderSpecialTv.setText(goodSpecsBean.getSkuJsonHz());
        double price = goodSpecsBean.getPrice();
        LLog.e("price>>>>>>>>>>>>>>>>>>>>>>>> = " + price);
        // The override changes only the displayed price; the dollar and AED amounts below are
        // still derived from the item's own price.
        if (this.price != null) {
            makeSureOrderPrice.setText(this.price);
        } else
            makeSureOrderPrice.setText("￥" + Utils.get3Double(price));
        makeSureOrderOldPrice.setText("￥" + Utils.get3Double(mDataList.get(position).getYuanjia()));

        // String.valueOf turns each double into its shortest decimal text before BigDecimal is
        // built, so a rate of 0.1 becomes exactly 0.1 instead of the long binary expansion that
        // new BigDecimal(double) would give. For example, price 100.0 and dollarRate 0.14 give
        // 14.00, shown as "$" plus get3Double(14.0).
        double doubleDolor = (new BigDecimal(String.valueOf(price)).multiply
                (new BigDecimal(String.valueOf(AppHolder.getInstance().dollarRate)))).doubleValue();

        double doubleAED = (new BigDecimal(String.valueOf(price)).multiply
                (new BigDecimal(String.valueOf(AppHolder.getInstance().aedRate)))).doubleValue();

        makeSureOrderChildDolor.setText("$" + Utils.get3Double(doubleDolor));
        makeSureOrderChildAED.setText("AED" + Utils.get3Double(doubleAED));


        // The quantity is prefixed with x, so 3 selected units show as x3.
        makeSureOrderChildNum.setText("x" + goodSpecsBean.getSelectNum());
    }
}
