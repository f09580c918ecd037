/*
 * Lists transaction log entries, one row each. A row shows the order id (except for type 3), user
 * id, amount, note and formatted time. The amount's color depends on its sign. The type is fixed
 * when the adapter is built and applies to every row.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.model.AdvanceLog;

public class TransDetailAdapter extends ListBaseAdapter<AdvanceLog.DataBean>{

    /**
     * Set once by the caller; only the value 3 changes the output, by hiding the order id line.
     */
    private int type;

    public TransDetailAdapter(Context context,int type){
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trans_detail;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        AdvanceLog.DataBean dataBean = getDataList().get(position);
        TextView tv_order_id = (TextView) holder.getView(R.id.tv_order_id);
        TextView tv_user = (TextView) holder.getView(R.id.tv_user);
        TextView tv_jifen = (TextView) holder.getView(R.id.tv_jifen);
        TextView tv_note = (TextView) holder.getView(R.id.tv_note);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        if(3 == type){
            tv_order_id.setVisibility(View.GONE);
        }else{
            tv_order_id.setVisibility(View.VISIBLE);
            // A null order id still shows the label, followed by empty text.
            tv_order_id.setText("订单号：" + (null == dataBean.getOrderId()?"":dataBean.getOrderId()));
        }
        tv_user.setText("用户ID：" + (null == dataBean.getUserId()?"":dataBean.getUserId()));
        // The amount string is parsed as a double, so it must be numeric: "12.5" is above zero and
        // takes color_74ac35, while "0" or "-5" takes color_dd6068.
        if(0 < Double.parseDouble(dataBean.getDoMoney())){
            tv_jifen.setTextColor(mContext.getResources().getColor(R.color.color_74ac35));
        }else{
            tv_jifen.setTextColor(mContext.getResources().getColor(R.color.color_dd6068));
        }
        tv_jifen.setText(Utils.subZeroAndDot(dataBean.getDoMoney()));
        tv_note.setText("交易备注：" + (null == dataBean.getMessage()?"":dataBean.getMessage()));
        // The time value is rendered with the pattern yyyy-MM-dd HH:mm:ss through the app-level
        // Utils, not the member Utils imported above.
        tv_time.setText("交易时间：" + com.lorritec.baqumall.utils.Utils.getDataFormatString(dataBean.getDoTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
