package com.lorritec.baqumall;

import static org.robolectric.Shadows.shadowOf;
import android.app.*; import android.content.*; import android.graphics.*; import android.os.Looper; import android.view.*;
import android.widget.TextView; import java.io.*; import java.time.Duration; import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.android.controller.ActivityController; import org.robolectric.annotation.*;

/** Not a test (excluded from `mvn test`): `mvn -q -Pstart test` starts the stand-in server and the app as a launcher would, and dumps the top screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)          // real Skia drawing; default LEGACY: only flat colour fills, no text
@Config(qualifiers = "w360dp-h640dp-xhdpi")      // phone-sized window: 720x1280 px
public class StartApp {
    @Test public void start() throws Exception {
        AppTest.startServer();
        System.out.println("== stand-in server " + AppTest.server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()); // MAIN + LAUNCHER filter
        if (intent == null || intent.resolveActivity(app.getPackageManager()) == null) {
            System.out.println("== " + app.getClass().getName() + " started; no launcher activity in the build yet");
            return;
        }
        ActivityController<? extends Activity> top = launch(intent);
        long t0 = System.currentTimeMillis(), end = t0 + Long.getLong("start.millis", 5000);
        for (long prev = t0, now = t0; now < end; prev = now, now = System.currentTimeMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - prev)); // run due main-thread work; looper
            Thread.sleep(20);                                   // clock follows the wall clock (postDelayed as on a device)
            Intent next = shadowOf(app).getNextStartedActivity();   // startActivity() by any activity since the last look
            if (next != null && next.resolveActivity(app.getPackageManager()) != null) {
                top.pause();                                        // device order: A.onPause, B.onCreate..onResume, A.onStop
                ActivityController<? extends Activity> started = launch(next);
                top.stop();
                if (top.get().isFinishing()) top.destroy();
                top = started;
            }
        }
        View decor = top.get().getWindow().getDecorView();
        System.out.println("== " + top.get().getClass().getName() + " " + decor.getWidth() + "x" + decor.getHeight());
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start/screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        ComponentName c = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        AppTest.bindUpdateService();
        return Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }
}
