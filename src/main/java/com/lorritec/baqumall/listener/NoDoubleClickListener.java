package com.lorritec.baqumall.listener;

import android.view.View;

/**
 * Click listener that ignores clicks within one second of the last accepted one.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
