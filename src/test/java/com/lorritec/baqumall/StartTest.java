/*
 * Checks how the app starts. The launcher Intent must target LoadingActivity, which in turn starts
 * MainActivity. MainActivity first shows the home fragment, and each radio tab then brings its own
 * fragment forward; each fragment is looked up in the fragment manager under its class's full
 * name. Without a sign-in, the Me tab starts LoginActivity with index "5" instead of opening a
 * fragment.
 */
package com.lorritec.baqumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorritec.baqumall.view.activity.LoadingActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.fragment.NewClassifyFragment;
import com.lorritec.baqumall.view.fragment.NewHomeFragment;
import com.lorritec.baqumall.view.fragment.ShopCarFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainActivityAndItsTabsOpen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        start(LoadingActivity.class, launch);
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-slot array carries out the Intent
        // the lambda sees while the condition is checked repeatedly.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        // MainActivity is started from the exact Intent LoadingActivity produced, so any extras it
        // carries are used.
        MainActivity main = start(MainActivity.class, next[0]);
        assertShown(main, NewHomeFragment.class);
        click(main, R.id.classifyRadioBtn);
        assertShown(main, NewClassifyFragment.class);
        click(main, R.id.shopCarRadioBtn);
        assertShown(main, ShopCarFragment.class);
        click(main, R.id.homeRadioBtn);
        assertShown(main, NewHomeFragment.class);

        click(main, R.id.personImg); // the Me tab asks for a sign-in first
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("5", login.getStringExtra("index"));
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        // A fragment counts as shown only if it is added and not hidden. A fragment added for an
        // earlier tab and then hidden therefore fails the check even though the manager still
        // finds it by tag.
        assertTrue(type.getSimpleName() + " shown", fragment != null && fragment.isAdded() && !fragment.isHidden());
    }
}
