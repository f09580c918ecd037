// Stand-in for SmartRefreshLayout 1.x's RefreshFooter interface (1.x is not served): a view told of each state change.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
