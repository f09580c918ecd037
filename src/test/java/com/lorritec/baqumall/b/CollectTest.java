/*
 * Collects goods 1 and shop 1, then removes both from the favourites screen. A guest's first
 * collect click opens LoginActivity; after signIn the same click is repeated on the still-open
 * goods page. The collected state is read from the ImageView through Robolectric's drawable shadow
 * as the drawable resource it was created from. CollectionActivity shows goods and shops in two
 * fragments, and list() pulls each fragment's RecyclerView. Reopening the goods at the end checks
 * that removal from the favourites reached the goods page.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.CollectionActivity;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.lorritec.baqumall.view.fragment.RecommendFragment;
import com.lorritec.baqumall.view.fragment.StoreFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CollectTest extends BTest {

    /** Collect a product and a shop, see both in the favourites, uncollect them there. */
    @Test
    public void collectAndUncollect() {
        GoodsInfoActivity goods = GoodsTest.openGoods("1");
        click(goods, R.id.goodsInfoCollect);
        signIn(started(LoginActivity.class));
        click(goods, R.id.goodsInfoCollect);
        // The icon changes only once the collect reply arrives, so it is waited for rather than
        // asserted.
        waitFor(() -> icon(goods.findViewById(R.id.goodsInfoCollect)) == R.drawable.collect_succeed);

        ShopAcitivty shop = start(ShopAcitivty.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopAcitivty.class).putExtra("companysId", "1"));
        waitFor(() -> texts(shop).contains("巴渠旗舰店"));
        // The shop starts uncollected, so the later change to collect_succeed is caused by this
        // click.
        assertEquals(R.drawable.collect, icon(shop.findViewById(R.id.shopCollectImg)));
        click(shop, R.id.shopCollectImg);
        waitFor(() -> icon(shop.findViewById(R.id.shopCollectImg)) == R.drawable.collect_succeed);

        CollectionActivity favourites = start(CollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class));
        RecyclerView goodsList = list(favourites, RecommendFragment.class);
        // An item count above zero alone could still be an empty header, so the goods name is
        // waited for too.
        waitFor(() -> goodsList.getAdapter().getItemCount() > 0 && texts(goodsList).contains("纯棉衬衫"));
        // The row at adapter position 1 holds the collected goods; its chakanpinglun button is
        // expected to remove it.
        goodsList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chakanpinglun).performClick();
        waitFor(() -> !texts(goodsList).contains("纯棉衬衫"));

        ((TabLayout) favourites.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The shop tab was selected just before, so StoreFragment's view is present for list() to
        // find.
        RecyclerView shopList = list(favourites, StoreFragment.class);
        waitFor(() -> texts(shopList).contains("巴渠旗舰店"));
        shopList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chakanpinglun).performClick();
        waitFor(() -> !texts(shopList).contains("巴渠旗舰店"));

        GoodsInfoActivity again = GoodsTest.openGoods("1");
        // openGoods runs home() and a fresh goods page, so this icon comes from a new load rather
        // than the earlier page.
        assertEquals(R.drawable.collect, icon(again.findViewById(R.id.goodsInfoCollect)));
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Scans every fragment the support manager holds and returns the first of the given type. A
     * missing fragment fails the test with the type's name instead of a null pointer.
     */
    private static RecyclerView list(CollectionActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
