/*
 * Binds each fan record to an item_fans row, showing the user name and the registration time as
 * formatted by Utils.times. The item count is the size of the inherited data list.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.FansBean;
import com.lorritec.baqumall.utils.Utils;

import java.util.List;

public class FansAspater extends ListBaseAdapter<FansBean.DataBean> {

    List<String> list;
    Context context;

    public FansAspater(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fans;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView user_name = holder.getView(R.id.user_name);
        TextView date = holder.getView(R.id.date);

        user_name.setText(mDataList.get(position).getUsername());
        // The registration time string is passed to Utils.times as it stands; no conversion is
        // done here.
        date.setText(Utils.times(mDataList.get(position).getRegTime()));
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so onBindItemHolder is not called.
        return mDataList.size();
    }
}
