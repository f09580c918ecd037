/*
 * Registers two referrals from one member and follows them through three lists. The unpaid
 * downline shows both. In the pending-activation list the first is activated and the rest deleted.
 * The referral list then holds only the activated one. Each list fills after its screen starts, so
 * its row count is polled before any row is read.
 */
package com.lorritec.baqumall.f;

import static com.lorritec.baqumall.f.MemberAccountTest.laidOut;
import static com.lorritec.baqumall.f.MemberAccountTest.next;
import static com.lorritec.baqumall.f.MemberAccountTest.register;
import static com.lorritec.baqumall.f.MemberAccountTest.row;
import static com.lorritec.baqumall.f.MemberAccountTest.rows;
import static com.lorritec.baqumall.f.MemberAccountTest.signIn;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.activity.MemberHomeActivity;
import com.lorritec.baqumall.member.activity.RecommendActivity;
import com.lorritec.baqumall.member.activity.UncompletedUserListActivity;
import com.lorritec.baqumall.member.activity.WeiJihuoActivity;

import org.junit.Test;

/** Referrals, activating one and deleting all unactivated accounts, the downline that has not paid. */
public class ReferralTest extends AppTest {

    @Test
    public void referralsAreListedActivatedAndDeleted() {
        MemberHomeActivity home = signIn("13800000000", "123456");
        register(home, "13900000001");
        register(home, "13900000002");

        click(home, R.id.rl_uncompleted);
        View unpaid = start(UncompletedUserListActivity.class, next(UncompletedUserListActivity.class)).findViewById(R.id.recyclerView);
        waitFor(() -> rows(unpaid) == 2);
        // Row 1 holds the second registered phone, so this list keeps the order of registration.
        assertEquals("手机号：13900000002", row(unpaid, 1, R.id.tv_phone));

        click(home, R.id.rl_active_account);
        WeiJihuoActivity pending = start(WeiJihuoActivity.class, next(WeiJihuoActivity.class));
        View accounts = pending.findViewById(R.id.recyclerView);
        waitFor(() -> rows(accounts) == 2);
        // Activating the first row removes it from the pending list, which leaves 13900000002 as
        // the only row.
        laidOut(accounts).getChildAt(0).findViewById(R.id.tv_jihuo).performClick();
        waitFor(() -> rows(accounts) == 1);
        assertEquals("13900000002", row(accounts, 0, R.id.tv_name));
        // Deleting clears every remaining unactivated account, so the count must drop from 1 to 0.
        click(pending, R.id.ll_delete);
        waitFor(() -> rows(accounts) == 0);

        click(home, R.id.ll_tuijian_guanxi);
        View referrals = start(RecommendActivity.class, next(RecommendActivity.class)).findViewById(R.id.recyclerView);
        // The deleted account no longer appears, so the one row left is the activated 13900000001,
        // marked 已激活.
        waitFor(() -> rows(referrals) == 1);
        assertEquals("手机号：13900000001", row(referrals, 0, R.id.tv_phone));
        assertEquals("已激活", row(referrals, 0, R.id.tv_state));
    }
}
