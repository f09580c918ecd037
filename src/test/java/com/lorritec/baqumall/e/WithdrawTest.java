/*
 * Withdraws USD end to end. It adds a bank card, opens the distributor page, waits for its data
 * and QR threads, and opens `ApplicationForCashActivity` from it. It then picks the card, enters
 * 100 and confirms once the fee has arrived. The withdrawal is checked in `TransDetailActivity`
 * type 3 and in `PresentRecordActivity`. Finally, with a member id the server does not know, it
 * checks that a refused refresh still stops the spinner.
 */
package com.lorritec.baqumall.e;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.d.PostListsTest;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.MemberInfo;
import com.lorritec.baqumall.d.PublishPostTest;
import com.lorritec.baqumall.view.activity.ApplicationForCashActivity;
import com.lorritec.baqumall.view.activity.BanckCardActivity;
import com.lorritec.baqumall.view.activity.PresentRecordActivity;
import com.lorritec.baqumall.view.activity.TransDetailActivity;
import com.lorritec.baqumall.view.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WithdrawTest extends AppTest {

    @Test
    public void withdrawUsdToTheChosenCardAndSeeItInTheRecords() {
        MainActivity main = MeTabTest.openMeTab();
        BanckCardActivity card = start(BanckCardActivity.class);     // a card to withdraw to
        ((EditText) card.findViewById(R.id.ed_username)).setText("Demo User");
        ((EditText) card.findViewById(R.id.ed_card)).setText("6222000011112222");
        ((EditText) card.findViewById(R.id.tv_banckname)).setText("ICBC");
        click(card, R.id.btn_save);
        waitFor(card::isFinishing);

        View me = main.getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName()).getView();
        me.findViewById(R.id.radio_one).performClick();
        // Waits until the distributor reply has landed and `AppHolder` holds a positive dollar
        // rate, before the withdrawal screen is opened.
        waitFor(() -> "1".equals(MeTabTest.text(me, R.id.tuijianma)) && AppHolder.getInstance().dollarRate > 0);
        // The QR threads write to the Me tab's views, so they must finish before the next screen
        // takes over.
        MeTabTest.qrThreadsDone();
        me.findViewById(R.id.withdrawCash).performClick();
        // `nextStarted()` supplies the intent that the click just started.
        ApplicationForCashActivity cash = start(ApplicationForCashActivity.class, nextStarted());
        // The label is the bank name followed by the last four digits of 6222000011112222.
        waitFor(() -> text(cash, R.id.bank_number).equals("ICBC2222"));

        click(cash, R.id.bank);                                      // pick the card in the list
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // Row 1 is the card, because row 0 is the refresh header.
        PublishPostTest.clickRow(cards, 1);
        assertEquals("ICBC2222", text(cash, R.id.bank_number));

        click(cash, R.id.USD);
        ((EditText) cash.findViewById(R.id.money)).setText("100");
        Dialog[] shown = new Dialog[1];
        // The fee for 100 arrives asynchronously. Each try dismisses the previous dialog, clicks
        // again and reads the new one, until the fee shows 1.00.
        waitFor(() -> {                                              // until the fee for 100 has come back
            if (shown[0] != null) {
                shown[0].dismiss();
            }
            click(cash, R.id.withdrawCash);
            shown[0] = ShadowDialog.getLatestDialog();
            return "1.00".equals(((TextView) shown[0].findViewById(R.id.shouxufei)).getText().toString());
        });
        Dialog confirm = shown[0];
        // The actual amount is 100 minus the 1.00 fee, which is 99.00.
        assertEquals("99.00", ((TextView) confirm.findViewById(R.id.shijijine)).getText().toString());
        confirm.findViewById(R.id.withdrawCash).performClick();
        waitFor(cash::isFinishing);

        TransDetailActivity records = start(TransDetailActivity.class,
                new Intent(cash, TransDetailActivity.class).putExtra("type", 3));
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // This list has no refresh row, so the withdrawal is row 0.
        assertEquals("-100", PostListsTest.rowText(rows, 0, R.id.tv_jifen));

        PresentRecordActivity present = start(PresentRecordActivity.class);
        RecyclerView presented = present.findViewById(R.id.recycler);
        waitFor(() -> presented.getAdapter().getItemCount() == 3);      // refresh row, the withdrawal, load-more row
        assertEquals("-100", PostListsTest.rowText(presented, 1, R.id.tv_jifen));

        // Replacing the member info makes every following request carry id 404.
        AppHolder.getInstance().setMemberInfo(new Gson().fromJson("{\"id\":\"404\"}", MemberInfo.class)); // one the server doesn't know
        LRecyclerView refused = start(PresentRecordActivity.class).findViewById(R.id.recycler);
        refused.forceToRefresh();                                        // a refresh that the server refuses
        // Position 0 is the refresh header. Its height dropping to 0 shows that the refused
        // refresh was ended rather than left spinning.
        View refreshRow = refused.findViewHolderForAdapterPosition(0).itemView;
        waitFor(() -> refreshRow.getLayoutParams().height == 0);        // ends: the spinner goes
    }
}
