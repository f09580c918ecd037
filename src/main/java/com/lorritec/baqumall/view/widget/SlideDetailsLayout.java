/*
 * Both children are measured to the layout's full size and laid out one under the other. Opening
 * and closing never relayout; instead both children shift together by one translationY offset,
 * which is 0 when closed and minus the height when open. A vertical pull is intercepted only when
 * canPull allows it; the offset then follows the finger, and on release it either switches status
 * or animates back. setStatus is the one place status changes and the listener is told.
 */
package com.lorritec.baqumall.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-height pages stacked vertically: the goods summary (first child) and its details
 * (second child). Pulling up at the end of the summary opens the details; pulling down at the top
 * of the details closes them again. smoothOpen opens them from code.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * Decides the resting offset that onLayout, onTouchEvent and setStatus use.
     */
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    /**
     * Distance a finger must move before a move counts as a pull.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Translation shared by both children, kept between minus the height and 0.
     */
    private float offset;
    /**
     * Kept so a new animation can cancel the old one before both write the offset.
     */
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when already open, so the listener is not told twice.
     */
    public void smoothOpen(boolean smooth) {
        if (status != Status.OPEN) {
            setStatus(Status.OPEN, smooth);
        }
    }

    private void setStatus(Status newStatus, boolean smooth) {
        // Computed before the assignment; animateTo still runs when unchanged, settling the offset
        // at the status's position.
        boolean changed = status != newStatus;
        status = newStatus;
        // Measured height is 0 before the first measure, so an early open leaves offset 0 until
        // onLayout reapplies it.
        animateTo(newStatus == Status.OPEN ? -getMeasuredHeight() : 0, smooth);
        if (changed && listener != null) {
            listener.onStatucChanged(newStatus);
        }
    }

    private void animateTo(float target, boolean smooth) {
        if (animator != null) {
            animator.cancel();
        }
        // Without animation, the offset jumps straight to the target.
        if (!smooth) {
            setOffset(target);
            return;
        }
        // Starts from the current offset, so after a release the pages continue from where the
        // finger left them.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            // Moves the drawn pages only; their laid-out positions stay unchanged.
            getChildAt(i).setTranslationY(value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY gives every child the layout's full width and height, whatever the child asked
        // for.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i starts i heights down: the first fills the view, and the second waits just
            // below it until translated up.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Reapplies the resting offset unless a drag or animation owns it; for example, after a
        // size change an open layout moves to the new minus height.
        if (!dragging && (animator == null || !animator.isRunning())) {
            setOffset(status == Status.OPEN ? -height : 0);
        }
    }

    /**
     * A pull may move the pages when it goes towards the other page and the current page can't
     * scroll further that way.
     */
    private boolean canPull(float dy) {
        // The page on screen: the second child when open, the first when closed.
        View current = getChildAt(status == Status.OPEN ? 1 : 0);
        // Closed accepts only upward pulls (dy < 0); open accepts only downward ones.
        if (status == Status.CLOSE ? dy >= 0 : dy <= 0) {
            return false;
        }
        // An upward pull checks whether the page can still scroll down (direction 1); the pages
        // move only once it cannot.
        return current == null || !canScroll(current, dy < 0 ? 1 : -1);
    }

    /**
     * True if the view, or any descendant reached through visible ViewGroups, can still scroll
     * that way.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && view.getVisibility() == VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Needs a move past the slop that is more vertical than horizontal; once true,
                // this layout takes the gesture from its children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) && canPull(dy)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning false leaves the events with the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float height = getMeasuredHeight();
        // Resting offset for the current status.
        float base = status == Status.OPEN ? -height : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Accepting DOWN keeps this view receiving the gesture when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Starts a pull here when touches arrive directly, without the horizontal check
                // that interception uses.
                if (!dragging && Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamped to the two resting positions: with height 1280 and closed, dy −300
                    // gives −300, while dy +100 stays at 0.
                    setOffset(Math.max(-height, Math.min(0, base + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A pull past one fifth of the height switches pages: at 1280 px the threshold
                    // is 256, so a 300 px pull switches and a 200 px pull springs back.
                    if (Math.abs(offset - base) > height / 5) {
                        setStatus(status == Status.OPEN ? Status.CLOSE : Status.OPEN, true);
                    } else {
                        // Springing back leaves status alone, so the listener is not called.
                        animateTo(base, true);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
