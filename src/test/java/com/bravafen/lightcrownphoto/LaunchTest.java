/*
 * Starts the app the way the launcher does and follows the splash screen to the start screen. The
 * launcher activity is found from the package's launch intent rather than named, so it follows
 * whatever the manifest declares. Main looper time is advanced by hand to pin when the splash
 * hands over. printViews then writes the start screen's view tree to standard output.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Launch; also the README's start command, which prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherSplashOpensStartScreenAfterFiveSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Taken before setup, so the 4900 ms below are counted from the splash's creation.
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // font5.ttf is a monospaced font: narrow and wide letters take the same room.
        TextView text = splash.findViewById(R.id.splash_text);
        // Equal widths for four narrow and four wide letters show the splash text uses a
        // monospaced face.
        assertEquals(text.getPaint().measureText("iiii"), text.getPaint().measureText("WWWW"), 0.01f);

        // Idles to 4.9 s after creation, when nothing may have started yet. 200 ms more (5.1 s)
        // must bring the start screen, so the handover lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 4900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HR_StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The start screen is built from the exact intent the splash sent, so any extras it
        // carries reach it.
        Activity start = Robolectric.buildActivity(HR_StartActivity.class, next).setup().get();
        System.out.println("Screen: " + start.getClass().getSimpleName());
        printViews(start.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    /**
     * Walks the tree depth first and prints one line per view that has an id: class name, id entry
     * name, and "(hidden)" unless VISIBLE. Views without an id are skipped, but their children are
     * still walked, each level two spaces deeper.
     */
    static void printViews(View view, String indent) {
        if (view.getId() != View.NO_ID) {
            System.out.println(indent + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId())
                    + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
