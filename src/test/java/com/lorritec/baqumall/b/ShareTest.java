/*
 * Shares a product and then a shop through the share board, and inspects what the sharing library
 * recorded for each: the platform picked, the title, and the picture or web page sent.
 * ShareAction.SHARED builds up across both shares, so the product's share is read at index 0 and
 * the shop's at index 1. pick taps a row of the board that is showing and then resets the dialog
 * shadow, so the shop step's lookup finds the shop's board and not the product's.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShareTest extends BTest {

    /** A product is shared as its card picture, a shop as its page, each to the platform picked on the share board. */
    @Test
    public void shareGoodsAndShop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cleared so that shares from earlier tests do not shift the indexes read below.
        ShareAction.SHARED.clear();
        GoodsInfoActivity goods = GoodsTest.openGoods("1");
        click(goods, R.id.goodsInfoShare);
        pick(1); // WEIXIN_CIRCLE
        assertEquals(1, ShareAction.SHARED.size());
        ShareAction shared = ShareAction.SHARED.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.platform);
        assertEquals("纯棉衬衫", shared.media.title);
        // A positive width shows the card picture was actually drawn, not just wrapped as an empty
        // image.
        assertTrue(((UMImage) shared.media).bitmap.getWidth() > 0);

        ShopAcitivty shop = start(ShopAcitivty.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopAcitivty.class).putExtra("companysId", "2"));
        waitFor(() -> texts(shop).contains("迪拜优选"));
        click(shop, R.id.shopShareImg);
        // The shop's board shows up after the click has been handled, so the test waits for a
        // showing dialog instead of taking it from the shadow at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        pick(3); // QQ
        shared = ShareAction.SHARED.get(1);
        assertEquals(SHARE_MEDIA.QQ, shared.platform);
        // The shop is shared as a web page on the test server's shop path, with the id 2 it was
        // opened with.
        assertEquals(server.url() + "/shop/2.html", ((UMWeb) shared.media).url);
        assertEquals("迪拜优选", shared.media.title);
        assertNotNull(shared.media.thumb.bitmap);
    }

    /** Taps a platform on the share board that is showing. */
    private static void pick(int position) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        ListView platforms = board.getListView();
        platforms.performItemClick(platforms.getChildAt(position), position, position);
        waitFor(() -> true);
        // After the reset, getLatestAlertDialog returns only a board opened later, and the shop
        // step's wait depends on that.
        ShadowAlertDialog.reset();
    }
}
