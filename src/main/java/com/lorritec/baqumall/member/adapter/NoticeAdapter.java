/*
 * Binds each notice row by taking the title and time views from the holder and setting the item's
 * title and add-time text.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.model.NewsBean;

import java.util.List;

public class NoticeAdapter extends CommonRecycleAdapter<NewsBean.NewsListBean> {

    private Context mContext;

    public NoticeAdapter(Context context, List<NewsBean.NewsListBean> data) {
        super(context, data, R.layout.item_notice);
        mContext = context;
    }

    @Override
    public void bindData(CommonViewHolder holder, NewsBean.NewsListBean data, int position) {

        // The result of getView is cast to TextView, so the item_notice layout must declare both
        // ids as TextViews.
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        tv_title.setText(data.getTitle());
        tv_time.setText(data.getAddtimeStr());
    }
}
