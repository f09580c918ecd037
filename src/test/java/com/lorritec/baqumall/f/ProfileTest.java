/*
 * Checks that profile edits survive a fresh sign-in, then that the notice list and the about page
 * open from the dashboard. The edit screen is reopened from a second signIn rather than from the
 * first dashboard, so the values must come back after the first form has finished. The later taps
 * go back to the first home activity, which is still usable.
 */
package com.lorritec.baqumall.f;

import static com.lorritec.baqumall.f.MemberAccountTest.next;
import static com.lorritec.baqumall.f.MemberAccountTest.row;
import static com.lorritec.baqumall.f.MemberAccountTest.rows;
import static com.lorritec.baqumall.f.MemberAccountTest.signIn;
import static com.lorritec.baqumall.f.MemberAccountTest.type;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.activity.AboutUsActivity;
import com.lorritec.baqumall.member.activity.EditActivity;
import com.lorritec.baqumall.member.activity.MemberHomeActivity;
import com.lorritec.baqumall.member.activity.NoticeListActivity;

import org.junit.Test;

/** Edit the member profile, the notices, about us. */
public class ProfileTest extends AppTest {

    @Test
    public void profileIsSavedNoticesAndAboutShown() {
        MemberHomeActivity home = signIn("13800000000", "123456");
        click(home, R.id.iv_edit);
        EditActivity edit = start(EditActivity.class, next(EditActivity.class));
        // Before any edit, the user name field holds the phone number of the signed-in account.
        assertEquals("13800000000", text(edit, R.id.etUserName));
        type(edit, R.id.etUserName, "Demo");
        type(edit, R.id.etKaihuhang, "ICBC");
        type(edit, R.id.etYinhangzh, "6222000000000001");
        click(edit, R.id.btnSave);
        // Saving finishes the edit screen; waiting for that keeps the reopen from racing the save.
        waitFor(edit::isFinishing);
        click(signIn("13800000000", "123456"), R.id.iv_edit);
        EditActivity again = start(EditActivity.class, next(EditActivity.class));
        assertEquals("Demo", text(again, R.id.etUserName));
        assertEquals("ICBC", text(again, R.id.etKaihuhang));
        assertEquals("6222000000000001", text(again, R.id.etYinhangzh));

        click(home, R.id.rl_notice);
        View notices = start(NoticeListActivity.class, next(NoticeListActivity.class)).findViewById(R.id.recyclerView);
        // The notice list fills after the screen starts, so the row count is polled until both
        // notices are present.
        waitFor(() -> rows(notices) == 2);
        assertEquals("系统维护通知 Maintenance tonight", row(notices, 0, R.id.tv_title));

        click(home, R.id.rl_us);
        // The version text is read straight after start, without a wait.
        assertEquals("版本 1.0", text(start(AboutUsActivity.class, next(AboutUsActivity.class)), R.id.tvVersion));
    }
}
