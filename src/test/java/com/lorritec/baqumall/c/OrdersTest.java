/*
 * Drives the member's order list through its filter drop-down and row buttons, and checks the
 * server's order state after each action. One test takes an unpaid order and a shipped order
 * through receipt, cancellation and deletion. The other sets up two received orders, reviews one
 * of them, and checks each item's review button. filter opens the title's popup and taps an entry
 * by position; buttons waits for the review buttons before returning them.
 */
package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.GerenQupingjiaActivity;
import com.lorritec.baqumall.view.activity.OrderDetailsActivity;
import com.lorritec.baqumall.view.activity.OrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class OrdersTest extends Shopper {

    @Test
    public void filterCancelConfirmReceiptAndDelete() {
        String unpaid = order(false).get("id").getAsString();
        String shipped = order(true).get("id").getAsString();
        assertTrue(server.shipOrder(shipped));
        openSignedIn();
        OrderListActivity list = orders("");
        // Both orders are listed before any filter is picked.
        rows(list, 2);

        filter(list, 3); // "to receive"
        assertEquals(list.getString(R.string.No_receiving), text(list, R.id.tv_title));
        // The row's button carries the to-receive label, and tapping it moves the shipped order to
        // status 5 on the server.
        rows(list, 1, R.string.No_receiving).get(0).performClick(); // confirm receipt
        waitFor(() -> "5".equals(serverOrder(shipped).get("status").getAsString()));

        // After receipt the order leaves the current filter, so no rows remain.
        rows(list, 0);
        filter(list, 1); // "unpaid"
        rows(list, 1, R.string.No_payment);
        OrderDetailsActivity details = details(list);
        click(details, R.id.cancelorder);
        waitFor(details::isFinishing);
        // Cancelling from the details closes them and sets the unpaid order's status to 6.
        assertEquals("6", serverOrder(unpaid).get("status").getAsString());

        filter(list, 7); // "cancelled"
        rows(list, 1, R.string.yiquxiao).get(0).performClick(); // delete
        // The wait ends once the server's detail request answers code 001 for the deleted order;
        // the cancelled filter then shows no rows.
        waitFor(() -> "001".equals(post("/app/order/detail", "orderId", unpaid).get("code").getAsString()));
        rows(list, 0);
    }

    /** A received item not yet reviewed reads "to review" and opens the review screen; a reviewed one reads "reviewed". */
    @Test
    public void itemReviewButtonNamesItsScreen() {
        String received = order(true).get("id").getAsString();
        String reviewed = order(true).get("id").getAsString();
        for (String id : new String[]{received, reviewed}) {
            assertTrue(server.shipOrder(id));
            // Each order is shipped and then received on the server, so both reach the state that
            // the review filters list.
            post("/order/receiveGoods", "orderId", id);
        }
        // Only the second order gets a review, and that is what makes the two buttons checked
        // below differ.
        post("/app/order/saveOrderPingjia", "orderId", reviewed, "goodId", "1", "content", "Fine");
        openSignedIn();

        OrderListActivity toReview = orders("5");
        TextView button = (TextView) buttons(toReview).get(0);
        assertEquals(toReview.getString(R.string.To_evaluate), button.getText().toString());
        button.performClick();
        // Asserts that the tap started the review screen.
        started(GerenQupingjiaActivity.class);
        OrderListActivity done = orders("4");
        assertEquals(done.getString(R.string.Already_evaluatd), ((TextView) buttons(done).get(0)).getText().toString());
    }

    /** The review buttons of the list's items, once they show. */
    private static List<View> buttons(OrderListActivity list) {
        View root = list.getWindow().getDecorView();
        // The buttons appear after the list loads, so the lookup waits until at least one exists.
        waitFor(() -> !all(root, R.id.chakanpinglun).isEmpty());
        return all(root, R.id.chakanpinglun);
    }

    /** Picks an entry of the title's drop-down (all, unpaid, to ship, to receive, to review, done, refunds, cancelled). */
    private static void filter(OrderListActivity list, int position) {
        click(list, R.id.tv_title);
        ListView entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_model_ter);
        // The entry is picked by position alone, with no row view, in the drop-down order listed
        // above.
        entries.performItemClick(null, position, position);
    }
}
