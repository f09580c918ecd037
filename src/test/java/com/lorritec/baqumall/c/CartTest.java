/*
 * Exercises the cart tab for a signed-in member. Items are first placed in the server's cart, then
 * the tab's tick boxes, quantity buttons and delete control are used while the totals are read.
 * The first test follows the running total as rows are ticked and changed, then confirms that the
 * server kept the change. The second checks that settling is refused with nothing ticked or with
 * too few points, and that no confirm screen is started.
 */
package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.google.gson.JsonArray;
import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.MakeSureOrderActivity;
import com.lorritec.baqumall.view.fragment.ShopCarFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends Shopper {

    @Test
    public void tickItemsAndStoreChangeQuantityDeleteWithTotals() {
        addToCart("1", "101", 1); // cotton shirt ¥99
        addToCart("4", "401", 1); // tea ¥68, same shop
        MainActivity main = openSignedIn();
        click(main, R.id.shopCarRadioBtn);
        View cart = main.getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName()).getView();
        waitFor(() -> all(cart, R.id.shopCarCst).size() == 2);

        inRow(cart, R.id.shopCarCst, "纯棉衬衫", R.id.shopCarChildCb).performClick();
        // Only the ticked shirt counts: one at ¥99, with the dollar and dirham figures derived
        // from that same amount.
        assertEquals("￥99.00+0.00积分", text(main, R.id.shopCarRmbTv));
        assertEquals("$14.36", text(main, R.id.shopCarDollorTv));
        assertEquals("AED52.47", text(main, R.id.shopCarAEDTv));

        inRow(cart, R.id.shopCarCst, "纯棉衬衫", R.id.shopCarChildNumAdd).performClick();
        // The total updates after the add, so the test waits for 2 × 99 = 198.
        waitFor(() -> text(main, R.id.shopCarRmbTv).equals("￥198.00+0.00积分"));
        assertEquals("2", ((android.widget.TextView) inRow(cart, R.id.shopCarCst, "纯棉衬衫", R.id.shopCarChildNum)).getText().toString());

        inRow(cart, R.id.shopCarCst, "铁观音", R.id.shopCarChildNumAdd).performClick(); // an unticked row: the total stays
        waitFor(() -> "2".equals(((android.widget.TextView) inRow(cart, R.id.shopCarCst, "铁观音", R.id.shopCarChildNum)).getText().toString()));
        assertEquals("￥198.00+0.00积分", text(main, R.id.shopCarRmbTv));

        all(cart, R.id.shopCarParentCb).get(0).performClick(); // the whole store
        // Ticking the store ticks both rows: 2 × 99 + 2 × 68 = 334, with the tea counted at its
        // raised quantity.
        assertEquals("￥334.00+0.00积分", text(main, R.id.shopCarRmbTv));

        inRow(cart, R.id.shopCarCst, "铁观音", R.id.imageView7).performClick(); // delete the tea
        // Without the tea the total falls back to the two shirts, 198, and the server's cart then
        // holds one row with quantity 2, matching the screen.
        waitFor(() -> text(main, R.id.shopCarRmbTv).equals("￥198.00+0.00积分"));
        JsonArray shops = post("/app/cart/list", "userId", MEMBER).getAsJsonArray("data");
        assertEquals(1, shops.get(0).getAsJsonObject().getAsJsonArray("cartList").size());
        assertEquals(2, shops.get(0).getAsJsonObject().getAsJsonArray("cartList").get(0).getAsJsonObject().get("goodsNum").getAsInt());
    }

    @Test
    public void checkoutRefusedWithNothingTickedOrTooFewPoints() {
        // 51 × 10 = 510 points, 10 more than the member holds, so points block the checkout and
        // money does not.
        addToCart("3", "301", 51); // nuts, 10 points each: 510 points, the member holds 500
        MainActivity main = openSignedIn();
        click(main, R.id.shopCarRadioBtn);
        View cart = main.getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName()).getView();
        waitFor(() -> all(cart, R.id.shopCarCst).size() == 1);
        click(main, R.id.shopCarToSettleTv);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        all(cart, R.id.shopCarChildCb).get(0).performClick();
        click(main, R.id.shopCarToSettleTv);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // Drains every intent started so far and checks that none targets the confirm screen. An
        // intent with no component is compared as the string "null".
        for (android.content.Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertNotEquals(MakeSureOrderActivity.class.getName(), String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
    }
}
