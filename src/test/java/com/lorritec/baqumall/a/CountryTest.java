/*
 * Picks the shopping country on ChoiceCountryActivity, opened the way the cart opens it. The
 * choice must land in AppHolder's process-wide country name and id, and reopening the screen must
 * tick the stored choice. The two fields capture the country before the test, so restoreCountry
 * can put it back afterwards.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.view.activity.ChoiceCountryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CountryTest extends SignedInTest {

    /**
     * JUnit builds a new instance for each test method, so these fields are read before the test
     * body runs and hold whatever an earlier test left.
     */
    private final String name = AppHolder.getInstance().getCountryName(), id = AppHolder.getCountryId();

    @After
    public void restoreCountry() { // the chosen country is process-wide: leave it as found for the next test
        AppHolder.getInstance().setCountryName(name);
        AppHolder.setCountryId(id);
    }

    @Test
    public void chooseTheShoppingCountry() {
        ChoiceCountryActivity choice = open(); // as the cart's menu opens it
        RecyclerView rows = choice.findViewById(R.id.countryRcycler);
        // There are three countries. Row 1 is 美国, whose id is "2" according to the checks that
        // follow.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("美国", text(row(rows, 1), R.id.countryCnName));
        row(rows, 1).findViewById(R.id.countryRb).performClick();
        // The stored id changing to "2" is the sign the click was handled. The name and both radio
        // states are checked right after it.
        waitFor(() -> "2".equals(AppHolder.getCountryId()));
        assertEquals("美国", AppHolder.getInstance().getCountryName());
        assertTrue(((RadioButton) row(rows, 1).findViewById(R.id.countryRb)).isChecked());
        assertFalse(((RadioButton) row(rows, 0).findViewById(R.id.countryRb)).isChecked());
        // Back is sent through onKeyDown instead of a press, and it must finish the screen.
        choice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(choice.isFinishing());

        ChoiceCountryActivity again = open(); // the stored choice is ticked
        RecyclerView rows2 = again.findViewById(R.id.countryRcycler);
        waitFor(() -> rows2.getAdapter().getItemCount() == 3);
        assertTrue(((RadioButton) row(rows2, 1).findViewById(R.id.countryRb)).isChecked());
    }

    /**
     * Each call builds a fresh Intent and a new activity, so the tick seen on the second open can
     * only come from the stored choice.
     */
    private static ChoiceCountryActivity open() {
        return start(ChoiceCountryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoiceCountryActivity.class).putExtra("type", "shopCar"));
    }
}
