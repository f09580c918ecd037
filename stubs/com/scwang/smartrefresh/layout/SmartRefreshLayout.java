// Stand-in for SmartRefreshLayout 1.x (not served; 2.x has other packages): pull down at the top to refresh, pull up at the bottom to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    protected static DefaultRefreshHeaderCreator sHeaderCreator;
    protected static DefaultRefreshFooterCreator sFooterCreator;

    private final int threshold;
    private final int touchSlop;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken, as the content; the library also accepts a header and a
        // footer declared as children in the layout, which this stub does not pick out.
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // With no default creator set, this stub falls back to the classic header and footer; the
        // library's 1.x defaults are a radar-style header and a ball-pulse footer.
        setRefreshHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
    }

    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView((View) header);
        }
        header = newHeader;
        addView((View) header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView((View) footer);
        }
        footer = newFooter;
        addView((View) footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        header.onStateChanged(this, oldState, newState);
        footer.onStateChanged(this, oldState, newState);
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    private static void setHeight(Object view, int height) {
        View v = (View) view;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return startPull(ev);
    }

    /** Starts a pull once a move passes the touch slop where the content can scroll no further. */
    private boolean startPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (content == null || state != RefreshState.None || ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            setState(RefreshState.PullDownToRefresh);
            return true;
        }
        if (dy < -touchSlop && !content.canScrollVertically(1)) {
            setState(RefreshState.PullUpToLoad);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int offset = (int) Math.abs((ev.getY() - downY) / 2);
        float percent = offset / (float) threshold;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startPull(ev);
                if (state.isHeader() && !state.finishing && state != RefreshState.Refreshing) {
                    setHeight(header, offset);
                    setState(offset >= threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (multiPurposeListener != null) {
                        multiPurposeListener.onHeaderPulling(header, percent, offset, threshold, threshold);
                    }
                } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
                    setHeight(footer, offset);
                    setState(offset >= threshold ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    if (multiPurposeListener != null) {
                        multiPurposeListener.onFooterPulling(footer, percent, offset, threshold, threshold);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoad();
                } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad) {
                    setHeight(header, 0);
                    setHeight(footer, 0);
                    setState(RefreshState.None);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        setHeight(header, threshold);
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderReleased(header, threshold, threshold);
            multiPurposeListener.onHeaderStartAnimator(header, threshold, threshold);
        }
        setState(RefreshState.Refreshing);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void startLoad() {
        setHeight(footer, threshold);
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterReleased(footer, threshold, threshold);
            multiPurposeListener.onFooterStartAnimator(footer, threshold, threshold);
        }
        setState(RefreshState.Loading);
        if (onLoadmoreListener != null) {
            onLoadmoreListener.onLoadmore(this);
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    @Override
    public void finishRefresh() {
        if (state != RefreshState.Refreshing) {
            return;
        }
        setState(RefreshState.RefreshFinish);
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderFinish(header, true);
        }
        // After the 300 ms delay the header snaps shut and onHeaderReleasing fires once at offset
        // 0; the library animates the header back and reports each step of the way.
        postDelayed(() -> {
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderReleasing(header, 0, 0, threshold, threshold);
            }
            setHeight(header, 0);
            setState(RefreshState.None);
        }, 300);
    }

    @Override
    public void finishLoadMore() {
        if (state != RefreshState.Loading) {
            return;
        }
        setState(RefreshState.LoadFinish);
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterFinish(footer, true);
        }
        // Like the header, the footer snaps shut after 300 ms with a single onFooterReleasing at
        // offset 0, where the library animates it closed.
        postDelayed(() -> {
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterReleasing(footer, 0, 0, threshold, threshold);
            }
            setHeight(footer, 0);
            setState(RefreshState.None);
        }, 300);
    }
}
