/*
 * Handles only horizontal linear lists; any other layout manager falls back to LinearSnapHelper's
 * centring. findSnapView picks the item to snap: the first visible one if at least half of it
 * shows, otherwise the next one. calculateDistanceToFinalSnap returns how far to scroll so that
 * item's start meets the list's start padding.
 */
package com.lorritec.baqumall.view.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a horizontal list so that an item's start lines up with the list's start (LinearSnapHelper
 * centres it instead). At the end of the list the last item stays fully shown.
 */
public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper helper;

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        // Recreated when attached to a different layout manager, since an OrientationHelper is
        // bound to one.
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = getHelper(layoutManager);
            // Example: start padding 16 and target start 100 gives 84, scrolling forward; a target
            // starting left of the padding gives a negative distance.
            out[0] = h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        // Returning null means no snap, so once the last item is fully shown the list stays put
        // instead of pushing that item partly off screen.
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        OrientationHelper h = getHelper(layoutManager);
        // Compares the first item's right edge with half its width: with width 200, an end at 120
        // keeps this item (scroll back 80), while an end at 80 moves on to the next one.
        if (h.getDecoratedEnd(firstView) >= h.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        return manager.findViewByPosition(first + 1);
    }
}
