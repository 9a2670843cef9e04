package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;

/**
 * Job 8: the editor opens with the photo in the preview and, with rounded corners, in roundPreview.
 */
public class OpenEditorTest extends EditorTestBase {

    @Test
    public void photoShowsInPreviewAndRoundedInRoundPreview() throws Exception {
        HR_MainEditActivity editor = openEditor();
        Bitmap preview = ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
        assertArrayEquals(pixels(picture()), pixels(preview));

        Bitmap round = ((BitmapDrawable) editor.roundPreview.getDrawable()).getBitmap();
        assertEquals(0, round.getPixel(0, 0) >>> 24);
        assertEquals(picture().getPixel(32, 24), round.getPixel(32, 24));
    }
}
