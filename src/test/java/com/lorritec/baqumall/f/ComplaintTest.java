/*
 * Files a complaint as the seeded member and checks the title toast on an empty submit. It hands
 * the add screen's RESULT_OK back to `ComplaintManageActivity`, which then lists the complaint.
 * Opening that row leads to a `WebActivity` titled with it. It reuses `MemberAccountTest`'s
 * helpers for sign-in, typing, started intents and laid-out rows.
 */
package com.lorritec.baqumall.f;

import static com.lorritec.baqumall.f.MemberAccountTest.laidOut;
import static com.lorritec.baqumall.f.MemberAccountTest.next;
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
import com.lorritec.baqumall.member.activity.MemberHomeActivity;
import com.lorritec.baqumall.member.activity.WebActivity;
import com.lorritec.baqumall.member.activity.complaint.ComplaintAddActivity;
import com.lorritec.baqumall.member.activity.complaint.ComplaintManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** File a complaint, see it listed, open it. */
public class ComplaintTest extends AppTest {

    @Test
    public void complaintIsFiledListedAndOpened() {
        MemberHomeActivity home = signIn("13800000000", "123456");
        click(home, R.id.ll_complaint);
        // `next()` waits until the app starts this activity, so the manager is built from the
        // app's own intent.
        ComplaintManageActivity manage = start(ComplaintManageActivity.class, next(ComplaintManageActivity.class));
        manage.getSubTitle().performClick();  // 添加
        // The same request intent is kept so the result can be handed back against it.
        Intent request = next(ComplaintAddActivity.class);
        ComplaintAddActivity add = start(ComplaintAddActivity.class, request);
        // With nothing typed, the title check comes first.
        click(add, R.id.btn_submit);                                    // nothing typed, no field focused yet
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_title, "未收到付款");
        type(add, R.id.et_note, "The payer has not paid for two days");
        click(add, R.id.btn_submit);
        waitFor(add::isFinishing);
        // The add screen reports success through its result code.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric does not deliver results between activities on its own, so the result is
        // passed to the manager here, which triggers its reload.
        shadowOf(manage).receiveResult(request, Activity.RESULT_OK, null);
        View list = manage.findViewById(R.id.recyclerView);
        // The list reloads asynchronously. `rows()` lays it out each time so new children appear.
        waitFor(() -> rows(list) == 1);
        assertEquals("未收到付款", row(list, 0, R.id.tv_name));
        // Clicking the first laid-out row opens the complaint page.
        laidOut(list).getChildAt(0).performClick();
        WebActivity page = start(WebActivity.class, next(WebActivity.class));
        assertEquals("未收到付款", page.getToolbarTitle().getText().toString());
    }
}
