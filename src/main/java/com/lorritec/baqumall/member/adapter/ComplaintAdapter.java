/*
 * Fills each complaint row of the shared header/footer adapter with its title and time, and shows
 * a reply line only when a reply exists.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.model.ComplaintListBean;

import java.util.List;

public class ComplaintAdapter extends CommonRecycleAdapter<ComplaintListBean.ListBean> {

    private Context mContext;
    public ComplaintAdapter(Context context, List<ComplaintListBean.ListBean> data) {
        super(context, data, R.layout.item_complaint);
        mContext = context;

    }

    @Override
    public void bindData(CommonViewHolder holder, ComplaintListBean.ListBean data, int position) {
        holder.setText(R.id.tv_name, data.getTitle());
        holder.setText(R.id.tv_time, data.getAddtimeStr());
        // Visibility is set in both branches because rows are recycled; a null or empty reply
        // hides the line, otherwise the reply is shown behind a prefix.
        if (data.getReply() == null || "".equals(data.getReply())) {
            holder.setViewVisibility(R.id.tv_huifu, View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_huifu, View.VISIBLE);
            holder.setText(R.id.tv_huifu, "[回复]"+data.getReply());
        }

        // The state view is hidden for every row.
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        tv_state.setVisibility(View.GONE);

    }
}
