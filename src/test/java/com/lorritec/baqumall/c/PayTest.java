package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.OrderListActivity;
import com.lorritec.baqumall.view.activity.PayActivity;
import com.lorritec.baqumall.view.activity.PaySuccessActivity;

import org.junit.Test;

public class PayTest extends Shopper {

    @Test
    public void unpaidOrderPaidThenPaySuccessOpensTheOrders() {
        JsonObject order = order(false);
        openSignedIn();
        OrderListActivity list = orders("1");
        rows(list, 1).get(0).performClick(); // "To pay"
        PayActivity pay = start(PayActivity.class, started(PayActivity.class));
        assertEquals(order.get("orderNum").getAsString(), text(pay, R.id.payOrderNum));
        assertEquals("￥99.00", text(pay, R.id.payStillPayNum));
        click(pay, R.id.payTheDollarCb);
        assertEquals("$14.36", text(pay, R.id.payStillPayNum));
        click(pay, R.id.payBtn); // Alipay, ticked at the start

        PaySuccessActivity success = start(PaySuccessActivity.class, started(PaySuccessActivity.class));
        JsonObject paid = serverOrder(order.get("id").getAsString());
        assertEquals("2", paid.get("status").getAsString());
        assertEquals("1", paid.get("payMent").getAsString());
        click(success, R.id.paySuccessCheckOrder);
        assertEquals("", started(OrderListActivity.class).getStringExtra("typeo"));
    }
}
