/*
 * Pays an unpaid order from the order list with the PayPal SDK and checks that the server records
 * it. Robolectric does not launch the activities an app starts, so the test plays the device. It
 * binds the SDK's service, builds each SDK screen from the intent its caller sent by using
 * forResult, and then hands each finished screen's result to its caller with returnResult. The
 * returns run innermost first, from login back to PayActivity, in the order the screens finish.
 */
package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.OrderListActivity;
import com.lorritec.baqumall.view.activity.PayActivity;
import com.lorritec.baqumall.view.activity.PaySuccessActivity;
import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;
import com.paypal.android.sdk.payments.PaymentMethodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PayTest extends Shopper {

    @Test
    public void unpaidOrderPaidWithPayPalThenPaySuccessOpensTheOrders() throws ClassNotFoundException {
        JsonObject order = order(false);
        openSignedIn();
        OrderListActivity list = orders("1");
        rows(list, 1).get(0).performClick(); // "To pay"
        PayActivity pay = start(PayActivity.class, started(PayActivity.class));
        assertEquals(order.get("orderNum").getAsString(), text(pay, R.id.payOrderNum));
        // The amount shows in yuan until the dollar box is ticked; ticking it converts the same
        // ¥99 to $14.36.
        assertEquals("￥99.00", text(pay, R.id.payStillPayNum));
        click(pay, R.id.payTheDollarCb);
        assertEquals("$14.36", text(pay, R.id.payStillPayNum));
        // Done after PayActivity has started the service and before any SDK screen is built.
        bindPayPalService();
        click(pay, R.id.payPayPalCb);
        click(pay, R.id.payBtn);

        // PayPal's screens on the SDK's no-network environment (its views carry the SDK's own ids)
        Intent toPayment = started(PaymentActivity.class);
        Activity payment = forResult(pay, toPayment);
        Intent toMethod = started(PaymentMethodActivity.class);
        Activity method = forResult(payment, toMethod);
        method.findViewById(42044).performClick(); // "Pay with PayPal"
        Intent toConfirm = started(PaymentConfirmActivity.class);
        Activity confirm = forResult(method, toConfirm);
        Intent toLogin = started(LoginActivity.class);
        Activity login = forResult(confirm, toLogin);
        ((TextView) login.findViewById(43020)).setText("buyer@shop.example");
        ((TextView) login.findViewById(43021)).setText("secret11");
        login.findViewById(43022).performClick(); // "Log In"
        // The login result goes back to the confirm screen first, and its Pay button becomes
        // enabled only after that.
        returnResult(login, confirm, toLogin);
        waitFor(() -> confirm.findViewById(43001).isEnabled()); // "Pay", once the payment is set up
        confirm.findViewById(43001).performClick();
        returnResult(confirm, method, toConfirm);
        returnResult(method, payment, toMethod);
        // The last result reaches PayActivity, which then starts the success screen read below.
        returnResult(payment, pay, toPayment);

        PaySuccessActivity success = start(PaySuccessActivity.class, started(PaySuccessActivity.class));
        JsonObject paid = serverOrder(order.get("id").getAsString());
        // After payment the server shows the order at status 2.
        assertEquals("2", paid.get("status").getAsString());
        assertEquals("3", paid.get("payMent").getAsString()); // PayPal
        click(success, R.id.paySuccessCheckOrder);
        assertEquals("", started(OrderListActivity.class).getStringExtra("typeo"));
    }

    /** The device binds PayPal's service (started by PayActivity) for the SDK's screens. */
    private static void bindPayPalService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        // Started services are drained in order until PayPal's appears. If none does, service
        // becomes null and the loop throws a NullPointerException.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!PayPalService.class.getName().equals(service.getComponent().getClassName()));
        // The service is created and given one start command before its binder is taken.
        PayPalService running = Robolectric.buildService(PayPalService.class, service).create().startCommand(0, 1).get();
        // Later bindService calls for this component receive that binder, which connects the SDK's
        // screens to the running service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PayPalService.class), running.onBind(service));
    }

    /** Runs a screen started with startActivityForResult, as the device does (it knows its caller). */
    @SuppressWarnings("unchecked")
    private static Activity forResult(Activity caller, Intent intent) throws ClassNotFoundException {
        // The screen class is read from the intent's component, so any SDK screen can be built
        // from the intent its caller sent.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        // Set before setup, so the screen already sees its caller while it is being created.
        shadowOf(screen.get()).setCallingActivity(caller.getComponentName());
        return screen.setup().get();
    }

    /** Once a screen finishes, the device hands its result to the screen that started it. */
    private static void returnResult(Activity from, Activity to, Intent startedWith) {
        // Waiting for the screen to finish makes the result code and intent read next final.
        waitFor(from::isFinishing);
        shadowOf(to).receiveResult(startedWith, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
