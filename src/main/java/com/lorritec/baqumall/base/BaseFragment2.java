package com.lorritec.baqumall.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Lazy-loading fragment: subclasses keep their view in rootView and load in lazyLoad, which also
 * runs each time the fragment becomes the visible page of a ViewPager.
 */
public abstract class BaseFragment2 extends Fragment {
    protected View rootView;
    protected Context context;
    /** True unless a ViewPager marks this page as not shown. */
    protected boolean isVisible = true;

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }
}
