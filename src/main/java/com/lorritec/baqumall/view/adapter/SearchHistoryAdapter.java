/*
 * Lists search history entries by name, each with a delete icon, and forwards taps to one
 * listener. Tapping the icon reports the entry's id and position; tapping the text reports the
 * whole entry.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.SearchHistory;

public class SearchHistoryAdapter extends ListBaseAdapter<SearchHistory.DataBean> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_history_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView textView=(TextView)holder.getView(R.id.searchHistoryTv);
        textView.setText(getDataList().get(position).getName());

        ImageView del=(ImageView)holder.getView(R.id.historyDeleteImg);
        // The entry is read from the list at tap time using the position captured at bind, so the
        // listener gets whatever entry is at that index when the tap happens.
        del.setOnClickListener(v -> {
            if (mOnClickListener!=null){
                mOnClickListener.onDelClick(getDataList().get(position).getId(),position);
            }
        });

        textView.setOnClickListener(v -> {
            if (mOnClickListener!=null){
                mOnClickListener.onItemClick(getDataList().get(position));
            }
        });

    }

    /**
     * Checked for null on every tap, so taps do nothing until setOnClickListener is called.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onDelClick(String id,int position);

        void onItemClick(SearchHistory.DataBean  item);
    }
}
