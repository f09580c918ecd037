/*
 * Settles the cart's single store up to the order confirm screen and checks what its submit button
 * does. With a saved address, the note and the cart's total reach the server's new order, the cart
 * is emptied, and the pay screen is started for that order. Without an address, submit only shows
 * a toast, and the address area leads to the address screen. settleTheCartStore expects exactly
 * one store, since it waits for one store tick box and ticks it.
 */
package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.MakeSureOrderActivity;
import com.lorritec.baqumall.view.activity.PayActivity;
import com.lorritec.baqumall.view.activity.TakeOverAddressActivity;
import com.lorritec.baqumall.view.fragment.ShopCarFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConfirmOrderTest extends Shopper {

    @Test
    public void cartStoreConfirmedWithAddressAndNoteMakesTheOrder() {
        addAddress();
        addToCart("4", "401", 2); // two teas, ¥68 each
        MakeSureOrderActivity confirm = settleTheCartStore();
        // The address fills in after the screen opens, so the test waits for it before reading the
        // other fields.
        waitFor(() -> text(confirm, R.id.makeSureOrderAddress).equals("1 Tianhe Road"));
        assertEquals("Li Lei", text(confirm, R.id.makeSureOrderUserName));
        // 2 × 68 = 136 on the yuan line, with no points used.
        assertEquals("￥136.00+0.00积分", text(confirm, R.id.makeSureOrderRmbTv));
        assertEquals("$19.72", text(confirm, R.id.makeSureOrderDollorTv));
        ((EditText) confirm.findViewById(R.id.makeSureOrderDes)).setText("Ring twice");
        click(confirm, R.id.makeSureOrderToSettleTv);

        Intent pay = started(PayActivity.class);
        // The order is looked up on the server by the id that the pay intent carries, so the
        // checks below compare what the screen handed over with what was stored.
        JsonObject order = serverOrder(pay.getStringExtra("orderId"));
        assertEquals(order.get("orderNum").getAsString(), pay.getStringExtra("orderNum"));
        assertEquals("Ring twice", order.get("orderMsg").getAsString());
        assertEquals("136.00", order.get("totalCost").getAsString());
        assertEquals("1", order.get("status").getAsString());
        // Submitting also empties the member's cart on the server.
        assertEquals(0, post("/app/cart/list", "userId", MEMBER).getAsJsonArray("data").size());
        // The pay screen, run from the same intent, shows the full 136 still owed.
        assertEquals("￥136.00", text(start(PayActivity.class, pay), R.id.payStillPayNum));
    }

    @Test
    public void noOrderWithoutADeliveryAddress() {
        addToCart("1", "101", 1);
        // Counting the orders before settling lets the end of the test prove that submit created
        // none.
        int orders = post("/app/order/list", "userId", MEMBER).getAsJsonArray("data").size();
        MakeSureOrderActivity confirm = settleTheCartStore();
        waitFor(() -> confirm.findViewById(R.id.makeSureOrderAddAdressLinear).getVisibility() == android.view.View.VISIBLE);
        click(confirm, R.id.makeSureOrderToSettleTv);
        assertEquals("请先在上方添加收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, post("/app/order/list", "userId", MEMBER).getAsJsonArray("data").size());
        click(confirm, R.id.makeSureOrderAddAdressLinear);
        // The extra tells the address screen which screen sent it.
        assertEquals("MakeSureOrder", started(TakeOverAddressActivity.class).getStringExtra("activity"));
    }

    /** Ticks the cart's one store and settles it, up to the confirm screen. */
    private MakeSureOrderActivity settleTheCartStore() {
        MainActivity main = openSignedIn();
        click(main, R.id.shopCarRadioBtn);
        android.view.View cart = main.getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName()).getView();
        waitFor(() -> all(cart, R.id.shopCarParentCb).size() == 1);
        all(cart, R.id.shopCarParentCb).get(0).performClick();
        click(main, R.id.shopCarToSettleTv);
        return start(MakeSureOrderActivity.class, started(MakeSureOrderActivity.class));
    }
}
