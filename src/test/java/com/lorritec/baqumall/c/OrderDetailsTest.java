package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertEquals("SF" + num, text(details, R.id.shipment_number));

        click(details, R.id.wuliudanhao);
        LogisticsActivity tracking = start(LogisticsActivity.class, started(LogisticsActivity.class));
        assertEquals("SF Express", text(tracking, R.id.wuliugongsi));
        assertEquals("SF" + num, text(tracking, R.id.wuliubianhao));
        waitFor(() -> shows(tracking.findViewById(R.id.recycler), "Shipped from the shop"));
    }
}
