package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.OrderDetailsActivity;
import com.lorritec.baqumall.view.activity.OrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrdersTest extends Shopper {

    @Test
    public void filterCancelConfirmReceiptAndDelete() {
        String unpaid = order(false).get("id").getAsString();
        String shipped = order(true).get("id").getAsString();
        assertTrue(server.shipOrder(shipped));
        openSignedIn();
        OrderListActivity list = orders("");
        rows(list, 2);

        filter(list, 3); // "to receive"
        assertEquals(list.getString(R.string.No_receiving), text(list, R.id.tv_title));
        rows(list, 1, R.string.No_receiving).get(0).performClick(); // confirm receipt
        waitFor(() -> "5".equals(serverOrder(shipped).get("status").getAsString()));

        rows(list, 0);
        filter(list, 1); // "unpaid"
        rows(list, 1, R.string.No_payment);
        OrderDetailsActivity details = details(list);
        click(details, R.id.cancelorder);
        waitFor(details::isFinishing);
        assertEquals("6", serverOrder(unpaid).get("status").getAsString());

        filter(list, 7); // "cancelled"
        rows(list, 1, R.string.yiquxiao).get(0).performClick(); // delete
        waitFor(() -> "001".equals(post("/app/order/detail", "orderId", unpaid).get("code").getAsString()));
        rows(list, 0);
    }

    /** Picks an entry of the title's drop-down (all, unpaid, to ship, to receive, to review, done, refunds, cancelled). */
    private static void filter(OrderListActivity list, int position) {
        click(list, R.id.tv_title);
        ListView entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_model_ter);
        entries.performItemClick(null, position, position);
    }
}
