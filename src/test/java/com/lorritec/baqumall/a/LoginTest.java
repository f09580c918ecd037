/*
 * Covers two sign-in routes. In the first, a shop's collect button sends a visitor to
 * LoginActivity; a wrong password is refused and no user id is stored, while the right password
 * finishes the screen, after which the same button no longer asks. In the second, a stored id with
 * no member in memory and a LoginActivity opened with index 5 make MainActivity show the Me tab
 * after the sign-in.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.ShopAcitivty;
import com.lorritec.baqumall.view.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SignedInTest {

    @Test
    public void signInReturnsToTheShopThatAskedAndWrongPasswordIsRefused() {
        // Shop "1" is opened without anyone signed in, so collecting must first ask for a sign-in.
        ShopAcitivty shop = start(ShopAcitivty.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopAcitivty.class).putExtra("companysId", "1"));
        click(shop, R.id.shopCollectImg); // collecting needs a member
        Intent asked = nextStarted();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class, asked);
        type(login, R.id.ed_phone, "13800000000");
        type(login, R.id.ed_newpassword, "wrong");
        click(login, R.id.btn_save);
        waitFor(() -> login.getString(R.string.wrong_password).equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in keeps the form open, and the stored user id stays empty.
        assertFalse(login.isFinishing());
        assertEquals("", Utils.getUserId(login));

        type(login, R.id.ed_newpassword, "123456");
        click(login, R.id.btn_save);
        waitFor(login::isFinishing);
        // After a successful sign-in, the stored id is this account's, "1".
        assertEquals("1", Utils.getUserId(login));
        click(shop, R.id.shopCollectImg); // now it collects instead of asking again
        // nextStarted returning null shows the second click started no screen at all.
        assertNull(nextStarted());
    }

    /** With the id stored by an earlier sign-in but no member held (the process restarted), a banner's sign-in shows the Me tab. */
    @Test
    public void signInWithAStoredIdShowsTheMeTab() throws ReflectiveOperationException {
        signIn();
        freshProcess();
        // MainActivity is started before LoginActivity, so a main screen exists to show the Me tab
        // when the sign-in finishes.
        MainActivity main = start(MainActivity.class);
        LoginActivity login = start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("index", "5")); // as a shop banner opens it
        type(login, R.id.ed_phone, "13800000000");
        type(login, R.id.ed_newpassword, "123456");
        click(login, R.id.btn_save);
        waitFor(login::isFinishing);
        // The Me tab's fragment is found by its class's full name, the tag StartTest also relies
        // on.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName()));
    }
}
