/*
 * Drives the home screen's toolbar into the customer-service contact screen and checks which
 * contact details it lists.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertTrue;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.ContactServiceActivity;

import org.junit.Test;

public class ServiceTest extends BTest {

    /** The home toolbar's service icon lists the customer-service contacts. */
    @Test
    public void contacts() {
        MainActivity main = home();
        click(main, R.id.toolbarMenu);
        ContactServiceActivity service = start(ContactServiceActivity.class, started(ContactServiceActivity.class));
        // The wait polls until the phone heading shows, so the checks below read the screen after
        // it has filled in.
        waitFor(() -> texts(service).contains("客服电话"));
        String shown = texts(service);
        // The assertion message is the whole screen text, so a failure shows what was listed
        // instead.
        assertTrue(shown, shown.contains("400-000-0000") && shown.contains("微信\n") && shown.contains("service@shop.example"));
    }
}
