/*
 * Covers drawing a sticker into the preview, saving the edited picture as a JPEG, and the share
 * screen that follows. Saving fills ShareData, static fields (filePath, folderName, bitmap) the
 * editor sets and HR_ActShareImage reads. The share screen must therefore be built after a save
 * or, as in the last test, after ShareData.bitmap is set by hand. With a loaded interstitial,
 * moving on waits until main looper time passes.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.regex.Pattern;

import app.editor.ImageEditor;
import share.ShareData;
import stickermodel.TextSticker;

/**
 * A sticker drawn on the photo, and saving and sharing the result.
 */
public class SaveShareTest extends EditorTestBase {

    @Test
    public void pickedStickerIsDrawnOnThePhotoInThePreview() throws Exception {
        HR_MainEditActivity editor = openEditor();
        // The first entry of the sticker preview row draws its sticker straight into the preview
        // bitmap.
        editor.stickerPreviewRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Bitmap preview = ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
        // The first sticker, a red circle, sits in the middle; the corners keep the photo.
        assertEquals(Color.rgb(229, 57, 53), preview.getPixel(32, 24));
        assertEquals(picture().getPixel(0, 0), preview.getPixel(0, 0));
        assertEquals(picture().getPixel(63, 47), preview.getPixel(63, 47));
    }

    @Test
    public void saveWritesAJpegInTheAlbumAndTheShareScreenSendsIt() throws Exception {
        HR_MainEditActivity editor = openEditor();
        editor.findViewById(R.id.save_btn_stkr).performClick();

        File saved = new File(ShareData.filePath);
        // Saved under external storage, in a folder named after app_name. The file name is eight
        // digits, an underscore, six digits and .jpg.
        assertEquals(new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name)), saved.getParentFile());
        assertTrue(Pattern.matches("\\d{8}_\\d{6}\\.jpg", saved.getName()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The width equals stickerFrame's, so the frame with its stickers is what gets written.
        assertEquals(editor.stickerFrame.getWidth(), options.outWidth);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(HR_ActShareImage.class.getName(), next.getComponent().getClassName());
        assertTrue(editor.isFinishing());

        HR_ActShareImage share = Robolectric.buildActivity(HR_ActShareImage.class, next).setup().get();
        assertEquals(ShareData.bitmap, ((BitmapDrawable) share.previewImage.getDrawable()).getBitmap());
        // The expected content URI: the provider authority, "external", the URL-encoded folder
        // name, then the file name.
        Uri provided = Uri.parse("content://com.bravafen.lightcrownphoto.provider/external/"
                + Uri.encode(ShareData.folderName) + "/" + saved.getName());

        share.findViewById(R.id.imgMore).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(provided, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // No such app here: the button says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes starting an activity with no handler fail, so the messaging
        // button takes its not-installed path.
        share.findViewById(R.id.btnWhatapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.next).performClick();
        // next returns to MainActivity and closes the share screen.
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void savedPictureLeavesOutTheBordersFrameAndDeleteControlAfterATextStickerIsTouched() throws Exception {
        HR_MainEditActivity editor = openEditor();
        ImageEditor border = MasksTest.pick(editor, R.id.showStickerDialogButton, R.id.grid_view, 10);
        TextSticker text = TextTest.addText(editor);
        // Tapping the text sticker takes the border out of edit mode before the save.
        TextTest.tap(editor.stickerView, text.getBounds());
        editor.findViewById(R.id.save_btn_stkr).performClick();
        // The picture written as JPEG: the border's own colour where its frame's top edge and its
        // delete control at the corner would be.
        int colour = border.bitmap.getPixel(16, 16);
        // The top edge's midpoint and a point 2 px inside the top-left corner must hold the
        // border's colour, read at (16,16) of its bitmap, not frame or control pixels.
        assertEquals(colour, ShareData.bitmap.getPixel((int) border.bounds.centerX(), (int) border.bounds.top));
        assertEquals(colour, ShareData.bitmap.getPixel((int) border.bounds.left + 2, (int) border.bounds.top + 2));
    }

    @Test
    public void withALoadedInterstitialTheShareScreenAndMainOpenAfterTheAdCloses() throws Exception {
        HR_MainEditActivity editor = openEditor();
        // With the ad marked loaded, save waits: nothing starts until 3 seconds of looper time
        // pass.
        MyApplication.mainInterstitialAd.setLoaded(true);
        editor.findViewById(R.id.save_btn_stkr).performClick();
        assertTrue(new File(ShareData.filePath).exists());
        assertNull(shadowOf(editor).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(HR_ActShareImage.class.getName(), next.getComponent().getClassName());
        assertTrue(editor.isFinishing());

        HR_ActShareImage share = Robolectric.buildActivity(HR_ActShareImage.class, next).setup().get();
        // Set again for the share screen's next button, which waits the same way.
        MyApplication.mainInterstitialAd.setLoaded(true);
        share.findViewById(R.id.next).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void shareScreenBackControlCloses() throws Exception {
        // The share screen reads this static, so it is set before building, with no save.
        ShareData.bitmap = picture();
        // Cleared so only close-guard errors from this screen's launch are looked at.
        ShadowCloseGuard.reset();
        HR_ActShareImage share = Robolectric.buildActivity(HR_ActShareImage.class).setup().get();
        // The background's blur leaves no RenderScript context, allocation or script open.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            // Any open-resource error whose stack mentions renderscript fails the test.
            assertFalse(Log.getStackTraceString(open).contains("renderscript"));
        }
        share.findViewById(R.id.backButton).performClick();
        assertTrue(share.isFinishing());
    }
}
