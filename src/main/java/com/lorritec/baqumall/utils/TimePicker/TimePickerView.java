/*
 * Builds, without a layout file, an overlay on the activity's content view: a dimmed full-screen
 * frame with a bottom panel that holds a cancel/title/confirm bar and three wheels for year
 * (1900–2100), month and day. setTime, updateDays and getTime convert between Calendar fields and
 * wheel indices: the year minus 1900, the zero-based month, and the day minus one. show attaches
 * the frame and plays the slide-in animation. dismiss plays the slide-out, removes the frame once
 * its duration has passed, and then notifies the dismiss listener. A change on the year or month
 * wheel rebuilds the day wheel to fit that month.
 */
package com.lorritec.baqumall.utils.TimePicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker that slides up over the bottom of the current screen: year, month and day wheels
 * with cancel and confirm. Confirm hands the chosen date to the OnTimeSelectListener.
 */
public class TimePickerView {
    /**
     * Year wheel index 0 is 1900, so index = year - 1900; WheelView.setCurrentItem clamps dates
     * outside 1900–2100 to the first or last year.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final TextView titleTv;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    /**
     * Whether a tap on the dimmed area outside the panel closes the picker; false until
     * setCancelable(true).
     */
    private boolean cancelable;
    /**
     * True while the slide-out runs, so a second dismiss call cannot post a second removal.
     */
    private boolean dismissing;
    private OnTimeSelectListener timeSelectListener;
    private OnDismissListener onDismissListener;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        // The context must be an Activity or this cast throws; the overlay covers only
        // android.R.id.content, not the status bar.
        decorView = ((Activity) context).findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        // A clickable root consumes every touch, so the screen underneath cannot be used while the
        // picker shows.
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // A clickable panel consumes taps on itself, so they never reach the root's listener,
        // which would dismiss a cancelable picker.
        contentContainer.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText("确定");
        // The listener receives the date before the slide-out starts; the picker dismisses even
        // when no listener is set.
        submit.setOnClickListener(v -> {
            if (timeSelectListener != null) {
                timeSelectListener.onTimeSelect(getTime());
            }
            dismiss();
        });
        bar.addView(cancel);
        // Zero width with weight 1 lets the title fill the space left between the two buttons.
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        contentContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        year = addWheel(context, wheels, new NumericWheelAdapter(START_YEAR, END_YEAR));
        month = addWheel(context, wheels, new NumericWheelAdapter(1, 12));
        day = addWheel(context, wheels, new NumericWheelAdapter(1, 31));
        // Only year and month rebuild the day wheel, and WheelView reports a selection only when
        // the finger lifts.
        OnItemSelectedListener updateDays = index -> updateDays();
        year.setOnItemSelectedListener(updateDays);
        month.setOnItemSelectedListener(updateDays);
        contentContainer.addView(wheels);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Opens on today's date when setTime is never called.
        setTime(new Date());
    }

    private WheelView addWheel(Context context, LinearLayout parent, WheelAdapter<Integer> adapter) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(adapter);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Keeps the day wheel to the length of the chosen month. */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day and other fields, so only year, month and day 1 feed
        // getActualMaximum.
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        // Example: year index 124 (2024) and month index 1 (February) give 29 days; setAdapter
        // then clamps a selected index 30 (day 31) to 28 (day 29).
        day.setAdapter(new NumericWheelAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        // Year and month are set before updateDays, and the day last. Setting the day before the
        // wheel has the new month's length would clamp it against the old month: day 31 after
        // February would end up as 29.
        year.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        updateDays();
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month index is passed directly because Calendar months are zero-based; after clear()
        // the time is midnight in the default time zone.
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1);
        return calendar.getTime();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setCyclic(boolean cyclic) {
        // Cyclic wheels wrap from the last item to the first when dragged.
        year.setCyclic(cyclic);
        month.setCyclic(cyclic);
        day.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private boolean isShowing() {
        // The picker counts as shown while the frame has a parent; show adds the frame and the
        // delayed removal in dismiss takes it off.
        return rootView.getParent() != null;
    }

    public void show() {
        // Returns early because adding a view that already has a parent throws; a show during the
        // slide-out also returns here, since the frame is still attached.
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        contentContainer.startAnimation(AnimationUtils.loadAnimation(decorView.getContext(),
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        Animation out = AnimationUtils.loadAnimation(decorView.getContext(),
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));
        contentContainer.startAnimation(out);
        // The frame is removed only after the animation's duration, so the slide-out can be seen;
        // the dismiss listener runs after removal.
        decorView.postDelayed(() -> {
            decorView.removeView(rootView);
            dismissing = false;
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        }, out.getDuration());
    }

    /**
     * Maps positions 0..max-min to the integers min..max inclusive; for example (1, 12) has 12
     * items, position 0 is 1 and indexOf(12) is 11.
     */
    private static class NumericWheelAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumericWheelAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int position) {
            return min + position;
        }

        @Override
        public int indexOf(Integer item) {
            return item - min;
        }
    }
}
