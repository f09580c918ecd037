package com.lorritec.baqumall.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.d.PublishPostTest;
import com.lorritec.baqumall.view.activity.LoadingActivity;
import com.lorritec.baqumall.view.dialog.ErweimaDialog;
import com.lorritec.baqumall.view.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MeTabTest extends AppTest {

    @Test
    public void meTabShowsBuyerAndDistributorOverviewsAndTheReferralQr() {
        MainActivity main = openMeTab();
        View me = main.getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName()).getView();
        waitFor(() -> "500.00".equals(text(me, R.id.yijiabi))      // buyer page first: balance and spending,
                && "Demo".equals(text(me, R.id.username)));          // the header from its own reply
        assertEquals("0.00", text(me, R.id.xiaofeizonge));
        assertEquals("ID:1", text(me, R.id.tv_userId));

        me.findViewById(R.id.radio_one).performClick();              // distributor page
        waitFor(() -> "1".equals(text(me, R.id.tuijianma)));
        assertEquals("1000.00", text(me, R.id.shouyi_cny_usd));
        assertEquals("0", text(me, R.id.fenxiaoshang_numb));
        waitFor(() -> {                                              // the QR is drawn off the main thread
            me.findViewById(R.id.erweimaImg).performClick();
            return ShadowDialog.getLatestDialog() instanceof ErweimaDialog;
        });
        Dialog qr = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) qr.findViewById(R.id.image_switch)).getDrawable());
        qr.dismiss();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        me.findViewById(R.id.rqImg).performLongClick();              // save the header QR to the gallery
        assertEquals(main.getString(R.string.s_user_qr_saved), ShadowToast.getTextOfLatestToast());
        qrThreadsDone();
    }

    /** Signs in, starts the app from its launcher and opens the Me tab. */
    public static MainActivity openMeTab() {
        PublishPostTest.signIn();
        start(LoadingActivity.class);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        MainActivity main = start(MainActivity.class, next[0]);
        click(main, R.id.personImg);
        return main;
    }

    /** DistributorFragment draws its QR on a thread per reply that then writes to its views: let them finish before the screen closes. */
    public static void qrThreadsDone() {
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(t -> Arrays.toString(t).contains("DistributorFragment")));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
