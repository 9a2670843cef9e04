/*
 * Drives the start screen and its exit screen under Robolectric by clicking the app's own views,
 * then reads back what the shadows recorded: started intents, permission requests, dialogs and
 * toasts. The helpers build a started activity, answer a permission request through the activity's
 * dispatch path, open the rating dialog with the back key, and tap the smile rating at a chosen
 * fraction of its width. The interstitial ad and its progress dialog are reached through static
 * fields of MyApplication, so a test can set them up before the activity starts. Started intents
 * come off the shadow's queue in order, so each read takes the next intent not yet seen.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bravafen.lightcrownphoto.SplashExit.HR_BackActivity;
import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Start editing, rate and more apps, and leaving through the rate dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The one permission the first option asks for. Both the request check and every simulated
     * answer use it, so the request and its answers name the same permission.
     */
    static final String[] READ = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Answers the permission request as the system does, through the activity's dispatch. */
    static void answer(android.app.Activity activity, int requestCode, String[] permissions, int result) {
        // Only one result is built, so this helper suits single-permission requests such as READ.
        // The names and results must line up index by index for the dispatch to read them.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // The dispatch method is not public, so it is reached by reflection. This lets the answer
        // reach the activity's permission callback by the same route a system reply takes.
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }

    static HR_StartActivity start() {
        // setup() runs create, start, post-create, resume and visible, so the views are attached
        // and their click listeners are in place before a test clicks.
        return Robolectric.buildActivity(HR_StartActivity.class).setup().get();
    }

    static void assertOpened(String url, HR_StartActivity activity) {
        // Reading the intent also removes it from the queue. If nothing was started, the next line
        // fails with a NullPointerException rather than an assertion message.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void firstOptionAsksForStorageAndOpensMainOnceGranted() {
        HR_StartActivity activity = start();
        // No banner loads here, so the fallback layout shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_adv).getVisibility());
        // The permission is not granted, so the click goes down the request path instead of
        // opening the editor.
        activity.firstOption.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(READ, asked.requestedPermissions);

        // After a plain denial the system may ask again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ[0], true);
        // A denial while rationale is still allowed makes the activity ask again. The newly
        // recorded request is therefore a different object from the first.
        answer(activity, 1, READ, PackageManager.PERMISSION_DENIED);
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        // Each request opens the system's permission screen.
        shadowOf(activity).getNextStartedActivity();
        // The first read above discards the first request's screen; this read checks the screen
        // opened by the second request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else was started, so the denial itself opened no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Denied for good ("don't ask again"): no new request, which the system would deny at once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ[0], false);
        // Take the latest request before the final denial, to prove that no later request replaces
        // it.
        asked = shadowOf(activity).getLastRequestedPermission();
        answer(activity, 1, READ, PackageManager.PERMISSION_DENIED);
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());

        // Once the permission is granted, MainActivity opens for a result with request code 512,
        // and not through a plain start.
        answer(activity, 1, READ, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult main = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), main.intent.getComponent().getClassName());
        assertEquals(512, main.requestCode);
    }

    @Test
    public void withALoadedInterstitialMainOpensOnlyAfterTheAdCloses() {
        // The permission is granted before the activity starts, so the click skips the request
        // path entirely.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // The activity reads this static field, so the interstitial must be marked loaded before
        // start() runs.
        MyApplication.mainInterstitialAd.setLoaded(true);
        HR_StartActivity activity = start();
        activity.firstOption.performClick();
        // With an ad ready, the click shows the progress dialog and starts nothing yet.
        assertTrue(MyApplication.adProgressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advancing the main looper by 3 seconds runs the delayed work. InterstitialAd.show()
        // clears the loaded flag, so the check below shows that the ad was shown before
        // MainActivity started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(MyApplication.adProgressDialog.isShowing());
        assertFalse(MyApplication.mainInterstitialAd.isAdLoaded());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateAndMoreAppsOpenTheStoreWithNetworkAndToastWithout() {
        HR_StartActivity activity = start();
        activity.secondOption.performClick();
        // Robolectric reports an active network by default, so both store links open without any
        // setup.
        assertOpened("market://details?id=com.bravafen.lightcrownphoto", activity);
        activity.thirdOption.performClick();
        assertOpened("market://search?q=pub:" + MyApplication.developerName, activity);

        // A null active network stands for no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.secondOption.performClick();
        activity.thirdOption.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast count covers the whole test, so 2 also shows that the two clicks with a
        // network raised no toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    static Dialog rateDialog(HR_StartActivity activity) {
        // Back opens the rating dialog instead of finishing the activity. Idling the looper lets
        // any posted work that shows the dialog run first.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        return dialog;
    }

    static void rate(Dialog dialog, float share) {
        View smiles = dialog.findViewById(R.id.smile_rating);
        long t = SystemClock.uptimeMillis();
        // Down and up land at the same x, a fraction of the rating view's laid-out width. For
        // example, with a 400 px wide view, a share of 0.9 touches at x = 360, y = 5.
        smiles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, smiles.getWidth() * share, 5, 0));
        smiles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, smiles.getWidth() * share, 5, 0));
    }

    @Test
    public void backAsksForARatingThatRatesOrLeaves() {
        HR_StartActivity activity = start();
        Dialog dialog = rateDialog(activity);
        // A touch near the right end (0.9 of the width) opens the store page.
        rate(dialog, 0.9f);
        assertOpened("market://details?id=com.bravafen.lightcrownphoto", activity);
        // A touch near the left end (0.3 of the width) opens nothing and thanks the user with a
        // toast.
        rate(dialog, 0.3f);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Thanks for your rating", ShadowToast.getTextOfLatestToast());

        // The rate button both closes the dialog and opens the store page.
        dialog.findViewById(R.id.btn_rate).performClick();
        assertFalse(dialog.isShowing());
        assertOpened("market://details?id=com.bravafen.lightcrownphoto", activity);

        // A fresh dialog is needed because the rate button closed the first one.
        dialog = rateDialog(activity);
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());
        // Choosing later opens the exit screen and finishes the start screen.
        assertEquals(HR_BackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitScreenIgnoresTheBackKeyAndItsBackControlLeaves() {
        HR_BackActivity exit = Robolectric.buildActivity(HR_BackActivity.class).setup().get();
        // The exit screen keeps running on the back key; only its own back control finishes it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.backButton.performClick();
        assertTrue(exit.isFinishing());
    }
}
