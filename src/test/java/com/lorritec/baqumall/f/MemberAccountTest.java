/*
 * Tests the member module's account flows and provides helpers that `ComplaintTest` reuses.
 * `signIn()` drives `LoginActivity` and waits for the dashboard to show the phone. `register()`
 * fills the registration form under the signed-in member. `type()` focuses a field before setting
 * it. `next()` waits for a given activity's intent. `laidOut()` measures a list so its rows exist
 * as children. The test checks saved credentials, a wrong password, the terms page, one
 * registration, and a change of both passwords. It ends by signing in with each new password.
 */
package com.lorritec.baqumall.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.activity.ChangePassActivity;
import com.lorritec.baqumall.member.activity.ChangePwdActivity;
import com.lorritec.baqumall.member.activity.LoginActivity;
import com.lorritec.baqumall.member.activity.MemberHomeActivity;
import com.lorritec.baqumall.member.activity.RegisterActivity;
import com.lorritec.baqumall.member.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Member sign-in with the saved account, registration under a referrer, changing both passwords. */
public class MemberAccountTest extends AppTest {

    /** Signs in on the member LoginActivity; returns the dashboard it opened, loaded. */
    static MemberHomeActivity signIn(String phone, String password) {
        // The login screen prefills the last account, so the typed values replace whatever is
        // saved.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_psw, password);
        click(login, R.id.btn_login);
        MemberHomeActivity home = start(MemberHomeActivity.class, next(MemberHomeActivity.class));
        // The dashboard has loaded once its name field shows the phone number.
        waitFor(() -> phone.equals(text(home, R.id.tv_name)));
        return home;
    }

    /** Registers a member under the signed-in one from the dashboard, with the SMS code and the terms. */
    static void register(MemberHomeActivity home, String phone) {
        click(home, R.id.rl_register);
        RegisterActivity form = start(RegisterActivity.class, next(RegisterActivity.class));
        // The form prefills the signed-in seeded member's id as the referrer.
        assertEquals("1", text(form, R.id.et_id));  // the referrer: the signed-in member
        // Both password pairs are set to 654321, which the closing `signIn` of the new member
        // relies on.
        for (int id : new int[]{R.id.et_first_password, R.id.et_first_confirm, R.id.et_safe_password, R.id.et_safe_confirm}) {
            type(form, id, "654321");
        }
        type(form, R.id.et_phone, phone);
        click(form, R.id.tv_get_code);
        waitFor(() -> server.lastSmsCode(phone) != null);
        // The code is read from the test server after it is issued, as in the other registration
        // flows.
        type(form, R.id.et_code, server.lastSmsCode(phone));
        ((CheckBox) form.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(form, R.id.btn_release);
        // The toast is read only after the form has moved on to `WebActivity`.
        next(WebActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Focus is set in both the view and the shadow before the text, so app code that checks the
     * current focus sees this field.
     */
    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);  // Robolectric's activity keeps its own focus record
        field.setText(text);
    }

    /** Waits for the app to start this activity and returns its intent. */
    static Intent next(Class<? extends Activity> type) {
        // A one-element array lets the lambda store the intent it found.
        Intent[] next = new Intent[1];
        // An intent with no component, or one for another class, does not end the wait.
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** The text of a view in the row at this position, after laying the list out. */
    static String row(View list, int position, int id) {
        return ((TextView) laidOut(list).getChildAt(position).findViewById(id)).getText().toString();
    }

    static int rows(View list) {
        return laidOut(list).getChildCount();
    }

    /**
     * Measuring exactly 1080×6000 and laying out lets the list create child views for its rows.
     * Only rows that fit in that height become children, so `getChildAt()` can reach nothing
     * beyond them.
     */
    static ViewGroup laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return (ViewGroup) list;
    }

    @Test
    public void signInRegisterAndChangePasswords() {
        MemberHomeActivity home = signIn("13800000000", "123456");
        LoginActivity again = start(LoginActivity.class);
        // The phone and password saved by the sign-in above are prefilled.
        assertEquals("13800000000", text(again, R.id.et_phone_num));
        assertEquals("123456", text(again, R.id.et_psw));
        type(again, R.id.et_psw, "000000");
        click(again, R.id.btn_login);
        // A wrong password leaves the login screen open with the server's message.
        waitFor(() -> "用户名或密码错误:Wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // The terms link works on a freshly opened form, before any field is touched.
        click(home, R.id.rl_register);                                  // the terms, read before any field is touched
        click(start(RegisterActivity.class, next(RegisterActivity.class)), R.id.tv_xieyi);
        next(WebActivity.class);
        register(home, "13900000009");

        click(home, R.id.rl_change_pwd);
        ChangePassActivity menu = start(ChangePassActivity.class, next(ChangePassActivity.class));
        // Each button opens `ChangePwdActivity`; the loop changes the login password and then the
        // safe password from 123456 to 777777.
        for (int button : new int[]{R.id.btn_login_pwd, R.id.btn_login_safe}) {
            click(menu, button);
            ChangePwdActivity form = start(ChangePwdActivity.class, next(ChangePwdActivity.class));
            type(form, R.id.et_yuan, "123456");
            type(form, R.id.et_yiji, "777777");
            type(form, R.id.et_confirm, "777777");
            click(form, R.id.btn_release);
            waitFor(form::isFinishing);
        }
        // The new member signs in with the 654321 set at registration.
        signIn("13900000009", "654321");
        // The seeded member now signs in only with 777777.
        signIn("13800000000", "777777");
    }
}
