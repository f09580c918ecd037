/*
 * Builds commission data, then checks it on each commission screen. A level-one downline pays two
 * orders, one of them moved back a month, and a level-two distributor pays one order. Signed in as
 * the seeded member, the test recreates the consumption, downline detail and expected screens so
 * their pages come back from saved state. It checks members, monthly and total figures, a date
 * filter, level-one and forecast lists, and paging once ten level-one orders exist. Helpers drive
 * the list and the wheel with raw touch events and find a fragment's page by its class.
 */
package com.lorritec.baqumall.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.d.PostListsTest;
import com.lorritec.baqumall.d.PublishPostTest;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.utils.TimePicker.WheelView;
import com.lorritec.baqumall.view.activity.DownlineCommissionActivity;
import com.lorritec.baqumall.view.activity.DownlineDetailedActivity;
import com.lorritec.baqumall.view.activity.ExpectedCompletionActivity;
import com.lorritec.baqumall.view.activity.XiaofeiTichengActivity;
import com.lorritec.baqumall.view.fragment.DownLineForecastFragment;
import com.lorritec.baqumall.view.fragment.DownlineLastMonthFragment;
import com.lorritec.baqumall.view.fragment.DownlineThisMonthFragment;
import com.lorritec.baqumall.view.fragment.DownlineTotalFragment;
import com.lorritec.baqumall.view.fragment.MyExpectedFragment;
import com.lorritec.baqumall.view.fragment.OneClassMemberFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.ZonedDateTime;

public class CommissionsTest extends AppTest {

