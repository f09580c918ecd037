/*
 * Binds transaction records into item_record, showing the match, entry and exit order numbers,
 * both users with middle characters masked, start and end times, and the amount formatted by
 * StringUtils.subZeroAndDot; the state label is always hidden.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.model.TranRecordBean;
import com.lorritec.baqumall.member.utils.StringUtils;

import java.util.List;

public class RecordAdapter extends CommonRecycleAdapter<TranRecordBean.OrderListBean> {
    private Context mContext;

    public RecordAdapter(Context context, List<TranRecordBean.OrderListBean> data) {
        super(context, data, R.layout.item_record);
        this.mContext = context;
    }

    @Override
    public void bindData(CommonViewHolder holder, TranRecordBean.OrderListBean data, int position) {
        holder.setText(R.id.tv_pipei_no, "匹配单编号：" + data.getId());
        holder.setText(R.id.tv_jinchang_no, "进场单编号：" + data.getOrderId());
        // Masks indexes 3 to 6, e.g. "12345678901" becomes "123****8901". There is no null or
        // length check here, so each user string must be non-null with at least three characters,
        // or the StringBuilder constructor or replace throws.
        StringBuilder builder = new StringBuilder(data.getJinUser());
        builder.replace(3, 7, "****");
        holder.setText(R.id.tv_jinchang_user, "进场用户：" + builder.toString());
        holder.setText(R.id.tv_chuchang_no, "出场单编号：" + data.getbOrderId());
        StringBuilder builder1 = new StringBuilder(data.getChuUser());
        builder1.replace(3, 7, "****");
        holder.setText(R.id.tv_chuchang_user, "出场用户：" + builder1.toString());
        holder.setText(R.id.tv_create_time, "创建时间：" + data.getAddtimeStr());
        holder.setText(R.id.tv_end_time, "结束时间：" + data.getOkdtStr());
        holder.setText(R.id.tv_price, "匹配金额：" + StringUtils.subZeroAndDot("" + data.getMoney()));
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        tv_state.setVisibility(View.GONE);
    }
}
