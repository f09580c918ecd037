/*
 * Resets a forgotten password from LoginActivity, then changes it from MyAccountActivity. Both
 * routes open ChangePassWordActivity, whose toolbar title tells the two modes apart, and both go
 * through newPassword with an SMS code read back from the test server. Signing in with each new
 * password proves it took effect.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.ChangePassWordActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.MyAccountActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends SignedInTest {

    @Test
    public void resetAForgottenPasswordThenChangeItWithSmsCodes() {
        ActivityController<LoginActivity> login = open(LoginActivity.class);
        click(login.get(), R.id.forget_password);
        ChangePassWordActivity reset = goTo(login, ChangePassWordActivity.class);
        assertEquals(reset.getString(R.string.reset_password), text(reset, R.id.toolbarTitle));
        newPassword(reset, "111111");
        assertEquals("密码已重置:Password reset", ShadowToast.getTextOfLatestToast());
        // After a reset, the screen starts LoginActivity again.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // This sign-in also gives MyAccountActivity a member to open with.
        signIn("13800000000", "111111");

        ActivityController<MyAccountActivity> account = open(MyAccountActivity.class);
        click(account.get(), R.id.rela_password);
        ChangePassWordActivity change = goTo(account, ChangePassWordActivity.class);
        assertEquals(change.getString(R.string.change_password), text(change, R.id.toolbarTitle));
        newPassword(change, "222222");
        assertEquals("密码修改成功:Password changed", ShadowToast.getTextOfLatestToast());
        signIn("13800000000", "222222");
    }

    private static void newPassword(ChangePassWordActivity screen, String password) {
        type(screen, R.id.ed_phone, "13800000000");
        click(screen, R.id.get_code_btn);
        // The disabled button shows a code went out, so lastSmsCode has one for this number by the
        // next line.
        waitFor(() -> !screen.findViewById(R.id.get_code_btn).isEnabled()); // the code is sent: the resend countdown runs
        type(screen, R.id.ed_code, server.lastSmsCode("13800000000"));
        type(screen, R.id.ed_newpassword, password);
        type(screen, R.id.ed_surepassword, password);
        click(screen, R.id.btn_save);
        // Waiting until the screen is finishing ensures the server accepted the change before the
        // caller checks the toast and signs in.
        waitFor(screen::isFinishing);
    }
}
