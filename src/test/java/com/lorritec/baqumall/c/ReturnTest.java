/*
 * Asks for a return on a paid order from the order list, then has the test server refuse it, and
 * reads both reasons from the order details. The request is checked on the server, where the order
 * has status 7 and the typed cause is stored under its returns. The details screen then links to
 * two reason screens, one showing the refusal and one showing the buyer's cause.
 */
package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.OrderDetailsActivity;
import com.lorritec.baqumall.view.activity.OrderListActivity;
import com.lorritec.baqumall.view.activity.OrderReturnActivity;
import com.lorritec.baqumall.view.activity.TuihuoYuanyinActivity;

import org.junit.Test;

public class ReturnTest extends Shopper {

    @Test
    public void returnAskedWithReasonThenTheRefusalReasonIsRead() {
        String id = order(true).get("id").getAsString();
        openSignedIn();
        OrderListActivity list = orders("2");
        rows(list, 1);
        // The return button sits in the order's row and is found through the list's whole window.
        all(list.getWindow().getDecorView(), R.id.tv_return).get(0).performClick();
        OrderReturnActivity ask = start(OrderReturnActivity.class, started(OrderReturnActivity.class));
        ((EditText) ask.findViewById(R.id.neirong)).setText("Too small");
        click(ask, R.id.btn_save);
        waitFor(ask::isFinishing);
        JsonObject order = serverOrder(id);
        assertEquals("7", order.get("status").getAsString());
        assertEquals("Too small", order.getAsJsonArray("orderReturn").get(0).getAsJsonObject().get("cause").getAsString());

        // The server refuses the return with its own reason, which the details should now show.
        assertTrue(server.answerReturn(id, false, "Worn already"));
        OrderDetailsActivity details = details(orders("7"));
        // The schedule label shows the refusal once the details have loaded.
        waitFor(() -> text(details, R.id.Schedule).equals("未通过"));
        click(details, R.id.weitongguoyuanyin);
        TuihuoYuanyinActivity reason = start(TuihuoYuanyinActivity.class, started(TuihuoYuanyinActivity.class));
        assertEquals("Worn already", text(reason, R.id.text));
        // The second link opens the buyer's own cause, taken from the return request.
        click(details, R.id.tuihuoyuanyin);
        assertEquals("Too small", text(start(TuihuoYuanyinActivity.class, started(TuihuoYuanyinActivity.class)), R.id.text));
    }
}
