/*
 * Binds unpaid users into item_weidakuan, showing each user's bank account name as the real name,
 * together with their phone number.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.model.WeidakuanListBean;

import java.util.List;

/**
 * FileName: WeidakuanAdapter
 * Description: 未打款
 */
public class WeidakuanAdapter extends CommonRecycleAdapter<WeidakuanListBean.UsersListBean> {

    public WeidakuanAdapter(Context context, List<WeidakuanListBean.UsersListBean> data) {
        super(context, data, R.layout.item_weidakuan);
    }

    @Override
    public void bindData(CommonViewHolder holder, WeidakuanListBean.UsersListBean data, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);
        // Values are concatenated directly, so a null bank name or mobile shows as the text
        // "null".
        tv_name.setText("真实姓名：" + data.getBankUser());
        tv_phone.setText("手机号：" + data.getMobile());
    }
}
