// Stand-in for SmartRefreshLayout 1.x's classic header (1.x is not served): a line of text above the content, with the last update time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sets a centred text for each refresh state, adding the time of the last finished refresh once
 * one exists; setDrawableSize and setSpinnerStyle ignore their argument, unlike the library's
 * header, which resizes its icons and applies the style.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing…";
    public static String REFRESH_HEADER_FINISH = "Refreshed";
    public static String REFRESH_HEADER_LASTTIME = "'Last update' M-d HH:mm";

    private Date lastTime;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ClassicsHeader setDrawableSize(float size) {
        return this;
    }

    /** This header always pushes the content down (Translate). */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        String text = newState == RefreshState.PullDownToRefresh ? REFRESH_HEADER_PULLDOWN
                : newState == RefreshState.ReleaseToRefresh ? REFRESH_HEADER_RELEASE
                : newState == RefreshState.Refreshing ? REFRESH_HEADER_REFRESHING
                : newState == RefreshState.RefreshFinish ? REFRESH_HEADER_FINISH : null;
        if (text == null) {
            return;
        }
        if (newState == RefreshState.RefreshFinish) {
            lastTime = new Date();
        }
        setText(lastTime == null ? text : text + "\n" + new SimpleDateFormat(REFRESH_HEADER_LASTTIME).format(lastTime));
    }
}
