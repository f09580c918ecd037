// Stand-in for SmartRefreshLayout 1.x's RefreshState (1.x is not served): the steps of a pull, a refresh and a load.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false),
    ReleaseToRefresh(true, false),
    Refreshing(true, false),
    RefreshFinish(true, true),
    PullUpToLoad(false, false),
    ReleaseToLoad(false, false),
    Loading(false, false),
    LoadFinish(false, true);

    private final boolean header;
    public final boolean finishing;

    RefreshState(boolean header, boolean finishing) {
        this.header = header;
        this.finishing = finishing;
    }

    public boolean isHeader() {
        return header;
    }
}
