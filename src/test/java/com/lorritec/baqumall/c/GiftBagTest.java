/*
 * Claims the gift bag from the Me tab twice. The first claim adds 100 points, which the server
 * balance confirms, and the second claim is refused.
 */
package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GiftBagTest extends Shopper {

    @Test
    public void giftBagClaimedOnceFromTheMeTab() {
        MainActivity main = openSignedIn();
        click(main, R.id.personImg); // signed in: the Me tab, buyer page
        View me = main.getWindow().getDecorView();
        waitFor(() -> all(me, R.id.rl_gift).size() == 1);
        all(me, R.id.rl_gift).get(0).performClick();
        waitFor(() -> "领取成功，获得100.00积分".equals(ShadowToast.getTextOfLatestToast()));
        // The server balance reads 600.00 after the 100-point gift, from the 500 the member held.
        assertEquals("600.00", post("/app/index/gainXindong", "userId", MEMBER).getAsJsonObject("data").get("advance").getAsString());

        // Tapping the same row again is refused, so a bag can be claimed only once.
        all(me, R.id.rl_gift).get(0).performClick();
        waitFor(() -> "礼包已领取:Gift bag already claimed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
