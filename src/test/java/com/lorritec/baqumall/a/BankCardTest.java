/*
 * Runs the same cycle as the address test, but for bank cards. Two cards are added through the
 * bottom bar and the 添加银行卡 button, the second is made default, its bank name is edited, and the
 * other card is deleted. BanckCardActivity is the form. It is reached from the list with goTo and
 * left with back, so the list has resumed before its rows are checked.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.BanckCardActivity;
import com.lorritec.baqumall.view.activity.TakeBanckCardActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BankCardTest extends SignedInTest {

    @Test
    public void cardsAreAddedEditedMadeDefaultAndDeleted() {
        signIn();
        ActivityController<TakeBanckCardActivity> screen = open(TakeBanckCardActivity.class);
        ListView rows = screen.get().findViewById(R.id.listview);
        add(screen, R.id.rl_bottom, "张三", "6222000011112222", "工商银行");
        waitFor(() -> rows.getAdapter().getCount() == 1);
        add(screen, R.id.btn_addAddress, "李四", "6222000033334444", "建设银行"); // the "添加银行卡" button adds too
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("张三", text(row(rows, 0), R.id.tv_name)); // the first one added is the default
        assertEquals("默认银行卡", text(row(rows, 0), R.id.cb_default_address));

        // Ticking the second row makes 李四's card the default and moves it to row 0.
        row(rows, 1).findViewById(R.id.cb_default_address).performClick();
        waitFor(() -> "李四".equals(text(row(rows, 0), R.id.tv_name)));
        assertEquals("默认银行卡设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("设为默认", text(row(rows, 1), R.id.cb_default_address));

        row(rows, 0).findViewById(R.id.iv_edit).performClick();
        BanckCardActivity edit = goTo(screen, BanckCardActivity.class);
        // The form opens already filled with the card number of the row being edited.
        assertEquals("6222000033334444", text(edit, R.id.ed_card));
        type(edit, R.id.tv_banckname, "招商银行");
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        back(screen);
        // A card row shows its bank name in the tv_addr view, the same id the address rows use.
        waitFor(() -> "招商银行".equals(text(row(rows, 0), R.id.tv_addr)));

        // Row 1 now holds 张三's card, so deleting it leaves 李四's card alone.
        row(rows, 1).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("银行卡删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", text(row(rows, 0), R.id.tv_name));
    }

    /** Adds a card through the bottom bar or its "添加银行卡" button. */
    private static void add(ActivityController<TakeBanckCardActivity> screen, int button, String name, String card, String bank) {
        click(screen.get(), button);
        BanckCardActivity add = goTo(screen, BanckCardActivity.class);
        type(add, R.id.ed_username, name);
        type(add, R.id.ed_card, card);
        type(add, R.id.tv_banckname, bank);
        click(add, R.id.btn_save);
        // Waiting until the form is finishing ensures the save has gone through before the list
        // restarts and its count is checked.
        waitFor(add::isFinishing);
        back(screen);
    }
}
