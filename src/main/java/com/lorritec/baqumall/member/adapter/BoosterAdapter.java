/*
 * Binds OrderBean rows into the item_booster layout. sType 0 and 1 each choose a header title and
 * colour, and for sType 1 the title also depends on moneyType. The remaining rows are labelled
 * text built from the bean's getters, with amounts trimmed by StringUtils.subZeroAndDot. isSh and
 * isAdvance pick the state and attribute labels. The optional OnClickBtnListener is passed in
 * through setListener.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.listener.NoDoubleClickListener;
import com.lorritec.baqumall.member.model.OrderBean;
import com.lorritec.baqumall.member.utils.StringUtils;

import java.util.List;

public class BoosterAdapter extends CommonRecycleAdapter<OrderBean> {
    /**
     * Read at bind time, so it must be set before rows bind for the click handler to be attached.
     */
    private OnClickBtnListener mListener;
    private Context mContext;

    public BoosterAdapter(Context context, List<OrderBean> data) {
        super(context, data, R.layout.item_booster);
        mContext = context;
    }

    public void setListener(OnClickBtnListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void bindData(CommonViewHolder holder, final OrderBean data, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        final TextView tv_tiqian = (TextView) holder.getView(R.id.tv_tiqian);
        RelativeLayout rl_title = (RelativeLayout) holder.getView(R.id.rl_title);
        if (data.getSType() == 0) {
            tv_title.setText("代付订单");
            rl_title.setBackgroundResource(R.color.color_zhuli);

            // The null check comes first because Integer.parseInt throws NumberFormatException on
            // null or non-numeric text.
            if (data.getJinchangNew() != null && Integer.parseInt(data.getJinchangNew()) > 0) {
                tv_tiqian.setVisibility(View.GONE);
                tv_tiqian.setText("申请提前进场");
                if (mListener != null) {

                    tv_tiqian.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The order id is passed as a string built from getId().
                            mListener.tiqian(data.getId() + "");
                        }
                    });
                }
            } else {
                tv_tiqian.setVisibility(View.GONE);
            }
        } else if (data.getSType() == 1) {
            tv_tiqian.setVisibility(View.GONE);
            // Only moneyType 0 and 5 set a title; any other value leaves tv_title as it was.
            if (data.getMoneyType() == 0) {
                tv_title.setText("释放动态钱包订单");
            } else if (data.getMoneyType() == 5) {
                tv_title.setText("释放本金钱包订单");
            }
            rl_title.setBackgroundResource(R.color.color_shifang);
        }

        holder.setText(R.id.tv_order_id, "订单编号：" + data.getOrderId());
        holder.setText(R.id.tv_person, "申请人：" + data.getUserName());
        // The amount is turned into a string before trimming, so the helper receives its text
        // form.
        holder.setText(R.id.tv_price, "金额（RMB）：" + StringUtils.subZeroAndDot(data.getMoney() + ""));
        holder.setText(R.id.tv_note, "备注编单号：" + data.getMeno());
        holder.setText(R.id.tv_weipipei, "未匹配项（RMB）：" + StringUtils.subZeroAndDot(data.getMoneyTwo() + ""));
        holder.setText(R.id.tv_riqi, "日期：" + data.getAddtimeStr());

        // Only isSh values 0, 1 and 2 set the state; any other value leaves tv_state unchanged.
        if (data.getIsSh() == 0) {
            holder.setText(R.id.tv_state, "状态：等待匹配");
        } else if (data.getIsSh() == 1) {
            holder.setText(R.id.tv_state, "状态：部分匹配");
        } else if (data.getIsSh() == 2) {
            holder.setText(R.id.tv_state, "状态：完全匹配");
        }

        // Likewise, only isAdvance values 0 and 1 set the attribute text.
        if (data.getIsAdvance() == 0) {
            holder.setText(R.id.tv_shuxing, "订单属性：普通");
        } else if (data.getIsAdvance() == 1) {
            holder.setText(R.id.tv_shuxing, "订单属性：预付款单");
        }
    }


    /**
     * Single callback that receives the tapped order's id as a string.
     */
    public interface OnClickBtnListener {
        public void tiqian(String orderId);
    }

}
