/*
 * Tests the distributor screens against the test server. `downline()` builds a two-level downline
 * under the seeded member. The test reads the counters and rows of the level-one and level-two
 * fragments, then filters each list by a search term. `register()` drives the registration screen
 * through its SMS-code step, and `page()` finds a fragment's view inside `DistributorActivity`.
 * Other tests call `downline()` and `register()`, so the members they create and the sign-in they
 * leave behind carry into those tests.
 */
package com.lorritec.baqumall.e;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.d.PostListsTest;
import com.lorritec.baqumall.d.PublishPostTest;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.view.activity.DistributorActivity;
import com.lorritec.baqumall.view.activity.RegisterActivity;
import com.lorritec.baqumall.view.fragment.LevelOneDistributorFragment;
import com.lorritec.baqumall.view.fragment.LevelTwoDistributorFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DistributorsTest extends AppTest {

    @Test
    public void levelOneAndTwoDistributorsWithCountersAndNameSearch() {
        // The downline is built before the activity starts, so the server already holds all three
        // registrations when the screen first loads.
        downline();
        DistributorActivity distributors = start(DistributorActivity.class);
        View level1 = page(distributors, LevelOneDistributorFragment.class);
        // Level one holds the single member registered under the seeded one. Its lists load
        // asynchronously, so the test polls rather than asserts.
        waitFor(() -> "1".equals(MeTabTest.text(level1, R.id.all)));
        assertEquals("1", MeTabTest.text(level1, R.id.today));
        // Row 1 is the first real row, because row 0 is the pull-to-refresh header.
        assertEquals("13900000001", PostListsTest.rowText(level1.findViewById(R.id.recycler), 1, R.id.tel_number));
        RecyclerView level1Rows = level1.findViewById(R.id.recycler);
        ((EditText) level1.findViewById(R.id.search_edit)).setText("9999");      // a name that matches nobody
        level1.findViewById(R.id.inquiry).performClick();
        waitFor(() -> level1Rows.getAdapter().getItemCount() == 2);    // the earlier row gone: refresh and load-more rows only

        View level2 = page(distributors, LevelTwoDistributorFragment.class);
        RecyclerView rows = level2.findViewById(R.id.recycler);
        // Level two counts the two members registered under the level-one member.
        waitFor(() -> "2".equals(MeTabTest.text(level2, R.id.all)));
        ((EditText) level2.findViewById(R.id.search_edit)).setText("0003");
        level2.findViewById(R.id.inquiry).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 3);          // refresh row, one hit, load-more row
        // Only one of the two level-two numbers contains "0003", so the single hit sits at row 1.
        assertEquals("13900000003", PostListsTest.rowText(rows, 1, R.id.tel_number));
    }

    /** Registers 13900000001 under the seeded member and 13900000002/3 under it, then signs the seeded member in. */
    public static String downline() {
        // Referral code "1" is the seeded member, which makes this number its level-one
        // distributor.
        register("13900000001", "1");
        PublishPostTest.signIn("13900000001");
        // The id is read only after this sign-in stores the new member in `AppHolder`. It then
        // serves as the referral code for the next two registrations.
        String one = AppHolder.getInstance().getMemberInfo().getId();
        register("13900000002", one);
        register("13900000003", one);
        // The seeded member is signed in again, so the distributor screens show its downline.
        PublishPostTest.signIn();
        // Callers such as `IncomeTest` use this id to act as the level-one member.
        return one;
    }

    /** Registration with a referral code, as a scanned invitation opens it. */
    static void register(String phone, String referrer) {
        // The "telCode" extra carries the referrer into the form.
        RegisterActivity register = start(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("telCode", referrer));
        ((EditText) register.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.ed_newpassword)).setText("123456");
        ((EditText) register.findViewById(R.id.ed_surepassword)).setText("123456");
        click(register, R.id.get_code_btn);
        // The server issues the SMS code asynchronously, so the test polls until one exists for
        // this phone.
        waitFor(() -> server.lastSmsCode(phone) != null);
        ((EditText) register.findViewById(R.id.ed_code)).setText(server.lastSmsCode(phone));
        click(register, R.id.btn_save);
        // The activity finishing is the sign that registration succeeded.
        waitFor(register::isFinishing);
    }

    /**
     * Returns the view of the first attached fragment of the given type. If none is attached, it
     * throws `AssertionError`, which fails the test.
     */
    private static View page(DistributorActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
