/*
 * Lays out shipping-tracking entries as a timeline. Each row shows an entry's context text and
 * time. The first row's marker uses yuandian and every later row uses yuandian2. The view with id
 * view is shown on every row except the last.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.LogisticsBean;
import com.lorritec.baqumall.utils.LLog;

public  class LogisticsAdpater extends ListBaseAdapter<LogisticsBean.DataBeanX.DataBean>{
    public LogisticsAdpater(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logistics;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LLog.d("LIST.SIZE == "+mDataList.size());
        TextView text = holder.getView(R.id.text);
        TextView weizhi = holder.getView(R.id.weizhi);
        TextView time = holder.getView(R.id.time);
        View view = holder.getView(R.id.view);
        // Both branches set a background, so a reused row never keeps the first row's marker.
        if (position == 0) text.setBackgroundResource(R.drawable.yuandian);
        else  text.setBackgroundResource(R.drawable.yuandian2);
        weizhi.setText(mDataList.get(position).getContext());
        time.setText(mDataList.get(position).getTime());
        // With a single entry, position 0 is also the last, so that row gets the yuandian marker
        // and its view is hidden.
        if (position == mDataList.size()-1) view.setVisibility(View.GONE);
        else view.setVisibility(View.VISIBLE);
    }
}
