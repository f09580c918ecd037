/*
 * setViewPager builds equal-width title tabs and subscribes to the pager. onPageScrolled stores
 * the page and swipe fraction, and onDraw turns them into the indicator's span. onPageSelected
 * recolours the titles: red for the selected page, black for the rest.
 */
package com.lorritec.baqumall.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;

/**
 * One tab per page of a ViewPager (titles from the adapter's getPageTitle), with a line under the
 * current tab that follows the swipe. Tapping a tab opens its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    /**
     * Left-hand page of the current swipe, as onPageScrolled reports it.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way towards the page after currentPosition.
     */
    private float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab row stretch across the whole strip, so the weighted tabs share its full
        // width.
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this is cleared, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2dp tall: 4 px at xhdpi.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.text_red));
    }

    public void setViewPager(final ViewPager pager) {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gets no tabs; onDraw then draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Places the indicator and colours on the current page at once, before any scroll callback
        // arrives.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        selectTab(currentPosition);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.text_red : R.color.black));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing for an empty strip or a page with no tab.
        if (currentPosition >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Example: tab 1 spans 240–480, tab 2 spans 480–720, offset 0.25: left = 240 + 240 × 0.25
        // = 300, right = 480 + 240 × 0.25 = 540. On the last tab there is no next tab, so the line
        // stays put.
        if (currentOffset > 0 && currentPosition + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The indicator fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
