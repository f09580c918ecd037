/*
 * Signs in, opens the Me tab, and logs out through fragemnt02's exit button and its confirmation
 * dialog. LoginActivity must then be started with mark "reLogin" while MainActivity finishes. A
 * new MainActivity then treats the Me tab as signed out and starts LoginActivity with index "5"
 * instead.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LogoutTest extends SignedInTest {

    @Test
    public void logOutFromTheMeTabThenTheMeTabAsksForASignIn() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // granted on this device: no permission screen
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.personImg); // signed in: the Me tab opens
        UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName());
        // The username view shows the member's nickname "Demo" once the tab has its data. Waiting
        // for it makes sure the fragment is ready before its exit button is used.
        waitFor(() -> "Demo".equals(((TextView) me.getView().findViewById(R.id.username)).getText().toString()));

        me.fragemnt02.getView().findViewById(R.id.edit_btn).performClick();
        // The confirmation is the latest AlertDialog Robolectric recorded, and its message is
        // compared with the string resource.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.Decide_to_exit_the_current_account),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's button posts its click
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("reLogin", login.getStringExtra("mark"));
        // The logout finishes this MainActivity, so a fresh one is started to check the signed-out
        // state.
        assertTrue(main.isFinishing());

        MainActivity again = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(again, R.id.personImg);
        Intent asked = nextStarted();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("5", asked.getStringExtra("index"));
    }
}
