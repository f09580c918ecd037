/*
 * Gives RecyclerView lists one adapter shape: rows inflated from getLayoutId, cached view lookup
 * through SuperViewHolder, and binding delegated to onBindItemHolder. The item list is private to
 * the adapter, and each mutator pairs its change with the matching notify call. getDataList
 * returns that same list, so changes made through it need a notify from the caller.
 */
package com.lorritec.baqumall.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: each row inflates getLayoutId() and is filled by
 * onBindItemHolder. The adapter keeps its own list; setDataList copies the given items.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        // Clearing and copying means later changes to the caller's collection do not reach the
        // adapter; a null argument throws from addAll.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // Captured before adding, so the insertion range starts at the old end, e.g. 5 items plus
        // 3 notifies positions 5 to 7.
        int lastIndex = mDataList.size();
        // addAll returns false for an empty collection, so nothing is notified then.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up, so they are rebound. Removing position 2 from 6
        // items leaves 5, and rows 2 to 4 are refreshed.
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
