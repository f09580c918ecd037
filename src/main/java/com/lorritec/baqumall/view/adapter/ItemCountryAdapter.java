/*
 * Binds countries into rows of a BaseQuickAdapter, with each row's text_content showing getName
 * when the stored language is exactly "zh" and getNameEng otherwise, a null language included.
 */
package com.lorritec.baqumall.view.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.CountryData;
import com.lorritec.baqumall.utils.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ItemCountryAdapter extends BaseQuickAdapter<CountryData.DataBean, ItemCountryAdapter.holder> {


    public ItemCountryAdapter(int layoutResId, @Nullable List<CountryData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(holder helper, CountryData.DataBean item) {

        String language = Store.getLanguageLocal(mContext);
        if (TextUtils.equals(language, "zh")) {
            helper.text_content.setText(item.getName());
        } else {
            helper.text_content.setText(item.getNameEng());
        }
    }

    /**
     * Finds text_content once at construction, so convert only sets text. The row layout must
     * contain that id, or setText in convert throws.
     */
    static class holder extends BaseViewHolder {

        TextView text_content;

        public holder(View view) {
            super(view);
            text_content = view.findViewById(R.id.text_content);
        }
    }
}
