package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AdvanceLog;
import com.lorritec.baqumall.utils.LLog;

public class ShouyiAdpater extends ListBaseAdapter<AdvanceLog.DataBean> {

    Context context;

    public ShouyiAdpater(Context context) {
        super(context);
        this.context = context;


        LLog.d("size == " + mDataList.size());

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_shouyi;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the data list, with no header or footer rows.
        return mDataList.size();
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tv_user = holder.getView(R.id.tv_user);
        TextView tv_no = holder.getView(R.id.tv_no);
        TextView tv_order = holder.getView(R.id.tv_order);
        TextView tv_shouyi = holder.getView(R.id.tv_shouyi);

        // Each row shows one log entry; values are appended as their getters return them, after
        // fixed Chinese labels and with no number formatting.
        AdvanceLog.DataBean dataBean = mDataList.get(position);

        tv_user.setText("用户：" + dataBean.getUserId());

        tv_no.setText("订单编号：" + dataBean.getOrderId());

        tv_order.setText("订单金额：" + dataBean.getTotalMoney());

        tv_shouyi.setText("收益金额：" + dataBean.getDoMoney());

    }

}
