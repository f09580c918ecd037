/*
 * Binds member entries into rows, showing the username and the registration date formatted by
 * Utils.getDataFormatString with the pattern yyyy年MM月dd日.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.MyZhiTuiBean;
import com.lorritec.baqumall.utils.Utils;

public class MyZhiTuiAdapter extends ListBaseAdapter<MyZhiTuiBean.DataBean> {

    public MyZhiTuiAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zhitui;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MyZhiTuiBean.DataBean dataBean = getDataList().get(position);
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_user = holder.getView(R.id.tv_user);
        TextView tv_phone = holder.getView(R.id.tv_phone);
        TextView tv_level = holder.getView(R.id.tv_level);
        // For a null entry, neither text view is set by this bind.
        if (dataBean != null) {
            // A null username is shown as empty text.
            tv_user.setText(dataBean.getUsername()==null?"":dataBean.getUsername());
            tv_phone.setText(Utils.getDataFormatString(dataBean.getRegTime(),"yyyy年MM月dd日"));
        }
    }
}
