// Stand-in for LRecyclerView (com.github.jdsjlzx), not served: a RecyclerView with pull-down refresh (a text row on top) and load-more at the bottom (a text row below the list).
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    private final TextView refreshView;
    private final TextView loadMoreView;
    private final int threshold;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    private float lastY;
    private float pulled;
    private float dragged;
    private View emptyView;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
            updateFooter();
        }
    };

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        refreshView = row(context);
        loadMoreView = row(context);
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    private static void setRowHeight(TextView view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).refreshView = refreshView;
            ((LRecyclerViewAdapter) adapter).loadMoreView = loadMoreView;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        fullWidthRows();
        updateEmptyView();
        updateFooter();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        fullWidthRows();
    }

    /** In a grid, the refresh row, headers, footers and load-more row take a whole line. */
    private void fullWidthRows() {
        if (getLayoutManager() instanceof GridLayoutManager && getAdapter() instanceof LRecyclerViewAdapter) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            final LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) getAdapter();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.isItem(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateFooter();
    }

    /** The refresh row is plain text; it has no progress spinner to style. */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * indicatorColor is not read here, as the refresh row has no arrow or spinner; the library
     * uses it to tint the header's indicator.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        paint(refreshView, hintColor, backgroundColor);
    }

    /**
     * indicatorColor is not read here either; the library tints the load-more footer's progress
     * indicator with it.
     */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        paint(loadMoreView, hintColor, backgroundColor);
    }

    private void paint(TextView view, int hintColor, int backgroundColor) {
        view.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        view.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    /**
     * Only the empty view's visibility changes here; the library also hides the list itself while
     * the empty view shows.
     */
    private void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            Adapter adapter = getAdapter();
            int count = adapter instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) adapter).getDataCount() : adapter.getItemCount();
            emptyView.setVisibility(count == 0 ? VISIBLE : GONE);
        }
    }

    /** Shows the refresh row and asks the listener for fresh data, as a pull does. */
    public void forceToRefresh() {
        if (pullRefreshEnabled && !refreshing && onRefreshListener != null) {
            startRefresh();
        }
    }

    private void startRefresh() {
        refreshing = true;
        refreshView.setText("Refreshing…");
        setRowHeight(refreshView, threshold);
        scrollToPosition(0);
        onRefreshListener.onRefresh();
    }

    /** Ends a refresh or a load-more; pageSize is the page size the caller asked for. */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            setRowHeight(refreshView, 0);
        }
        loading = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        updateFooter();
    }

    private void updateFooter() {
        Adapter adapter = getAdapter();
        boolean hasRows = adapter instanceof LRecyclerViewAdapter && ((LRecyclerViewAdapter) adapter).getDataCount() > 0;
        String text = !loadMoreEnabled || !hasRows ? null : loading ? "Loading…" : noMore ? "No more" : null;
        loadMoreView.setText(text);
        setRowHeight(loadMoreView, text == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void loadMoreIfAtEnd() {
        if (loadMoreEnabled && onLoadMoreListener != null && !loading && !refreshing && !noMore
                && getAdapter() instanceof LRecyclerViewAdapter
                && ((LRecyclerViewAdapter) getAdapter()).getDataCount() > 0 && atEnd()) {
            loading = true;
            updateFooter();
            onLoadMoreListener.onLoadMore();
        }
    }

    // The refresh and load-more rows are 0 px high when hidden, which canScrollVertically
    // miscounts, so the ends are found from the first and last rows laid out.
    private boolean atTop() {
        View first = getChildAt(0);
        return first == null || (getChildAdapterPosition(first) <= 1 && first.getTop() >= getPaddingTop());
    }

    private boolean atEnd() {
        View last = getChildAt(getChildCount() - 1);
        return last == null || (getChildAdapterPosition(last) >= getAdapter().getItemCount() - 2
                && last.getBottom() <= getHeight() - getPaddingBottom());
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getRawY();
            pulled = 0;
            dragged = 0;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getRawY() - lastY;
            lastY = e.getRawY();
            dragged += dy;
            if (pullRefreshEnabled && !refreshing && onRefreshListener != null
                    && (pulled > 0 || (dy > 0 && atTop()))) {
                pulled = Math.max(0, pulled + dy / 2);
                refreshView.setText(pulled >= threshold ? "Release to refresh" : "Pull down to refresh");
                setRowHeight(refreshView, (int) pulled);
                return true;
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
            if (pulled >= threshold && up) {
                startRefresh();
            } else if (pulled > 0) {
                setRowHeight(refreshView, 0);
            } else if (dragged < 0 && up) {
                loadMoreIfAtEnd();
            }
            pulled = 0;
        }
        return super.onTouchEvent(e);
    }
}
