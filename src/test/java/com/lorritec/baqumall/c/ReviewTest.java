/*
 * Walks one order through review from end to end. An order is bought, paid, shipped and received
 * through the server, and the member signs in. The review list's to-review page then shows one
 * row, which opens the write screen, and the submitted review is checked against the server. The
 * reviewed tab then opens the read screen, which must show the same text, rating and goods name.
 */
package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.GerenGoodsPingjiaActivity;
import com.lorritec.baqumall.view.activity.GerenQupingjiaActivity;
import com.lorritec.baqumall.view.activity.GoodsEvaluaSeeActivity;
import com.lorritec.baqumall.view.fragment.AlreadyEvaluatdFragment;
import com.lorritec.baqumall.view.fragment.NotEvaluatedFragment;

import org.junit.Test;

public class ReviewTest extends Shopper {

    @Test
    public void receivedItemReviewedThenListedAndRead() {
        // The id ties every later step to this one order: shipping, receiving and the saved-review
        // query.
        String id = order(true).get("id").getAsString();
        server.shipOrder(id);
        post("/order/receiveGoods", "orderId", id);
        openSignedIn();
        server.answerLate("/app/index/huilv", 2000);                  // the rates come after the rows
        GerenGoodsPingjiaActivity reviews = start(GerenGoodsPingjiaActivity.class);
        View toReview = fragment(reviews, NotEvaluatedFragment.class);
        waitFor(() -> all(toReview, R.id.chakanpinglun).size() == 1);
        TextView usd = toReview.findViewById(R.id.tv_us_disbursements);
        // Once the price has left $0.00, the late rate reply has been applied to the rows that
        // were already drawn.
        waitFor(() -> !"$0.00".equals(usd.getText().toString()));     // and the prices follow them
        // Rates are answered without delay again, so the write and read screens are not held back.
        server.answerLate("/app/index/huilv", 0);
        all(toReview, R.id.chakanpinglun).get(0).performClick();

        // started waits for the intent the row's tap made, so the write screen gets the extras the
        // row put on it.
        GerenQupingjiaActivity write = start(GerenQupingjiaActivity.class, started(GerenQupingjiaActivity.class));
        assertEquals("纯棉衬衫", text(write, R.id.shop_name));
        ((EditText) write.findViewById(R.id.content)).setText("Fits well");
        ((RatingBar) write.findViewById(R.id.UserRating)).setRating(4);
        click(write, R.id.pingjiaSubmit);
        waitFor(write::isFinishing);
        JsonArray saved = post("/app/order/seePingjia", "orderId", id, "goodId", "1").getAsJsonArray("data");
        assertEquals("Fits well", saved.get(0).getAsJsonObject().get("content").getAsString());

        ((ViewPager) reviews.findViewById(R.id.viewPager)).setCurrentItem(1); // the reviewed tab
        View reviewed = fragment(reviews, AlreadyEvaluatdFragment.class);
        waitFor(() -> all(reviewed, R.id.chakanpinglun).size() == 1);
        all(reviewed, R.id.chakanpinglun).get(0).performClick();
        GoodsEvaluaSeeActivity read = start(GoodsEvaluaSeeActivity.class, started(GoodsEvaluaSeeActivity.class));
        waitFor(() -> text(read, R.id.content).equals("Fits well"));
        // The rating was set to exactly 4, so no tolerance is allowed.
        assertEquals(4f, ((RatingBar) read.findViewById(R.id.UserRating)).getRating(), 0f);
        assertEquals("纯棉衬衫", text(read, R.id.shop_name));
    }

    /**
     * Gives the view of the first fragment of this class, which can be null if that fragment has
     * not yet created its view.
     */
    private static View fragment(GerenGoodsPingjiaActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
