/*
 * Drives the search screens with seeded server data: hot words, goods results with price sorting,
 * the filter dialog and the grid view, shop results, and the search history. openSearch waits for
 * the hot lists before any tap, because they arrive from the server after the screen starts.
 * filter fills the price dialog and picks a currency. order checks that names appear in the page
 * text in a given sequence. The first test signs in before searching and later reopens the search
 * screen to check that both keywords were recorded and that clearing them sticks.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.SearchActivity;
import com.lorritec.baqumall.view.activity.SearchGoodsActivity;
import com.lorritec.baqumall.view.activity.SearchStoreActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SearchTest extends BTest {

    /**
     * Returns only once two hot goods words and one hot shop word have loaded, so their rows exist
     * when a caller taps them.
     */
    private static SearchActivity openSearch() {
        SearchActivity s = start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        RecyclerView hotGoods = s.findViewById(R.id.hotBabeRecycler);
        RecyclerView hotShops = s.findViewById(R.id.popularShopsRecycler);
        waitFor(() -> hotGoods.getAdapter().getItemCount() == 2 && hotShops.getAdapter().getItemCount() == 1);
        return s;
    }

    /** Hot words open goods and shop results; goods sort, filter and switch to a grid; the history lists both and clears. */
    @Test
    public void searchGoodsAndShops() {
        // Sign-in goes through the Me tab button on the home screen before any search is made.
        MainActivity main = home();
        click(main, R.id.personImg);
        signIn(started(LoginActivity.class));

        SearchActivity search = openSearch();
        // Both hot words must appear in this order, each followed by a newline, in the screen's
        // text dump.
        assertTrue(texts(search).contains("衬衫\n坚果\n"));
        ((RecyclerView) search.findViewById(R.id.hotBabeRecycler)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tagFlowItemTv).performClick();
        // Runs the intent that the hot-word tap started, which opens the goods results for that
        // word.
        SearchGoodsActivity goods = start(SearchGoodsActivity.class, started(SearchGoodsActivity.class));
        waitFor(() -> texts(goods).contains("亚麻衬衫"));
        click(goods, R.id.searchGoodsPriceTv); // cheapest first
        waitFor(() -> order(texts(goods), "牛津衬衫", "纯棉衬衫", "亚麻衬衫"));
        click(goods, R.id.searchGoodsPriceTv); // dearest first
        waitFor(() -> order(texts(goods), "亚麻衬衫", "纯棉衬衫", "牛津衬衫"));
        click(goods, R.id.SearchGoodsScreenTv);
        // The dialog that the filter tap just showed; its fields are filled before it is
        // confirmed.
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.start)).setText("90");
        ((EditText) filter.findViewById(R.id.end)).setText("120");
        ((EditText) filter.findViewById(R.id.city)).setText("广州");
        filter.findViewById(R.id.qr).performClick();
        // The range 90 to 120 in Guangzhou drops 牛津衬衫, which sorted cheapest; the other two stay
        // in dearest-first order.
        waitFor(() -> !texts(goods).contains("牛津衬衫"));
        assertTrue(order(texts(goods), "亚麻衬衫", "纯棉衬衫"));
        click(goods, R.id.searchGoodsStyleImg);
        RecyclerView list = goods.findViewById(R.id.searchGoodsLRecycler);
        // The style toggle switches the results to a grid of two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        ((RecyclerView) search.findViewById(R.id.popularShopsRecycler)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tagFlowItemTv).performClick();
        // The search screen from above is still usable, so its hot shop row is tapped to open the
        // shop results.
        SearchStoreActivity shops = start(SearchStoreActivity.class, started(SearchStoreActivity.class));
        waitFor(() -> texts(shops).contains("巴渠旗舰店"));
        // The results list only the shop matching the hot word.
        assertTrue(!texts(shops).contains("迪拜优选"));

        // A fresh search screen lists both keywords used so far in its history.
        SearchActivity again = openSearch();
        RecyclerView history = again.findViewById(R.id.searchHistoryRecycler);
        waitFor(() -> history.getAdapter().getItemCount() == 2);
        assertTrue(texts(again).contains("衬衫") && texts(again).contains("旗舰店"));
        click(again, R.id.clearAllTv);
        // Once cleared, the history stays empty on a new screen, as the third screen below
        // confirms.
        waitFor(() -> history.getAdapter().getItemCount() == 0);
        SearchActivity third = openSearch();
        assertEquals(0, ((RecyclerView) third.findViewById(R.id.searchHistoryRecycler)).getAdapter().getItemCount());
    }

    /** A price range typed in dollars is sent in yuan, and a minimum alone is enough. */
    @Test
    public void priceFilterInDollars() {
        MainActivity main = home();
        waitFor(() -> text(main, R.id.dollar).startsWith("￥1=$")); // the rates the search converts with
        SearchGoodsActivity goods = start(SearchGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchGoodsActivity.class)
                .putExtra("keyWord", "衬衫").putExtra("homesearch", true));
        waitFor(() -> texts(goods).contains("亚麻衬衫"));
        filter(goods, "12", "15", "m"); // $12-15 = ¥82.76-103.45
        waitFor(() -> !texts(goods).contains("亚麻衬衫"));
        assertTrue(texts(goods).contains("纯棉衬衫") && texts(goods).contains("牛津衬衫"));
        filter(goods, "16", "", "m"); // from $16 = ¥110.34
        waitFor(() -> texts(goods).contains("亚麻衬衫") && !texts(goods).contains("纯棉衬衫"));
    }

    /**
     * An empty to leaves the upper bound blank. currency "m" clicks R.id.m and any other value
     * clicks R.id.a, and qr then confirms the dialog.
     */
    private static void filter(SearchGoodsActivity goods, String from, String to, String currency) {
        click(goods, R.id.SearchGoodsScreenTv);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.start)).setText(from);
        ((EditText) filter.findViewById(R.id.end)).setText(to);
        filter.findViewById("m".equals(currency) ? R.id.m : R.id.a).performClick();
        filter.findViewById(R.id.qr).performClick();
    }

    /**
     * Each name's first index must be strictly after the previous one's. For example, with shown
     * "A B C", the names A, C give 0 then 4, which is true, while C, A give 4 then 0, which is
     * false. A missing name gives -1 and a repeated name gives the same index, so both return
     * false. With no names the result is true.
     */
    private static boolean order(String shown, String... names) {
        int at = -1;
        for (String name : names) {
            int next = shown.indexOf(name);
            if (next <= at) {
                return false;
            }
            at = next;
        }
        return true;
    }
}
