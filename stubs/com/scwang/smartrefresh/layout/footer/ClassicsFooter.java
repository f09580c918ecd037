// Stand-in for SmartRefreshLayout 1.x's classic footer (1.x is not served): a line of text below the content.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Sets a centred text for each load state; setDrawableSize and setSpinnerStyle ignore their
 * argument, whereas the library's footer resizes its icons and applies the style.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public static String REFRESH_FOOTER_LOADING = "Loading…";
    public static String REFRESH_FOOTER_FINISH = "Loaded";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }

    /** This footer always pushes the content up (Translate). */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.PullUpToLoad || newState == RefreshState.ReleaseToLoad) {
            setText(newState == RefreshState.PullUpToLoad ? "Pull up to load more" : "Release to load more");
        } else if (newState == RefreshState.Loading) {
            setText(REFRESH_FOOTER_LOADING);
        } else if (newState == RefreshState.LoadFinish) {
            setText(REFRESH_FOOTER_FINISH);
        }
    }
}
