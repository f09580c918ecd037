package com.lorritec.baqumall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.MemberInfo;
import com.lorritec.baqumall.update.UpdateService;
import com.lorritec.baqumall.utils.webutils.ServerSetting;
import com.lorritec.baqumall.view.fragment.NewClassifyFragment;
import com.lorritec.baqumall.view.fragment.NewHomeFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.MallServer;

/**
 * The host's part for tests: the stand-in server on 127.0.0.1 behind the app's server setting,
 * the update service bound as a device binds it, and waiting for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected static MallServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = MallServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    /** Robolectric hands bindService a null binder unless the host names the service's binder. */
    public static void bindUpdateService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UpdateService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateService.class),
                Robolectric.setupService(UpdateService.class).onBind(intent));
    }

    /**
     * Each test starts as a fresh process: the app's static holder keeps no member, and the tab
     * fragments that the app keeps in static fields, with an earlier test's requests still
     * answering them, are not there yet.
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        AppHolder.getInstance().setMemberInfo(new MemberInfo());
        for (Class<?> tab : new Class<?>[]{NewHomeFragment.class, NewClassifyFragment.class}) {
            Field instance = tab.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Releases ButterKnife's click debouncing, then destroys the test's activities as a device does when a
     * run ends, so that the fragments the app keeps in static fields can be added again.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
        started.clear();
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) {
        bindUpdateService();
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started.add(controller);
        return controller;
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return launch(activity, intent).get();
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    /** Runs the main looper, with the clock, until the condition holds (server replies arrive from io threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
