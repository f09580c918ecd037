/*
 * The adapter owns both position sets and the layout only reads them, except for a tap, which
 * edits the adapter's selection in place. setAdapter links the two both ways, so the adapter can
 * call onChanged whenever a set is replaced. A rebuild creates fresh child views from the sets. A
 * tap does not rebuild; it only flips the selected flag on the existing children and then tells
 * the two listeners, in that order.
 */
package com.lorritec.baqumall.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A single-choice row of tags (goods specs) laid out by FlowLayout. A tap on an enabled tag selects
 * it alone, reports the selection to OnSelectListener, then calls OnTagClickListener. Selected
 * tags are drawn with setSelected(true); tags in the adapter's no-checked list are disabled.
 */
public class NewTagFlowLayout extends FlowLayout {

    /**
     * Null until setAdapter; onChanged then leaves the layout empty and getSelectedList gives an
     * empty set.
     */
    private NewTagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public NewTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setAdapter(NewTagAdapter<?> adapter) {
        this.adapter = adapter;
        // Registering this layout lets the adapter's setSelectedList and setNoCheckedPosList
        // rebuild it.
        adapter.setLayout(this);
        onChanged();
    }

    public Set<Integer> getSelectedList() {
        // Hands out a copy, so a caller changing the returned set does not change the selection.
        return adapter == null ? new HashSet<Integer>() : new HashSet<>(adapter.selectedList);
    }

    /**
     * Rebuilds the tag views from the adapter.
     */
    public void onChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // 5dp on every side of each tag: at density 2 (xhdpi) that is 10 px.
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = getTagView(adapter, i);
            final int position = i;
            boolean enabled = !adapter.isNoChecked(i);
            tag.setEnabled(enabled);
            tag.setSelected(adapter.selectedList.contains(i));
            // Disabled tags get no click listener, so tapping one leaves the selection unchanged.
            if (enabled) {
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(position);
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(v, position, NewTagFlowLayout.this);
                        }
                    }
                });
            }
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(tag, lp);
        }
    }

    /**
     * The type parameter ties getItem's result to getView's argument, which the wildcard
     * NewTagAdapter<?> field alone cannot do.
     */
    private <T> View getTagView(NewTagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void select(int position) {
        // Clearing before adding keeps at most one position selected.
        adapter.selectedList.clear();
        adapter.selectedList.add(position);
        // Child index equals adapter position because onChanged adds exactly one child per
        // position, in order.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (onSelectListener != null) {
            // The listener gets a copy of the selection, before any OnTagClickListener runs.
            onSelectListener.onSelected(getSelectedList());
        }
    }
}
