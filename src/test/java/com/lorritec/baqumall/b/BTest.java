package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.view.activity.LoadingActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;


import org.robolectric.RuntimeEnvironment;

/** Area B's shared steps: the app's start, signing in through LoginActivity, reading a screen. */
abstract class BTest extends AppTest {

    /** The app's start (LoadingActivity resolves the shopping country) up to MainActivity. */
    static MainActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        start(LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent main = started(MainActivity.class);
        return start(MainActivity.class, main);
    }

    /** Waits for the next screen the app starts (past the system's permission requests) and checks its class. */
    static Intent started(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Signs the seeded member in on the LoginActivity that the app opened with this intent. */
    static void signIn(Intent login) {
        LoginActivity a = start(LoginActivity.class, login);
        ((EditText) a.findViewById(R.id.ed_phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.ed_newpassword)).setText("123456");
        click(a, R.id.btn_save);
        waitFor(() -> !TextUtils.isEmpty(AppHolder.getInstance().getMemberInfo().getId()));
        while (nextStarted() != null) {
            // the screens a sign-in opens besides returning (MainActivity when no "type" was asked)
        }
    }

    /** Every text shown under the view, one per line. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                sb.append(((TextView) view).getText()).append('\n');
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    sb.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    /** The deepest view with this id inside a part of the screen that shows the text (a list row's button). */
    static View in(View root, String text, int id) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = in(((ViewGroup) root).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return texts(root).contains(text) ? root.findViewById(id) : null;
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
