package com.lorritec.baqumall.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * AdapterView adapter over a list; subclasses write getView. V names the list view it serves.
 */
public abstract class BaseAdapterList<T, V> extends BaseAdapter {
    protected Context context;
    protected ArrayList<T> list;

    public BaseAdapterList(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
