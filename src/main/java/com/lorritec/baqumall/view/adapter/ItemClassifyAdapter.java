/*
 * Binds first-level categories into rows of a BaseQuickAdapter, with each row's text_content
 * showing getName when the stored language is exactly "zh" and getEnName otherwise, a null
 * language included.
 */
package com.lorritec.baqumall.view.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.QiuGouFirstCat;
import com.lorritec.baqumall.utils.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ItemClassifyAdapter extends BaseQuickAdapter<QiuGouFirstCat.DataBean, ItemClassifyAdapter.holder> {

    public ItemClassifyAdapter(int layoutResId, @Nullable List<QiuGouFirstCat.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(holder helper, QiuGouFirstCat.DataBean item) {
        String language = Store.getLanguageLocal(mContext);
        if (TextUtils.equals(language, "zh")) {
            helper.text_content.setText(item.getName());
        } else {
            helper.text_content.setText(item.getEnName());
        }
    }

    /**
     * Looks up text_content once when the holder is built, so convert only sets text. The layout
     * given to the constructor must contain that id, or text_content is null and convert throws.
     */
    static class holder extends BaseViewHolder {

        TextView text_content;

        public holder(View view) {
            super(view);
            text_content = view.findViewById(R.id.text_content);
        }
    }
}
