/*
 * Checks the home page after the app's start: currency rates, notices, the flash list,
 * recommendations and what each entry opens. An observer counts the recommendation adapter's
 * onChanged calls to tell when the first page has arrived. pullUp imitates a finger drag on the
 * refresh layout to load the next page. The shop banner first sends the guest to LoginActivity and
 * opens the shop after signIn.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.FlashActivity;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.RichTextActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;

import org.junit.Test;

public class HomeTest extends BTest {

    /** The home page's rates, notices, banners and recommendations, paging on load-more, and what they open. */
    @Test
    public void homePage() {
        MainActivity main = home();
        RecyclerView recommended = main.findViewById(R.id.recommendationRecycler);
        // An array gives the anonymous observer a count it can change, since captured locals must
        // be effectively final.
        int[] pages = {0};
        recommended.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pages[0]++;
            }
        });
        waitFor(() -> pages[0] >= 4); // page 1 comes after each of the two package lists (two notices each)
        // The first page holds 10 recommendations, and the load-more below adds one for 11.
        assertEquals(10, recommended.getAdapter().getItemCount());
        assertEquals("￥1=$0.145", text(main, R.id.dollar));
        assertEquals("￥1=AED0.53", text(main, R.id.aed));
        assertTrue(((RecyclerView) main.findViewById(R.id.flashRecyclerView)).getAdapter().getItemCount() > 0);

        ViewGroup notices = main.findViewById(R.id.homeViewAnimator);
        assertEquals("新品上架", ((TextView) notices.getChildAt(0)).getText().toString());
        notices.getChildAt(0).performClick();
        // The first notice opens RichTextActivity, whose page body is read from the WebView
        // shadow.
        RichTextActivity notice = start(RichTextActivity.class, started(RichTextActivity.class));
        WebView page = notice.findViewById(R.id.richTextViewWb);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("New goods every week."));

        pullUp(main.findViewById(R.id.refreshLayout));
        waitFor(() -> recommended.getAdapter().getItemCount() == 11);

        // The row at position 0 opens goods 1, checked through the started Intent's "goodsId".
        recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.verGoodsInfoCtl).performClick();
        assertEquals("1", started(GoodsInfoActivity.class).getStringExtra("goodsId"));
        click(main, R.id.flashMoreLinear);
        assertEquals("1", started(FlashActivity.class).getStringExtra("sort"));

        // The banner's first child is taken as its ViewPager; child 1 is the shop banner.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.homeBanner)).getChildAt(0);
        banner.getChildAt(1).performClick(); // the shop banner asks a guest to sign in first
        signIn(started(LoginActivity.class));
        // After signIn the same banner click opens the shop with companysId "1".
        banner.getChildAt(1).performClick();
        assertEquals("1", started(ShopAcitivty.class).getStringExtra("companysId"));
    }

    /** Drags the content up past the refresh layout's threshold, as a finger asks for the next page. */
    private static void pullUp(ViewGroup layout) {
        // With more than two children the content sits at index 1, after a header, and otherwise
        // at index 0.
        View content = layout.getChildAt(layout.getChildCount() > 2 ? 1 : 0);
        // Scrolls the content as far down as it goes, so the upward drag is not used by the
        // content itself.
        content.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // Down at the centre, then three moves 400 px apart up to 1200 px above it, then up there.
        // The timestamps t..t+4 keep the events in order.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - i * 400, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 4, MotionEvent.ACTION_UP, x, y - 1200, 0));
    }
}
