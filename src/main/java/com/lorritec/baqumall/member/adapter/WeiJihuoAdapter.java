/*
 * Lists users who are not yet activated in item_wejihuo, each with activate and delete buttons
 * that pass the user's id to an OnClickBtnListener. The listener is read when a row binds, so
 * setListener must be called before rows are shown; rows bound without it get no handlers.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.model.WeiJihuoBean;

import java.util.List;

public class WeiJihuoAdapter extends CommonRecycleAdapter<WeiJihuoBean.ListBean> {
    private Context mContext;
    private OnClickBtnListener mListener;

    public WeiJihuoAdapter(Context context, List<WeiJihuoBean.ListBean> data) {
        super(context, data, R.layout.item_wejihuo);
        this.mContext = context;
    }

    public void setListener(OnClickBtnListener listener) {
        this.mListener = listener;
    }

    @Override
    public void bindData(CommonViewHolder holder, WeiJihuoBean.ListBean data, int position) {
        holder.setText(R.id.tv_name, data.getUserName());
        TextView tv_jihuo = (TextView) holder.getView(R.id.tv_jihuo);
        TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);
        // The lambdas capture this row's data, and each bind replaces them, so a recycled row
        // reports the id of its current user.
        if (mListener != null) {
            tv_jihuo.setOnClickListener(view -> mListener.jihuo(data.getId()));
            tv_delete.setOnClickListener(view -> mListener.delete(data.getId()));
        }
    }

    public interface OnClickBtnListener {
        void jihuo(String id);

        void delete(String id);
    }
}
