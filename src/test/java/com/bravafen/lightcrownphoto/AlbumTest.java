/*
 * Tests the creations album through Robolectric. Pictures are written as JPEGs, with chosen
 * modification times, into a folder under external storage named by the app_name string, and
 * AlbumeActivity is opened with storage reported as mounted. The tests cover the toast when there
 * is no storage, the empty view, the main screen's route to the album, the newest-first listing
 * with its viewer, share and delete dialogs, and thumbnail halving.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The album of creations, and viewing, sharing and deleting one.
 */
public class AlbumTest extends EditorTestBase {

    static File album() {
        File dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        return dir;
    }

    static File save(String name, long modified, int width, int height) throws Exception {
        File file = new File(album(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap of the requested size at JPEG quality 90; only its size and its file
            // time matter to the tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream is closed, since writing would replace it; the newest-first test
        // relies on these times.
        file.setLastModified(modified);
        return file;
    }

    static AlbumeActivity open() {
        // Must come before the activity is built, because the album checks storage while it
        // starts; the toast test runs without this.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AlbumeActivity album = Robolectric.buildActivity(AlbumeActivity.class).setup().get();
        // Runs the loading work posted to the main thread so that the grid and the empty view are
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    @Test
    public void withoutExternalStorageTheAlbumSaysSo() {
        // open() is not used here, so storage is never set to mounted.
        Robolectric.buildActivity(AlbumeActivity.class).setup();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creationsButtonOpensTheAlbumWhichShowsTheEmptyViewWithNoPictures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.allImagesView.performClick();
        // Robolectric records the started intent without launching it, so the album is opened
        // separately below.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumeActivity.class.getName(), next.getComponent().getClassName());

        AlbumeActivity album = open();
        assertEquals(View.VISIBLE, AlbumeActivity.emptyView.getVisibility());
        assertEquals(0, album.gridView.getAdapter().getCount());
        assertEquals("No creations yet", ((TextView) AlbumeActivity.emptyView.getChildAt(0)).getText().toString());
    }

    @Test
    public void anAlbumThatCannotBeListedShowsTheEmptyView() throws Exception {
        // A plain file where the album folder belongs: it can be neither made nor listed.
        File album = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // The parent folder is made first so that the plain file can be created.
        album.getParentFile().mkdirs();
        new FileOutputStream(album).close();
        AlbumeActivity activity = open();
        assertEquals(View.VISIBLE, AlbumeActivity.emptyView.getVisibility());
        assertEquals(0, activity.gridView.getAdapter().getCount());
    }

    @Test
    public void withALoadedInterstitialTheAlbumOpensAfterTheAdCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyApplication.mainInterstitialAd.setLoaded(true);
        main.allImagesView.performClick();
        // While the ad is loaded, nothing starts at the click; the album start appears only after
        // the main looper has run 3 seconds of delayed work.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(AlbumeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumListsSavedPicturesNewestFirstAndACellViewsSharesAndDeletesOne() throws Exception {
        // The modification times are 1.0e12 and 1.1e12 ms: the larger belongs to newer, which must
        // be item 0.
        File older = save("20260101_100000.jpg", 1_000_000_000_000L, 40, 30);
        File newer = save("20260102_100000.jpg", 1_100_000_000_000L, 40, 30);
        AlbumeActivity album = open();
        assertEquals(View.GONE, AlbumeActivity.emptyView.getVisibility());
        assertEquals(2, album.gridView.getAdapter().getCount());
        assertEquals(newer.getAbsolutePath(), album.gridView.getAdapter().getItem(0));
        assertEquals(older.getAbsolutePath(), album.gridView.getAdapter().getItem(1));
        assertNotNull(album.gridView.getChildAt(0));

        // Position 0, the newer picture, opens the viewer dialog.
        album.gridView.performItemClick(null, 0, 0);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertNotNull(((TouchImageView) viewer.findViewById(R.id.dialogimage)).getDrawable());

        viewer.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream uri is the provider path to the newer file, with the folder name passed
        // through Uri.encode so that characters such as spaces in app_name are escaped.
        assertEquals(Uri.parse("content://com.bravafen.lightcrownphoto.provider/external/"
                + Uri.encode(album().getName()) + "/" + newer.getName()), send.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete image?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        // Cancel only closes the confirmation, and the file stays.
        confirm.findViewById(R.id.btn_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(newer.exists());

        viewer.findViewById(R.id.delete).performClick();
        confirm = ShadowDialog.getLatestDialog();
        // OK deletes the file, and the grid drops to the older picture alone.
        confirm.findViewById(R.id.btn_ok).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(newer.exists());
        assertEquals(1, album.gridView.getAdapter().getCount());
        assertEquals(older.getAbsolutePath(), album.gridView.getAdapter().getItem(0));

        // After the deletion, next is expected to close the viewer.
        viewer.findViewById(R.id.next).performClick();
        assertFalse(viewer.isShowing());
    }

    @Test
    public void thumbnailsHalveWhileBothSidesStayAtLeast390() throws Exception {
        AlbumeActivity album = open();
        Bitmap big = album.decodeScaledBitmap(save("big.jpg", 1, 1600, 1200));
        // 1600×1200 halves once to 800×600; halving again would give 300 on the short side, which
        // is below 390.
        assertEquals(800, big.getWidth());
        assertEquals(600, big.getHeight());
        // 700 halved would be 350, below 390, so this picture keeps its size; a missing file gives
        // null.
        assertEquals(700, album.decodeScaledBitmap(save("small.jpg", 1, 700, 700)).getWidth());
        assertNull(album.decodeScaledBitmap(new File(album(), "missing.jpg")));
    }
}
