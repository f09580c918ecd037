package com.lorritec.baqumall.view.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The home page's scroll container; NewHomeFragment follows its scroll position to fade the title bar.
 */
public class MyNestedScroll extends NestedScrollView {

    public MyNestedScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
