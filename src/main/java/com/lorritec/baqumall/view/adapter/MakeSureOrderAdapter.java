/*
 * Binds cart items on the order confirmation screen: picture, name, SKU text, current price,
 * original price, quantity, and the current price converted to dollars and dirhams. The conversion
 * builds BigDecimals from the string forms of the double price and the AppHolder rates. It
 * multiplies them, then turns the result back into a double for Utils.get3Double.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.ShopCarBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;

public class MakeSureOrderAdapter extends ListBaseAdapter<ShopCarBean.DataBean.CartListBean> {

    public MakeSureOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_make_sure_oreder_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ShopCarBean.DataBean.CartListBean cartListBean = getDataList().get(position);
        ImageView makeSureOrderChildPic = holder.getView(R.id.makeSureOrderChildPic);
        TextView makeSureOrderChildName = holder.getView(R.id.makeSureOrderChildName);
        TextView makeSureOrderSpecialTv = holder.getView(R.id.makeSureOrderSpecialTv);
        TextView makeSureOrderPrice = holder.getView(R.id.makeSureOrderPrice);
        TextViewDel makeSureOrderOldPrice = holder.getView(R.id.makeSureOrderOldPrice);
        TextView makeSureOrderChildDolor = holder.getView(R.id.makeSureOrderChildDolor);
        TextView makeSureOrderChildAED = holder.getView(R.id.makeSureOrderChildAED);
        TextView makeSureOrderChildNum = holder.getView(R.id.makeSureOrderChildNum);
        // The black color resource is the placeholder while the picture loads.
        GlideUtils.loadImageView(mContext, cartListBean.getGoods().getDefaultPicSrc()
                , makeSureOrderChildPic, R.color.black);
        makeSureOrderChildName.setText(cartListBean.getGoods().getName());
        makeSureOrderSpecialTv.setText(cartListBean.getGoods().getGoodsItem().getSkuJsonHz());
        double price = mDataList.get(position).getGoods().getPrice();
        double jifen = mDataList.get(position).getGoods().getJifen();
        LLog.e("price = " + price);
        // IsFlashSale "0" shows the price plus points. Any other value, null included, shows the
        // price alone, since the literal is the receiver of equals. Example: price 12.5 and jifen
        // 100 give ￥, get3Double(12.5), "+", get3Double(100.0), then 积分.
        if ("0".equals(mDataList.get(position).getGoods().getIsFlashSale())) {
            makeSureOrderPrice.setText("￥" + Utils.get3Double(price) + "+" + Utils.get3Double(jifen) + "积分");
        } else {
            makeSureOrderPrice.setText("￥" + Utils.get3Double(price));
        }
        makeSureOrderOldPrice.setText("￥" + Utils.get3Double(mDataList.get(position).getGoods().getYuanjia()));
        // Going through String.valueOf avoids the exact binary expansion that new
        // BigDecimal(double) keeps. For example 0.1 becomes exactly 0.1, so 12.5 × 0.1 is 1.25
        // before get3Double formats it.
        makeSureOrderChildDolor.setText("$" + Utils.get3Double(Double.valueOf(String.valueOf(
                new BigDecimal(String.valueOf(price)).multiply(
                        new BigDecimal(String.valueOf(AppHolder.getInstance().dollarRate)))))));
        makeSureOrderChildAED.setText("AED" + Utils.get3Double(Double.valueOf(String.valueOf(
                new BigDecimal(String.valueOf(price)).multiply(
                        new BigDecimal(String.valueOf(AppHolder.getInstance().aedRate)))))));
        // The quantity is shown after an "x", e.g. "x2".
        makeSureOrderChildNum.setText("x" +mDataList.get(position).getGoodsNum());
    }
}
