/*
 * Draws a vertical wheel five rows tall, where a row is twice the 18sp text size. The selected
 * item sits centred between two grey lines, with neighbours above and below. Drag distance builds
 * up in dragOffset; each full row crossed steps currentItem and removes that row from the offset,
 * so the text scrolls smoothly. On lift, the remainder snaps to the nearest row, the offset
 * resets, and the listener receives the final index.
 */
package com.lorritec.baqumall.utils.TimePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel over a WheelAdapter: drag to move, the centred item is the selected one and is
 * reported to the OnItemSelectedListener when the finger lifts.
 */
public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Index into the adapter, kept within 0..count-1 by setCurrentItem and move.
     */
    private int currentItem;
    private boolean cyclic;
    /**
     * Pixels dragged beyond the current item; positive when the finger moves up, which brings
     * later items to the centre.
     */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Row height follows the text size: 18sp at a scale of 2 is 36px text and 72px rows.
        itemHeight = paint.getTextSize() * 2;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Re-clamps the kept index against the new item count; this is how TimePickerView shortens
        // the selected day when the month changes.
        setCurrentItem(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // With no adapter the index is forced to 0. With an empty adapter, min gives -1 and max
        // then lifts it to 0.
        currentItem = Math.max(0, Math.min(item, adapter == null ? 0 : adapter.getItemsCount() - 1));
        invalidate();
    }

    /** The item steps away from index, wrapped when cyclic, else -1 past either end. */
    private int itemAt(int index, int steps) {
        int count = adapter.getItemsCount();
        int i = index + steps;
        if (cyclic) {
            // A double modulo keeps the result non-negative: index 0, steps -2, count 12 gives 10.
            return ((i % count) + count) % count;
        }
        return i < 0 || i >= count ? -1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height ignores the parent's spec and is fixed at five rows; width follows the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        // Runs from -3 to 3, one row beyond each visible edge, so a row that slides in during a
        // drag is already drawn.
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            int index = itemAt(currentItem, i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight - dragOffset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Shifting by half of -(ascent+descent) centres the glyphs on y instead of using y as
            // the baseline.
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parents such as scroll containers from taking over the gesture for the
                // rest of this touch.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += lastY - event.getY();
                lastY = event.getY();
                // Truncation steps only after a full row: dragOffset of 1.5 rows moves one item
                // and leaves 0.5 rows.
                move((int) (dragOffset / itemHeight));
                break;
            default:
                // UP, CANCEL and any other action settle here; rounding snaps 0.6 rows to one more
                // item and 0.4 rows to none.
                move(Math.round(dragOffset / itemHeight));
                dragOffset = 0;
                if (onItemSelectedListener != null) {
                    // Fires on every settle, even when the index did not change.
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                break;
        }
        invalidate();
        return true;
    }

    private void move(int steps) {
        if (steps == 0) {
            return;
        }
        int index = itemAt(currentItem, steps);
        if (index < 0) {
            // Past a non-cyclic end, the wheel stops at the first or last item and drops the
            // leftover drag.
            index = steps < 0 ? 0 : adapter.getItemsCount() - 1;
            dragOffset = 0;
        } else {
            dragOffset -= steps * itemHeight;
        }
        currentItem = index;
    }
}
