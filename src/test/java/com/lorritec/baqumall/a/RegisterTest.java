/*
 * Registers a new phone number the way a scanned invitation opens registration, with telCode
 * filling in the referral code. The test also opens the agreement page, whose WebView must load
 * the agreement from the test server. It then requests an SMS code, sends a spoiled code that the
 * server refuses, then sends the right one. Finally it signs in with the new number and password.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.activity.RegisterActivity;
import com.lorritec.baqumall.view.activity.RegistrationAgreementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends SignedInTest {

    @Test
    public void registerWithSmsCodeAndScannedReferralCodeThenSignIn() {
        // a scanned invitation opens registration with the referrer's code (RichScanActivity)
        RegisterActivity register = start(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("telCode", "1"));
        assertEquals("1", text(register, R.id.ed_referralcode));

        click(register, R.id.zhucexieyi);
        // The agreement screen is started from the Intent the link produced, so its url extra is
        // the one the app chose.
        RegistrationAgreementActivity agreement = start(RegistrationAgreementActivity.class, nextStarted());
        assertEquals(agreement.getString(R.string.registration_agreement), text(agreement, R.id.toolbarTitle));
        String page = shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl(); // from the server setting
        // Only the path of the Intent's url is kept and joined to the test server's address, so
        // the check compares against the page served by the test server.
        assertEquals(server.url() + Uri.parse(agreement.getIntent().getStringExtra("url")).getPath(), page);

        type(register, R.id.ed_phone, "13900000001");
        click(register, R.id.get_code_btn);
        waitFor(() -> server.lastSmsCode("13900000001") != null && ShadowToast.getLatestToast() != null);
        // The toast is checked only after the server has a code for the number, so it reports the
        // send.
        assertEquals(register.getString(R.string.verification_code_success), ShadowToast.getTextOfLatestToast());
        type(register, R.id.ed_newpassword, "654321");
        type(register, R.id.ed_surepassword, "654321");
        // Prefixing "x" spoils the code while keeping everything else valid, so only the code is
        // refused.
        type(register, R.id.ed_code, "x" + server.lastSmsCode("13900000001"));
        click(register, R.id.btn_save);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())); // the server's message, zh part
        assertFalse(register.isFinishing());

        type(register, R.id.ed_code, server.lastSmsCode("13900000001"));
        click(register, R.id.btn_save);
        waitFor(register::isFinishing);
        assertEquals(register.getString(R.string.registration_success), ShadowToast.getTextOfLatestToast());

        signIn("13900000001", "654321");
        // A successful sign-in with the new account stores a user id, which must not be empty.
        assertFalse(Utils.getUserId(register).isEmpty());
    }
}
