/*
 * Follows a picture from MainActivity's picker through the uCrop screen to the editor, and covers
 * two ways that chain stops early. openPicker grants the write permission, clicks the pick button
 * and returns the request the click started. Each result is fed back to MainActivity with
 * receiveResult, and its reply is read as the next started activity. The crop screen really runs
 * on the intent MainActivity built, so its written output or error result is what MainActivity
 * receives.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Pick and crop, with the error paths MainActivity handles.
 */
public class PickAndCropTest extends EditorTestBase {
    /**
     * The one permission the pick button asks for.
     */
    static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** With the permission granted, the pic button opens the picker; returns its request. */
    static ShadowActivity.IntentForResult openPicker(MainActivity main) {
        // Granted before the click; without it the click requests the permission instead of
        // opening the picker, as the first test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        main.picImageView.performClick();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void pickedPictureGoesThroughTheCropScreenToTheEditor() throws Exception {
        MainActivity main = main();
        // No native ad loads here, so the fallback layout shows instead.
        assertEquals(View.GONE, main.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nativeAdFailLayout).getVisibility());

        // Not yet granted, so the click only requests the write permission, with request code 3.
        main.picImageView.performClick();
        assertArrayEquals(WRITE, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);

        ShadowActivity.IntentForResult picker = openPicker(main);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        Uri picked = write(picture(), "picked.png");
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // The crop is started for a result with request code 69. Its input is the picked URI and
        // its output is crop.jpg in the cache directory.
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(picked, crop.intent.getParcelableExtra(UCropActivity.INPUT_URI));
        Uri output = crop.intent.getParcelableExtra(UCropActivity.OUTPUT_URI);
        assertEquals(Uri.fromFile(new File(main.getCacheDir(), "crop.jpg")), output);

        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, which gives type and size without decoding pixels; the crop must
        // have written a JPEG 64 pixels wide.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(64, options.outWidth);

        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(HR_MainEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the output URI as the string extra "image", and MainActivity closes.
        assertEquals(output.toString(), edit.getStringExtra("image"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pickerOkWithoutDataSaysErrorAndCloses() {
        MainActivity main = main();
        // RESULT_OK with a null data intent, so there is no URI to crop.
        shadowOf(main).receiveResult(openPicker(main).intent, Activity.RESULT_OK, null);
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedCropShowsTheCropScreensError() {
        MainActivity main = main();
        // Never written, so the crop screen cannot read its input and returns RESULT_ERROR.
        Uri missing = Uri.fromFile(new File(main.getCacheDir(), "missing.png"));
        shadowOf(main).receiveResult(openPicker(main).intent, Activity.RESULT_OK, new Intent().setData(missing));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals(UCropActivity.RESULT_ERROR, shadowOf(cropScreen).getResultCode());

        Intent result = shadowOf(cropScreen).getResultIntent();
        // Drops the crop start still queued from before, so the null check below sees only what
        // the error result starts.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(crop, UCropActivity.RESULT_ERROR, result);
        // The toast text is the message of the Throwable the crop screen put in its ERROR extra.
        // MainActivity starts nothing and stays open.
        assertEquals(((Throwable) result.getSerializableExtra(UCropActivity.ERROR)).getMessage(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
