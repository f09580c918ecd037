/*
 * Drives the member entry from the main screen and checks the dashboard figures for the seeded
 * account. Tapping the member tab either starts the mall sign-in first or goes straight on.
 * enterMemberArea returns the captured intent rather than an activity. The test then starts
 * MemberHomeActivity from that intent and waits for the name before reading any field.
 */
package com.lorritec.baqumall.f;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.activity.MemberHomeActivity;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.activity.LoginActivity;

import org.junit.Test;

/** The member area from MainActivity's member tab, after a mall sign-in; the dashboard. */
public class MemberEntryTest extends AppTest {

    /** MainActivity -> mall sign-in -> getHuzhuMember -> miduoduoLogin; returns the started MemberHomeActivity intent. */
    static Intent enterMemberArea() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.languageRadioBtn);
        Intent next = nextStarted();
        // Sign-in happens only when this first tap started LoginActivity; a tap that started
        // anything else, or nothing, goes straight to the wait below.
        if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            LoginActivity login = start(LoginActivity.class, next);
            ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000000");
            ((EditText) login.findViewById(R.id.ed_newpassword)).setText("123456");
            click(login, R.id.btn_save);
            // Waits until a user id is stored, then taps the tab again so the member flow starts
            // over with a signed-in user.
            waitFor(() -> !"".equals(Utils.getUserId(login)));
            click(main, R.id.languageRadioBtn);
        }
        // A one-slot array lets the lambda keep the intent it polls, because a captured local must
        // be effectively final; nextStarted is asked again until an intent names
        // MemberHomeActivity.
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = nextStarted()) != null && home[0].getComponent() != null
                && MemberHomeActivity.class.getName().equals(home[0].getComponent().getClassName()));
        return home[0];
    }

    @Test
    public void memberTabOpensTheDashboard() {
        MemberHomeActivity home = start(MemberHomeActivity.class, enterMemberArea());
        // The name field fills in only after the member data loads, so the other fields are read
        // after it is non-empty.
        waitFor(() -> !text(home, R.id.tv_name).isEmpty());
        assertEquals("13800000000", text(home, R.id.tv_name));
        assertEquals("会员ID：1", text(home, R.id.tv_level));
        assertEquals("1000.00", text(home, R.id.tv_benjin));
        assertEquals("800.00", text(home, R.id.tv_dongtai_wallet));
        assertEquals("50.00", text(home, R.id.tv_bi));
        assertEquals("5.00", text(home, R.id.tv_jihuobi));
        // The two views' texts are joined before comparing, so the check holds whichever of the
        // two carries the slash.
        assertEquals("0/0", text(home, R.id.tv_fenzi) + text(home, R.id.tv_fenmu));
        assertEquals("系统会员总数：1", text(home, R.id.tv_80));
    }
}
