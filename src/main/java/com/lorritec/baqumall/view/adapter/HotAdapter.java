/*
 * Shows search keyword tags as text rows, choosing the Chinese or English label from the stored
 * app language on every bind. Tapping a tag passes that tag's whole DataBean to the callback
 * registered through setOnClickListener.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.SearchKeywordBean;
import com.lorritec.baqumall.utils.Store;

/**
 * 热门标签适配器
 */

public class HotAdapter extends ListBaseAdapter<SearchKeywordBean.DataBean> {

    public HotAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_tagflow_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv = holder.getView(R.id.tagFlowItemTv);
        String language = Store.getLanguageLocal(mContext);
        // Only the exact code "zh" shows getLabel. Any other stored value, null included, shows
        // getLabelEng.
        if (TextUtils.equals(language, "zh")) {
            tv.setText(getDataList().get(position).getLabel());
        } else {
            tv.setText(getDataList().get(position).getLabelEng());
        }
        // The DataBean is looked up when the tap happens, at the position captured here, so the
        // callback gets whatever the list holds at that index at tap time.
        tv.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(getDataList().get(position));
            }
        });
    }

    /**
     * Receives the tapped tag's data object rather than its position.
     */
    public interface OnClickListener {
        void onItemClick(SearchKeywordBean.DataBean dataBean);
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
