/*
 * Checks what the editor shows once it opens on a picture, and what happens when the picture named
 * in its intent cannot be read.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The editor opens with the photo in the preview and, with rounded corners, in roundPreview;
 * a picture that cannot be read closes it.
 */
public class OpenEditorTest extends EditorTestBase {

    @Test
    public void photoShowsInPreviewAndRoundedInRoundPreview() throws Exception {
        HR_MainEditActivity editor = openEditor();
        Bitmap preview = ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
        // Compared pixel by pixel, so the preview must hold the photo at the same size with every
        // colour unchanged.
        assertArrayEquals(pixels(picture()), pixels(preview));

        Bitmap round = ((BitmapDrawable) editor.roundPreview.getDrawable()).getBitmap();
        // >>> 24 takes the alpha byte. 0 at the corner means the rounding cut it away, while the
        // centre (32,24) keeps the photo's colour.
        assertEquals(0, round.getPixel(0, 0) >>> 24);
        assertEquals(picture().getPixel(32, 24), round.getPixel(32, 24));
    }

    @Test
    public void aPictureThatCannotBeReadClosesTheEditorWithAMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HR_MainEditActivity.class);
        // The "image" extra is a file URI string naming a file that is never written, so the
        // picture cannot be read.
        intent.putExtra("image", Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png")).toString());
        HR_MainEditActivity editor = Robolectric.buildActivity(HR_MainEditActivity.class, intent).setup().get();
        // The editor finishes during setup and reports the failure as a toast.
        assertTrue(editor.isFinishing());
        assertEquals("Failed To Open Image", ShadowToast.getTextOfLatestToast());
    }
}
