package com.lorritec.baqumall.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager that lays out every row and never scrolls itself, so the list
 * fills its height inside an outer scrolling container.
 */
public class FillLinearLayoutManager extends LinearLayoutManager {

    public FillLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
