package com.lorritec.baqumall.view.widget;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a NewTagFlowLayout: one view per item, the selected positions, and the positions
 * that can't be chosen (shown disabled). Changing either set redraws the layout it is set on.
 */
public abstract class NewTagAdapter<T> {

    private final List<T> datas;
    final Set<Integer> selectedList = new HashSet<>();
    private final Set<Integer> noCheckedPosList = new HashSet<>();
    private NewTagFlowLayout layout;

    public NewTagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(Set<Integer> set) {
        selectedList.clear();
        selectedList.addAll(set);
        notifyDataChanged();
    }

    public void setNoCheckedPosList(Set<Integer> set) {
        noCheckedPosList.clear();
        noCheckedPosList.addAll(set);
        notifyDataChanged();
    }

    boolean isNoChecked(int position) {
        return noCheckedPosList.contains(position);
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void setLayout(NewTagFlowLayout layout) {
        this.layout = layout;
    }

    private void notifyDataChanged() {
        if (layout != null) {
            layout.onChanged();
        }
    }
}
