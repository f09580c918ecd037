/*
 * Tests the goods page: prices in three currencies with the shop name, the web detail and the QR
 * card; the spec sheet feeding the cart and buy-now; and a flash-sale order total. openGoods is
 * the shared way in, also used by CollectTest and ReviewTest. It runs the app's start first, then
 * opens GoodsInfoActivity by id and waits for the goods reply. The guest tests trigger
 * LoginActivity from an action, sign in, and repeat the action on the same goods page. The spec
 * sheet is the latest Dialog Robolectric recorded.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.GoodSpecsBean;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.MakeSureOrderActivity;
import com.lorritec.baqumall.view.activity.ShopCarActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoodsTest extends BTest {

    /**
     * home() runs first so that the app's start, including LoadingActivity's country choice, has
     * happened before the goods page loads; the MainActivity it returns is not kept.
     */
    static GoodsInfoActivity openGoods(String id) {
        home();
        GoodsInfoActivity a = start(GoodsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("goodsId", id));
        // The price text starts with ￥ only after the goods reply is bound, so the callers can
        // read the page right away.
        waitFor(() -> text(a, R.id.goodsInfoPriceTv).startsWith("￥"));
        return a;
    }

    /** The goods page shows its prices in ¥/$/AED, shop, its detail page and the QR card. */
    @Test
    public void goodsDetails() {
        GoodsInfoActivity a = openGoods("4");
        assertEquals("￥68.00+0积分", text(a, R.id.goodsInfoPriceTv));
        // 68.00 × 0.145 = 9.86, which agrees with the ￥1=$0.145 rate HomeTest reads from the home
        // page.
        assertEquals("$9.86", text(a, R.id.goodsInfoPriceDollorTv));
        // 68.00 × 0.53 = 36.04, which agrees with the home page's ￥1=AED0.53 rate.
        assertEquals("AED36.04", text(a, R.id.goodsInfoPriceAEDTv));
        assertEquals("巴渠旗舰店", text(a, R.id.goodsInfoTitle));
        WebView detail = a.findViewById(R.id.goodsInfoDeatilWeb);
        waitFor(() -> shadowOf(detail).getLastLoadDataWithBaseURL() != null);
        // The detail is shown through loadDataWithBaseURL, which the WebView shadow records, so
        // its HTML can be searched.
        assertTrue(shadowOf(detail).getLastLoadDataWithBaseURL().data.contains("铁观音 / Tieguanyin tea"));
        click(a, R.id.goodsRq);
        // The QR card is read straight after the click, so showing it must not wait on a reply.
        assertEquals(View.VISIBLE, a.findViewById(R.id.goodsRqLinear).getVisibility());
    }

    /** A guest signs in first; then a spec and quantity go to the cart, and buy now opens the order. */
    @Test
    public void specQuantityCartAndBuyNow() {
        GoodsInfoActivity a = openGoods("1");
        click(a, R.id.goodInfoAddShopCar);
        signIn(started(LoginActivity.class));

        click(a, R.id.goodInfoAddShopCar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the first spec's stock comes first, so that its late reply can't overwrite the next one's
        waitFor(() -> "20".equals(((android.widget.TextView) sheet.findViewById(R.id.goodsSpecsSalesNumItem1)).getText().toString()));
        ((ViewGroup) sheet.findViewById(R.id.specsFlowLayout1)).getChildAt(1).performClick(); // 蓝 (then L)
        sheet.findViewById(R.id.goodsSpecsAddTv).performClick();
        // The quantity starts at 1, and one press of add makes it 2.
        assertEquals("2", ((android.widget.TextView) sheet.findViewById(R.id.goodsSpecsNumTv)).getText().toString());
        // Choosing the second colour fetches its stock, which reads 5 instead of the first spec's
        // 20.
        waitFor(() -> "5".equals(((android.widget.TextView) sheet.findViewById(R.id.goodsSpecsSalesNumItem1)).getText().toString()));
        sheet.findViewById(R.id.goodsSpecsDeterMineTv).performClick();
        waitFor(() -> "商品添加成功".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.goodInfoShopCar);
        ShopCarActivity cart = start(ShopCarActivity.class, started(ShopCarActivity.class));
        waitFor(() -> texts(cart).contains("纯棉衬衫"));
        assertTrue(texts(cart).contains("颜色:蓝,尺码:L\n"));
        // texts() puts one shown text per line, so the quantity stepper reads "-", "2", "+" on
        // three lines.
        assertTrue(texts(cart).contains("-\n2\n+"));

        click(a, R.id.goodInfoBuy);
        // Buy now opens the spec sheet again, and it is confirmed without changing anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.goodsSpecsDeterMineTv).performClick();
        Intent order = started(MakeSureOrderActivity.class);
        assertEquals("101", order.getStringExtra("itemId"));
        // The order gets quantity 1 and the first colour 白, not the 2 and 蓝 chosen for the cart.
        assertEquals(1, order.getIntExtra("goodNum", 0));
        assertEquals("￥99.00", order.getStringExtra("price"));
        assertEquals("白", ((GoodSpecsBean) order.getSerializableExtra("goodsSpecsBean")).getSpecs1());
    }

    /** Goods on a flash sale, chosen on the goods page's own spec row, reach the order screen with their totals. */
    @Test
    public void flashGoodsReachTheOrderWithTotals() {
        // Signing in from the profile tab first lets the flash goods go straight to the order
        // screen.
        click(home(), R.id.personImg);
        signIn(started(LoginActivity.class));
        GoodsInfoActivity a = start(GoodsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("goodsId", "1").putExtra("isFlash", true));
        // The flash price ￥79.20 is shown only for the isFlash page.
        waitFor(() -> text(a, R.id.goodsInfoPriceTv).startsWith("￥79.20"));
        click(a, R.id.goodsInfoChoiceLinear);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.goodsSpecsAddTv).performClick();
        sheet.findViewById(R.id.goodsSpecsDeterMineTv).performClick();
        MakeSureOrderActivity order = start(MakeSureOrderActivity.class, started(MakeSureOrderActivity.class));
        // One add makes the quantity 2, so the total is 2 × 79.20 = 158.40, with 0.00 points.
        assertEquals("￥ 158.40+0.00积分", text(order, R.id.makeSureOrderRmbTv));
    }
}
