/*
 * Binds comment rows, each showing the commenter's member name, the creation time formatted
 * through Utils.getDataFormatString, and the comment text; rows have no click handling.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AmuseCommentBean;
import com.lorritec.baqumall.utils.Utils;

/**
 * 评论Adapter
 */
public class AmuseCommentAdapter extends ListBaseAdapter<AmuseCommentBean.DataBean> {

    public AmuseCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_amuse_comment_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        AmuseCommentBean.DataBean bean = mDataList.get(position);

        TextView amuseCommentName = holder.getView(R.id.amuseCommentName);
        TextView amuseCommentTime = holder.getView(R.id.amuseCommentTime);
        TextView amuseCommentContent = holder.getView(R.id.amuseCommentContent);

        amuseCommentName.setText(bean.getMemberName());
        // The pattern uses 24-hour HH, so an afternoon comment shows as 15:30:00 rather than
        // 03:30:00.
        amuseCommentTime.setText(Utils.getDataFormatString(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        amuseCommentContent.setText(bean.getContent());
    }
}
