/*
 * Opens order details from the member's order list and checks what they show in two cases. A paid
 * order shipped by the test server shows its buyer, address, amount, payment method and a tracking
 * number built from the order number, and its tracking screen lists the shipping events. An unpaid
 * order that is cancelled and deleted on the server after the list has loaded opens to empty
 * details, and its cancel button leaves the screen open.
 */
package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.LogisticsActivity;
import com.lorritec.baqumall.view.activity.OrderDetailsActivity;

import org.junit.Test;

public class OrderDetailsTest extends Shopper {

    @Test
    public void shippedOrderDetailsAndItsTracking() {
        JsonObject order = order(true);
        String num = order.get("orderNum").getAsString();
        assertTrue(server.shipOrder(num));
        openSignedIn();
        OrderDetailsActivity details = details(orders("3"));
        assertEquals(num, text(details, R.id.ordernum));
        assertEquals("Li Lei", text(details, R.id.order_name));
        assertEquals("1 Tianhe Road", text(details, R.id.order_adress));
        assertEquals("¥99.00", text(details, R.id.disbursements_pay));
        assertEquals("$14.36", text(details, R.id.disbursements_pay2));
        assertEquals(details.getString(R.string.pay_treasure), text(details, R.id.payment));
        // The tracking number is the order number behind a fixed prefix, so it is checked by
        // building it the same way.
        assertEquals("SF" + num, text(details, R.id.shipment_number));

        click(details, R.id.wuliudanhao);
        LogisticsActivity tracking = start(LogisticsActivity.class, started(LogisticsActivity.class));
        assertEquals("SF Express", text(tracking, R.id.wuliugongsi));
        assertEquals("SF" + num, text(tracking, R.id.wuliubianhao));
        // The tracking events fill in after the screen opens, hence the wait.
        waitFor(() -> shows(tracking.findViewById(R.id.recycler), "Shipped from the shop"));
    }

    /** An unpaid order cancelled and deleted elsewhere while listed opens to details that never load; cancelling there does nothing. */
    @Test
    public void goneOrderDetailsIgnoreCancel() {
        String id = order(false).get("id").getAsString();
        openSignedIn();
        View root = orders("1").getWindow().getDecorView();
        waitFor(() -> all(root, R.id.li_orderlistChild).size() == 1);
        // The order is cancelled before it is deleted, so it is removed from a cancelled state
        // while the list still shows it.
        post("/order/updateStatus", "orderId", id, "payStatus", "6");
        post("/order/delete", "orderId", id);

        // The row is tapped from the list as loaded before the server changes.
        all(root, R.id.li_orderlistChild).get(0).performClick();
        OrderDetailsActivity details = start(OrderDetailsActivity.class, started(OrderDetailsActivity.class));
        click(details, R.id.cancelorder);
        assertFalse(details.isFinishing());
        // An empty order number shows that the details never filled in.
        assertEquals("", text(details, R.id.ordernum));
    }
}
