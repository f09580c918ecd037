/*
 * Binds each recommended user into item_recommend, showing the name, phone, creation time, rank
 * prefixed with "c", and the direct-referral count, with a null count shown as empty. State 0, 1
 * and 2 select the not-activated, activated and frozen labels. Any other state leaves tv_state
 * holding whatever text it already had.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.model.UserTuijianBean;

import java.util.List;

public class RecommendAdapter extends CommonRecycleAdapter<UserTuijianBean.ListBean> {
    private Context mContext;

    public RecommendAdapter(Context context, List<UserTuijianBean.ListBean> data) {
        super(context, data, R.layout.item_recommend);
        this.mContext = context;
    }

    @Override
    public void bindData(CommonViewHolder holder, UserTuijianBean.ListBean data, int position) {
        holder.setText(R.id.tv_name, "用户名：" + data.getUserName());
        holder.setText(R.id.tv_phone, "手机号：" + data.getMobile());
        holder.setText(R.id.tv_time, "创建时间：" + data.getRegtimeStr());
        holder.setText(R.id.tv_level, "用户等级：c" + data.getRank());
        holder.setText(R.id.tv_xiaji, "直推人数：" + (data.getZhituiCount() == null ? "" : data.getZhituiCount()));
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        if (data.getState() == 0) {
            tv_state.setText("未激活");
        } else if (data.getState() == 1) {
            tv_state.setText("已激活");
        } else if (data.getState() == 2) {
            tv_state.setText("冻结");
        }
    }
}
