/*
 * Starts the PayPal SDK service and launches its payment screen for a single sale. register()
 * starts the service with the configuration, pay() opens the payment activity, and unRegister()
 * stops the service. The outcome comes back to the activity's onActivityResult under
 * REQUEST_CODE_PAYMENT. One static PayPalConfiguration is shared by all instances and sent with
 * both intents.
 */
package com.lorritec.baqumall.utils.pay.paypal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;

public class PayPalUtil {

    private Context context;
    public static final int REQUEST_CODE_PAYMENT = 1;
    private static final String CONFIG_ENVIRONMENT = PayPalConfiguration.ENVIRONMENT_NO_NETWORK;
    // note that these credentials will differ between live & sandbox environments.
    private static final String CONFIG_CLIENT_ID = "credentials from developer.paypal.com";

    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(CONFIG_ENVIRONMENT)
            .clientId(CONFIG_CLIENT_ID);

    /**
     * Replaces the configuration for every instance, but only register() and pay() calls made
     * afterwards see it, because each reads the field when it runs.
     */
    public static void setConfig(PayPalConfiguration payPalConfiguration){
        config = payPalConfiguration;
    }

    private String  money;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    private String currency;

    /**
     * pay() casts this context to Activity, so it must be an Activity for a payment to start.
     */
    public PayPalUtil(Context context){
        this.context = context;
    }

    public void register(){
        Intent intent = new Intent(context, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        context.startService(intent);
    }

    public void unRegister(){
        context.stopService(new Intent(context, PayPalService.class));
    }

    public void pay(){
        PayPalPayment thingToBuy = getThingToBuy(PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * money must be a decimal string such as "19.99". new BigDecimal throws NumberFormatException
     * for anything else, and NullPointerException if setMoney was never called.
     */
    private PayPalPayment getThingToBuy(String paymentIntent) {
        return new PayPalPayment(new BigDecimal(money), currency, "演示店铺", paymentIntent);
    }
}
