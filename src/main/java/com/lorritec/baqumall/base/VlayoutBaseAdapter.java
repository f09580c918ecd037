/*
 * Base vlayout adapter in which every row inflates the same layout from getLayoutId, while binding
 * is left to an OnInitAdapterLinstener, so subclasses supply only the layout and callers fill rows
 * through the listener. The row count comes either from a fixed count given to the constructor or
 * from the list given to setmList.
 */
package com.lorritec.baqumall.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorritec.baqumall.listener.OnInitAdapterLinstener;
import com.lorritec.baqumall.utils.LLog;

import java.util.ArrayList;
import java.util.List;

public abstract class VlayoutBaseAdapter<T> extends DelegateAdapter.Adapter<SuperViewHolder> {
    private LayoutHelper layoutHelper;
    private List<T> mList = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private OnInitAdapterLinstener onInitAdapterLinstener;
    /**
     * 0 means the row count follows the list size.
     */
    private int count;

    public VlayoutBaseAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LLog.e("VlayoutBaseAdapter = " + mList);
    }

    public VlayoutBaseAdapter(LayoutHelper layoutHelper, Context context, int count) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.count = count;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        SuperViewHolder myViewHolder = new SuperViewHolder(itemView);
        return myViewHolder;
    }

    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        if (onInitAdapterLinstener != null) {
            // Without a listener, rows stay as inflated.
            onInitAdapterLinstener.init(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        LLog.e("getItemCount = " + mList);
        // Example: count 3 gives three rows whatever the list holds; count 0 with a five-item list
        // gives five. A null list from setmList throws here when count is 0.
        return count == 0 ? mList.size() : count;
    }

    /**
     * Keeps the caller's list itself and does not notify, so call notifyDataSetChanged afterwards
     * to have the row count read again.
     */
    public void setmList(List<T> mList) {
        this.mList = mList;
        LLog.e("setmList = " + this.mList);
    }


    public void setOnInitAdapterLinstener(OnInitAdapterLinstener onInitAdapterLinstener) {
        this.onInitAdapterLinstener = onInitAdapterLinstener;
    }
}
