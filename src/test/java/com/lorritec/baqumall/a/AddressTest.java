/*
 * Runs the shipping-address list through its whole cycle for a signed-in member. Two addresses are
 * added through the two add buttons, the second is made default, it is edited with a country
 * picked from a popup, and then the other is deleted. Each add or edit reaches AddressActivity
 * from the list, which is kept as a controller. goTo stops the list, and back restarts it, before
 * its rows are read. Rows are read through row, which forces a layout first.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.AddressActivity;
import com.lorritec.baqumall.view.activity.TakeOverAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends SignedInTest {

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        signIn();
        ActivityController<TakeOverAddressActivity> screen = open(TakeOverAddressActivity.class);
        TakeOverAddressActivity list = screen.get();
        ListView rows = list.findViewById(R.id.listview);
        add(screen, R.id.rl_bottom, "张三", "广州天河路1号");
        waitFor(() -> rows.getAdapter().getCount() == 1);
        add(screen, R.id.jia, "李四", "深圳南山路2号"); // the "+" adds too
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("张三", text(row(rows, 0), R.id.tv_name)); // the first one added is the default
        assertEquals("默认地址", text(row(rows, 0), R.id.cb_default_address));

        row(rows, 1).findViewById(R.id.cb_default_address).performClick();
        // Making the second address default moves it to row 0, so the test waits for its name
        // there before checking the toast and both labels.
        waitFor(() -> "李四".equals(text(row(rows, 0), R.id.tv_name)));
        assertEquals("默认地址设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("默认地址", text(row(rows, 0), R.id.cb_default_address));
        assertEquals("设为默认", text(row(rows, 1), R.id.cb_default_address));

        row(rows, 0).findViewById(R.id.iv_edit).performClick();
        AddressActivity edit = goTo(screen, AddressActivity.class);
        assertEquals("李四", text(edit, R.id.ed_contact));
        type(edit, R.id.ed_adress, "深圳福田路3号");
        click(edit, R.id.tv_county);
        // The country picker is a popup window rather than a view inside the activity, so its
        // RecyclerView is taken from the latest popup that Robolectric recorded. The wait for
        // three items covers the list loading.
        RecyclerView countries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getItemCount() == 3);
        // Row 1 of the three countries is 美国, as the tv_county check below shows.
        row(countries, 1).performClick();
        assertEquals("美国", text(edit, R.id.tv_county));
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        back(screen);
        // The edited address is the default one, so its new text appears in row 0 once the list
        // has resumed.
        waitFor(() -> "深圳福田路3号".equals(text(row(rows, 0), R.id.tv_addr)));
        row(rows, 0).findViewById(R.id.iv_edit).performClick();
        AddressActivity again = goTo(screen, AddressActivity.class);
        waitFor(() -> "美国".equals(text(again, R.id.tv_county))); // the picked country was kept
        // The form is closed without saving, and the list is brought back so the delete step
        // starts from it.
        again.finish();
        back(screen);

        // After the default switch, row 1 holds 张三. Deleting it leaves only 李四.
        row(rows, 1).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("地址删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", text(row(rows, 0), R.id.tv_name));
    }

    /** Adds an address through the bottom bar or its "+". */
    private static void add(ActivityController<TakeOverAddressActivity> screen, int button, String name, String address) {
        // screen.get() is the list screen; its button starts AddressActivity, which goTo checks
        // before stopping the list.
        click(screen.get(), button);
        AddressActivity add = goTo(screen, AddressActivity.class);
        type(add, R.id.ed_contact, name);
        type(add, R.id.ed_phone, "13900000000");
        type(add, R.id.mailbox, "510000");
        type(add, R.id.ed_adress, address);
        click(add, R.id.btn_save);
        // The save is finished only once the form is finishing, and only then is the list
        // restarted; the callers' count waits run after that restart.
        waitFor(add::isFinishing);
        back(screen);
    }
}
