/*
 * Feeds a popup ListView with classfiyBean names and highlights one selected row. The host sets
 * selectedPosition (-1 for none) and must refresh the list for the change to show. getView binds
 * the name and styles the selected row through selected/pressed state and the text view's default
 * colors; other rows are gray. Each ViewHolder captures those default colors when it binds its
 * row.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseAdapterList;
import com.lorritec.baqumall.model.classfiyBean;

import java.util.ArrayList;

public class terPopAdapter extends BaseAdapterList<classfiyBean, ListView> {
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public terPopAdapter(Context context, ArrayList<classfiyBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_pop_ter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String foodname = list.get(position).getName();
        list.get(position).getId();
        holder.tv_pop.setText(foodname);
        // The selected row gets back the row's original color list. Its look comes from the selected and
        // pressed states.
        if (selectedPosition == position) {
            holder.tv_pop.setTextColor(holder.defaultColors);
            holder.tv_pop.setSelected(true);
            holder.tv_pop.setPressed(true);
        } else {
            // Unselected rows clear both states and use plain gray, overriding the state-based
            // color list.
            holder.tv_pop.setSelected(false);
            holder.tv_pop.setPressed(false);
            holder.tv_pop.setTextColor(Color.GRAY);
        }
        return convertView;
    }

    /**
     * Only stores the index; no refresh is triggered, so visible rows change only after the list
     * is redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    static class ViewHolder {
        @BindView(R.id.tv_pop)
        TextView tv_pop;
        /**
         * Read right after binding and before any setTextColor call, so it always holds the
         * layout's own color list, even for rows later recycled and grayed.
         */
        ColorStateList defaultColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultColors = tv_pop.getTextColors();
        }
    }
}
