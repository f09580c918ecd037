package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.lorritec.baqumall.view.activity.ShopSearchActivity;

import org.junit.Test;

public class ShopTest extends BTest {

    /** A shop opened from a product shows its goods, sorts them by price, searches inside (a search matching nothing empties the list) and shows its QR code. */
    @Test
    public void shopGoodsSortSearch() {
        GoodsInfoActivity goods = GoodsTest.openGoods("1");
        click(goods, R.id.goodsInfoGoShop);
        ShopAcitivty shop = start(ShopAcitivty.class, started(ShopAcitivty.class));
        waitFor(() -> texts(shop).contains("巴渠旗舰店") && texts(shop).contains("纯棉衬衫"));

        click(shop, R.id.shopPriceTv);
        waitFor(() -> texts(shop).indexOf("绿茶") >= 0 && texts(shop).indexOf("绿茶") < texts(shop).indexOf("混合坚果")
                && texts(shop).indexOf("混合坚果") < texts(shop).indexOf("红茶"));

        RecyclerView list = shop.findViewById(R.id.shopLrecycler);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1); // to the end: the next page comes
        waitFor(() -> list.getAdapter().getItemCount() == 14);                // refresh row, 12 goods, load-more row

        ShopSearchActivity search = search(shop, "衬衫");
        waitFor(() -> list.getAdapter().getItemCount() == 5                  // the three shirts, from page 1 again
                && !texts(shop).contains("绿茶") && texts(shop).contains("纯棉衬衫") && texts(shop).contains("亚麻衬衫"));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        search(shop, "手机");                                                  // nothing of the shop matches
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !texts(shop).contains("纯棉衬衫")); // the shirts go

        click(shop, R.id.shopErweimaImg);
        ImageView qr = shop.findViewById(R.id.goodsRqImg);
        waitFor(() -> qr.getDrawable() != null);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.goodsRqLinear).getVisibility());
    }

    /** Searches inside the shop through its search field (ShopSearchActivity) and hands the keyword back. */
    private static ShopSearchActivity search(ShopAcitivty shop, String keyword) {
        click(shop, R.id.searchEdit);
        Intent asked = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(ShopSearchActivity.class.getName(), asked.getComponent().getClassName());
        ShopSearchActivity search = start(ShopSearchActivity.class, asked);
        EditText key = search.findViewById(R.id.toolbarSearch);
        key.setText(keyword);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        shadowOf(shop).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        return search;
    }
}
