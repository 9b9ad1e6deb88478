package com.mirilia.runtime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The start command (see README): Robolectric plays Android's part. It starts the manifest's
 * launcher Activity as a launcher would and moves the main looper's clock on, a second at a time,
 * for -Dseconds (60 by default), printing the program's log as it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Resolves the launcher Activity through PackageManager and takes it to resumed.
     */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * For the tests: the shown view under root whose text holds text, or null.
     */
    public static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * For the tests: how often tag has logged exactly msg.
     */
    public static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        int seconds = Integer.parseInt(System.getProperty("seconds", "60"));
        for (int i = 1; i <= seconds; i++) {
            idle(1000);
            System.out.println("---- " + i + " s");
        }
    }
}
