/*
 * Transfers 10 points from the seeded member to a freshly registered one, then checks that the
 * points screen's records list shows the outgoing entry. CapitalManageActivity starts the transfer
 * screen for a result. The transfer's result code is therefore handed back by hand before the list
 * is read.
 */
package com.lorritec.baqumall.f;

import static com.lorritec.baqumall.f.MemberAccountTest.next;
import static com.lorritec.baqumall.f.MemberAccountTest.register;
import static com.lorritec.baqumall.f.MemberAccountTest.row;
import static com.lorritec.baqumall.f.MemberAccountTest.rows;
import static com.lorritec.baqumall.f.MemberAccountTest.signIn;
import static com.lorritec.baqumall.f.MemberAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.activity.AssignmentActivity;
import com.lorritec.baqumall.member.activity.CapitalManageActivity;
import com.lorritec.baqumall.member.activity.MemberHomeActivity;

import org.junit.Test;

/** Transfer points to another member; the wallet records list it. */
public class WalletTest extends AppTest {

    @Test
    public void pointsTransferIsRecorded() {
        MemberHomeActivity home = signIn("13800000000", "123456");
        register(home, "13900000003");
        click(home, R.id.tv_bi_manage);
        CapitalManageActivity points = start(CapitalManageActivity.class, next(CapitalManageActivity.class));
        points.getSubTitle().performClick();  // 转让
        // The request intent is kept so the transfer's result can be returned against this same
        // request.
        Intent request = next(AssignmentActivity.class);
        AssignmentActivity transfer = start(AssignmentActivity.class, request);
        type(transfer, R.id.et_username, "13900000003");
        type(transfer, R.id.et_price, "10");
        click(transfer, R.id.btn);
        waitFor(transfer::isFinishing);

        // Only the result code goes back, with no data intent; after that the records list is
        // expected to hold exactly one row.
        shadowOf(points).receiveResult(request, shadowOf(transfer).getResultCode(), null);
        View list = points.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        assertEquals("代付积分转出", row(list, 0, R.id.tv_type));
        // The outgoing amount is shown signed, as -10 for a transfer of 10.
        assertEquals("-10", row(list, 0, R.id.tv_price));
    }
}
