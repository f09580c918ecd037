// Stand-in for LRecyclerViewAdapter (com.github.jdsjlzx), not served: wraps an adapter with the refresh row, header views, footer views and the load-more row.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 10002;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    View refreshView;
    View loadMoreView;

    public LRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        // Every change of the wrapped adapter, even a ranged one, becomes a full
        // notifyDataSetChanged here, so no row is animated; the library forwards ranged changes
        // with positions shifted past the refresh row and the headers.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    int getDataCount() {
        return inner.getItemCount();
    }

    public boolean isItem(int position) {
        int index = position - 1 - headers.size();
        return index >= 0 && index < inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return 1 + headers.size() + inner.getItemCount() + footers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - 1;
        if (position == 0) {
            return TYPE_REFRESH;
        }
        if (index < headers.size()) {
            return TYPE_HEADER + index;
        }
        index -= headers.size();
        if (index < inner.getItemCount()) {
            return inner.getItemViewType(index);
        }
        index -= inner.getItemCount();
        return index < footers.size() ? TYPE_FOOTER + index : TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_REFRESH) {
            view = refreshView != null ? refreshView : new View(parent.getContext());
        } else if (viewType == TYPE_LOAD_MORE) {
            view = loadMoreView != null ? loadMoreView : new View(parent.getContext());
        } else if (viewType >= TYPE_HEADER && viewType < TYPE_FOOTER) {
            view = headers.get(viewType - TYPE_HEADER);
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            view = footers.get(viewType - TYPE_FOOTER);
        } else {
            return inner.onCreateViewHolder(parent, viewType);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!isItem(position)) {
            return;
        }
        inner.onBindViewHolder(holder, position - 1 - headers.size());
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (isItem(at)) {
                    onItemClickListener.onItemClick(v, at - 1 - headers.size());
                }
            });
        }
    }
}
