/*
 * Checks that a QR code drawn by the goods page, fed to the scanner through QRCodeView.showFrame,
 * makes RichScanActivity start GoodsInfoActivity with the same group-buy extras. Each test first
 * grants camera and storage permissions on the Robolectric application. It then starts the scan
 * screen before showing a frame, because showFrame only reaches views whose camera is open. The
 * scan screen's reply is read as the next GoodsInfoActivity intent that the app starts.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.utils.RQcodeUtil;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.RichScanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ScanTest extends BTest {

    /** The QR code of a group-buy product, held before the scanner, opens that product in group mode. */
    @Test
    public void scanGoodsQrCode() {
        // Granted through the shadow application, so permission checks by activities started later
        // in the test see them as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home();
        // Goods 2 as a group buy of 3 at 139.0; the assertions below expect exactly these values
        // back from the scanned code.
        GoodsInfoActivity goods = start(GoodsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("goodsId", "2").putExtra("group", true).putExtra("groupNum", 3).putExtra("bulkprice", 139.0));
        // Tapping the small code opens the larger card, whose image is filled in later, hence the
        // wait that follows.
        click(goods, R.id.goodsRq);
        ImageView card = goods.findViewById(R.id.goodsRqImg);
        waitFor(() -> card.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) card.getDrawable()).getBitmap();

        // Started before showFrame: a frame shown while no QRCodeView has its camera open reaches
        // no view.
        start(RichScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), RichScanActivity.class));
        QRCodeView.showFrame(code);
        Intent opened = started(GoodsInfoActivity.class);
        assertEquals("2", opened.getStringExtra("goodsId"));
        assertTrue(opened.getBooleanExtra("group", false));
        assertEquals(3, opened.getIntExtra("groupNum", 0));
        // The delta of 0.001 lets the double that comes back through the intent compare equal to
        // 139.0.
        assertEquals(139.0, opened.getDoubleExtra("bulkprice", 0), 0.001);
    }

    /** The small QR code shown on a group-buy product's page opens it in group mode too. */
    @Test
    public void scanSmallGroupGoodsQrCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home();
        GoodsInfoActivity goods = start(GoodsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("goodsId", "2").putExtra("group", true).putExtra("groupNum", 3).putExtra("bulkprice", 139.0));
        ImageView small = goods.findViewById(R.id.goodsRq);
        waitFor(() -> small.getDrawable() instanceof BitmapDrawable);

        start(RichScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), RichScanActivity.class));
        // Here the page's small code itself is the frame, without opening the larger card.
        QRCodeView.showFrame(((BitmapDrawable) small.getDrawable()).getBitmap());
        Intent opened = started(GoodsInfoActivity.class);
        assertEquals("2", opened.getStringExtra("goodsId"));
        assertEquals(3, opened.getIntExtra("groupNum", 0));
    }

    /** A short or foreign code that reads as a group buy without its size and price opens nothing; the scanner goes on. */
    @Test
    public void shortGroupCodeKeepsScanning() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        start(RichScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), RichScanActivity.class));
        // This frame holds only three comma-separated fields, so the scanner should open nothing
        // and keep spotting.
        QRCodeView.showFrame(RQcodeUtil.getRQcode("2,0,2", 300));
        shadowOf(Looper.getMainLooper()).idle(); // the frame is decoded
        // Five fields; the fourth, 3, is the groupNum asserted below, which shows this code opened
        // the product rather than the short one.
        QRCodeView.showFrame(RQcodeUtil.getRQcode("2,0,2,3,139", 300));
        Intent opened = started(GoodsInfoActivity.class); // the first product opened is the whole code's
        assertEquals(3, opened.getIntExtra("groupNum", 0));
    }
}
