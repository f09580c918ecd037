/*
 * Binds one row per JinChuBean.OrderListBean: order id, times, amounts and completion state. It
 * then shows either a wallet-type line or the order attribute and category lines, depending on the
 * mode string passed at construction.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.view.View;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.model.JinChuBean;
import com.lorritec.baqumall.member.utils.Utils;

import java.util.List;

public class JinChuAdapter  extends CommonRecycleAdapter<JinChuBean.OrderListBean> {

    /**
     * Fixed for the adapter's lifetime; "1" selects the wallet-type variant, and any other value
     * selects the attribute and category variant.
     */
    private String sType;

    public JinChuAdapter(Context context, List<JinChuBean.OrderListBean> data, String sType) {
        super(context, data, R.layout.item_jinchu);
        this.sType = sType;
    }

    @Override
    public void bindData(CommonViewHolder holder, JinChuBean.OrderListBean data, int position) {
        holder.setText(R.id.tv_1, "订单编号："+data.getOrderId());
        holder.setText(R.id.tv_2, "下单时间："+data.getAddtimeStr());
        // The amount is turned into a string and passed through Utils.subZeroAndDot before the
        // label is put in front of it.
        holder.setText(R.id.tv_3, "未匹配金额："+ Utils.subZeroAndDot(""+data.getMoneyTwo()));
        holder.setText(R.id.tv_4, "挂单金额："+Utils.subZeroAndDot(""+data.getMoney()));
        holder.setText(R.id.tv_5, "交易完成时间："+data.getOkdtStr());
        // Only 0 and 1 are mapped; any other value leaves tv_6 as it was, which in a recycled row
        // is the previous order's text.
        if (data.getIsPay() == 0) {
            holder.setText(R.id.tv_6, "交易是否完成：未完成");
        } else if(data.getIsPay() == 1){
            holder.setText(R.id.tv_6, "交易是否完成：已完成");
        }

        if ("1".equals(sType)) {
            holder.setViewVisibility(R.id.tv_7, View.GONE);
            holder.setViewVisibility(R.id.tv_8, View.GONE);
            holder.setViewVisibility(R.id.tv_wallet_type, View.VISIBLE);
            String type = "";
            // A wallet code other than 0 or 5 leaves the type empty after the label.
            if (data.getMoneyType() == 0) {
                type = "动态钱包";
            } else if (data.getMoneyType() == 5) {
                type = "本金钱包";
            }
            holder.setText(R.id.tv_wallet_type, "钱包类型："+type);
        } else {
            // This branch does not change the visibility of tv_7, tv_8 or tv_wallet_type, so their
            // layout defaults apply.
            if (data.getIsAdvance() == 0) {
                holder.setText(R.id.tv_7, "订单属性：非预付款");
            } else if (data.getIsAdvance() == 1) {
                holder.setText(R.id.tv_7, "订单属性：预付款");
            }

            if (data.getZmType() == 0) {
                holder.setText(R.id.tv_8, "订单类别：体验代付");
            } else if (data.getZmType() == 1) {
                holder.setText(R.id.tv_8, "订单类别：正常代付");
            }
        }

    }
}
