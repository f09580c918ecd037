package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.LoginActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Area A's tests: each can sign in through the real LoginActivity. */
public abstract class SignedInTest extends AppTest {

    /** Signs in on LoginActivity opened as a screen that needs a member opens it ("type"="type"). */
    protected static void signIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", "type"));
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_newpassword, password);
        click(login, R.id.btn_save);
        waitFor(login::isFinishing);
    }

    protected static void signIn() {
        signIn("13800000000", "123456");
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A screen kept as a controller, to leave it for another one and come back (onRestart) like a device. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next Intent the app started, checked to open this screen. */
    protected static Intent started(Class<? extends Activity> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen this one started in its place. */
    protected static <T extends Activity> T goTo(ActivityController<?> from, Class<T> type) {
        Intent next = started(type);
        from.pause().stop();
        return start(type, next);
    }

    protected static void back(ActivityController<?> to) {
        to.restart().resume();
    }

    /** Row i of a list, laid out as on screen. */
    protected static View row(ViewGroup list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
