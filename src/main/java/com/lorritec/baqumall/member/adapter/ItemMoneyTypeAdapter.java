/*
 * Binds a list of MoneyType entries through BaseQuickAdapter, showing each entry's name in the
 * text_content view of a custom holder.
 */
package com.lorritec.baqumall.member.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.model.MoneyType;
import com.lorritec.baqumall.utils.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ItemMoneyTypeAdapter extends BaseQuickAdapter<MoneyType, ItemMoneyTypeAdapter.holder> {
    /**
     * The caller supplies layoutResId, and that layout must contain a TextView with id
     * text_content, which the holder looks up.
     */
    public ItemMoneyTypeAdapter(int layoutResId, @Nullable List<MoneyType> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(holder helper, MoneyType item) {
        Store.getLanguageLocal(mContext);
        helper.text_content.setText(item.getName());

    }

    /**
     * Looks up text_content once per created view, so convert can set the text directly on every
     * bind.
     */
    static class holder extends BaseViewHolder {
        TextView text_content;

        public holder(View view) {
            super(view);
            text_content = (TextView) view.findViewById(R.id.text_content);
        }
    }
}