    @Test
    public void commissionsFromADownlineOrder() {
        String one = DistributorsTest.downline();
        JsonObject order = IncomeTest.paidOrder(one);                  // 99.00 paid by a level-one distributor
        JsonObject earlier = IncomeTest.paidOrder(one);                // and one paid last month
        // The order's date is set a month back so that it falls under the last-month tab;
        // dateOrder must report success.
        assertTrue(server.dateOrder(earlier.get("orderNum").getAsString(), ZonedDateTime.now().minusMonths(1).toInstant().toEpochMilli()));
        PublishPostTest.signIn("13900000002");                          // a level-two distributor
        // The payer is the level-two member just signed in, whose id is read from AppHolder.
        JsonObject levelTwo = IncomeTest.paidOrder(AppHolder.getInstance().getMemberInfo().getId());
        // The seeded member is signed in again, since the screens below are this member's.
        PublishPostTest.signIn();

        ActivityController<XiaofeiTichengActivity> turned = launch(XiaofeiTichengActivity.class,   // DistributorFragment's li_downline
                new Intent(RuntimeEnvironment.getApplication(), XiaofeiTichengActivity.class).putExtra("onlyId", "1").putExtra("item", 1));
        turned.recreate();                                              // the screen turned: its pages come back from saved state
        XiaofeiTichengActivity consumption = turned.get();
        ((TabLayout) consumption.findViewById(R.id.tabLayout)).getTabAt(0).select();
        RecyclerView members = page(consumption, OneClassMemberFragment.class).findViewById(R.id.recycler);
        waitFor(() -> members.getAdapter().getItemCount() == 3);       // refresh row, one member, load-more row
        assertEquals("13900000001", PostListsTest.rowText(members, 1, R.id.phone_number));
        // "2" counts the downline's two orders, the one from this month and the one from last
        // month.
        assertEquals("2", PostListsTest.rowText(members, 1, R.id.orders));
        members.findViewHolderForAdapterPosition(1).itemView.performClick();

        DownlineDetailedActivity detail = launch(DownlineDetailedActivity.class, nextStarted()).recreate().get();
        RecyclerView thisMonth = page(detail, DownlineThisMonthFragment.class).findViewById(R.id.recycler);
        waitFor(() -> thisMonth.getAdapter().getItemCount() == 3);
        // Row 0 is the refresh row, so row 1 is the first order.
        assertEquals(order.get("orderNum").getAsString(), PostListsTest.rowText(thisMonth, 1, R.id.order_number));
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView lastMonth = page(detail, DownlineLastMonthFragment.class).findViewById(R.id.recycler);
        waitFor(() -> lastMonth.getAdapter().getItemCount() == 3);
        assertEquals(earlier.get("orderNum").getAsString(), PostListsTest.rowText(lastMonth, 1, R.id.order_number));
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(2).select();
        View total = page(detail, DownlineTotalFragment.class);
        // Two orders of 99.00 give the 198.00 total, and 19.80 is a tenth of it.
        waitFor(() -> "2".equals(MeTabTest.text(total, R.id.xiaoliang)));
        assertEquals("¥198.00", MeTabTest.text(total, R.id.total_cny));
        assertEquals("¥19.80", MeTabTest.text(total, R.id.sales_commission_cny));
        RecyclerView totalRows = total.findViewById(R.id.recycler);
        waitFor(() -> totalRows.getAdapter().getItemCount() == 4);     // refresh row, two orders, load-more row
        total.findViewById(R.id.end_time).performClick();               // up to this day a year ago, before any order
        WheelView year = PublishPostTest.find(detail.findViewById(android.R.id.content), WheelView.class);
        // Dragging the year wheel down by one item moves the end date back one year.
        swipeDownOneItem(year);
        PostListsTest.withText(detail.findViewById(android.R.id.content), "确定").performClick();
        waitFor(() -> !year.isAttachedToWindow());                      // the picker closed
        total.findViewById(R.id.inquiry).performClick();
        waitFor(() -> totalRows.getAdapter().getItemCount() == 2);     // the orders gone

        ExpectedCompletionActivity expected = launch(ExpectedCompletionActivity.class,   // DistributorFragment's li_expected_commissions
                new Intent(RuntimeEnvironment.getApplication(), ExpectedCompletionActivity.class).putExtra("onlyId", "1").putExtra("type", "1")).recreate().get();
        RecyclerView orders = page(expected, MyExpectedFragment.class).findViewById(R.id.recycler);
        waitFor(() -> orders.getAdapter().getItemCount() == 4);        // the level-one orders
        assertEquals(order.get("orderNum").getAsString(), PostListsTest.rowText(orders, 2, R.id.order_number)); // newest first
        assertEquals("¥99.00", PostListsTest.rowText(orders, 2, R.id.total_cny));
        RecyclerView forecast = page(expected, DownLineForecastFragment.class).findViewById(R.id.recycler);
        waitFor(() -> forecast.getAdapter().getItemCount() == 3);      // the level-two order only
        assertEquals(levelTwo.get("orderNum").getAsString(), PostListsTest.rowText(forecast, 1, R.id.order_number));

        DownlineCommissionActivity downline = start(DownlineCommissionActivity.class,   // no caller in the app: its own extras
                new Intent(RuntimeEnvironment.getApplication(), DownlineCommissionActivity.class).putExtra("onlyId", "1").putExtra("type", "1"));
        RecyclerView levelOne = downline.findViewById(R.id.recycler);
        waitFor(() -> levelOne.getAdapter().getItemCount() == 3);
        // The level-one member row again counts that member's two orders.
        assertEquals("2", PostListsTest.rowText(levelOne, 1, R.id.orders));

        for (int i = 0; i < 8; i++) {
            IncomeTest.paidOrder(one);                                  // ten level-one orders: one full page
        }
        // A fresh screen from the same intent loads the list again after the eight new orders: 2 +
        // 8 = 10 level-one orders.
        RecyclerView full = page(start(ExpectedCompletionActivity.class, expected.getIntent()), MyExpectedFragment.class)
                .findViewById(R.id.recycler);
        // 12 rows are the refresh row, ten orders and the load-more row.
        waitFor(() -> full.getAdapter().getItemCount() == 12);
        TextView footer = dragUpAtTheEnd(full);                         // page 2 comes back empty
        waitFor(() -> footer.getText().length() == 0);
        dragUpAtTheEnd(full);                                           // and no page 3 is asked for
        assertEquals("No more", footer.getText().toString());
    }

    /** A finger at the end of the list drags it up, as to see more; gives the list's last row (loading, no more). */
    private static TextView dragUpAtTheEnd(RecyclerView list) {
        // For example, with 12 rows the last position is 11, the load-more row.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        View[] footer = new View[1];
        // The row exists only after the scroll's layout has bound it, so the wait keeps the view
        // once a holder appears.
        waitFor(() -> list.findViewHolderForAdapterPosition(last) != null
                && (footer[0] = list.findViewHolderForAdapterPosition(last).itemView) != null);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 200, then moves to 150 and lifts at 100, an upward drag of 100
        // pixels. All three events share the down time t, as one gesture needs.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 10, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, 10, 100, 0));
        return (TextView) footer[0];
    }

    /** A finger drags the wheel down by one item, to the item before. */
    private static void swipeDownOneItem(WheelView wheel) {
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the wheel's natural height; if that were 500 pixels,
        // one item would be 100.
        float step = wheel.getMeasuredHeight() / 5f;                    // the wheel shows five items
        long t = SystemClock.uptimeMillis();
        // The finger moves from one item height to two and lifts where it stopped, so the wheel
        // moves down by exactly one item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 10, 2 * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, 10, 2 * step, 0));
    }

    /**
     * Unlike ReviewTest's lookup, fragments without a view are skipped, so the page returned is
     * never null.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
