/*
 * Supplies the dialog_recyclerp_item layout id to ListBaseAdapter for a list of strings; its
 * onBindItemHolder sets none of the row's views.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;

public class GoodsSpecsAdapter extends ListBaseAdapter<String> {
    public GoodsSpecsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recyclerp_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

    }
}
