/*
 * Binds distributor member rows with member name, real name, level and registration time as text;
 * the registration time goes through Utils.times, and rows have no click handling.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.FenxiaoshangLiebiaoBean;
import com.lorritec.baqumall.utils.Utils;

/**
 * 分销商等级列别 Adapter
 */
public class DistributorAdpater extends ListBaseAdapter<FenxiaoshangLiebiaoBean.DataBean.QlMembersListBean> {

    public DistributorAdpater(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_distributor;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tel_number = holder.getView(R.id.tel_number);
        TextView name = holder.getView(R.id.name);
        TextView dengji = holder.getView(R.id.dengji);
        TextView zhuceshijian = holder.getView(R.id.zhuceshijian);

        // The view named tel_number receives the member name, and name receives the real name.
        tel_number.setText(mDataList.get(position).getMemberName());
        name.setText(mDataList.get(position).getTruename());
        dengji.setText(mDataList.get(position).getLevel());
        zhuceshijian.setText(Utils.times(mDataList.get(position).getRegTime()));


    }


    @Override
    public int getItemCount() {
        // Size comes straight from mDataList, so the list must be set before the RecyclerView lays
        // out.
        return mDataList.size();
    }
}
