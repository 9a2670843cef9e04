/*
 * Drives the mask and border pickers and the ImageEditor stickers they add to stickerFrame. pick
 * opens a picker dialog, clicks one grid cell and returns the newest entry of tempViews, the
 * editor's sticker list, with its bounds refreshed. The tests then touch stickers to check
 * selection, reordering, deletion and dragging. A separate test covers the shape row, which cuts
 * the photo to a shape in maskOverlay.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.editor.ImageEditor;

/**
 * Masks and borders as movable image stickers, and the mask shapes.
 */
public class MasksTest extends EditorTestBase {

    /**
     * Sends one touch of the given action at view coordinates, with down time equal to event time.
     * Each call is a separate event, so a gesture takes several calls.
     */
    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * button opens the dialog, grid is the id of its GridView, and position is the cell clicked.
     */
    static ImageEditor pick(HR_MainEditActivity editor, int button, int grid, int position) {
        editor.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView gridView = dialog.findViewById(grid);
        gridView.performItemClick(null, position, position);
        assertFalse(dialog.isShowing());
        // Runs anything the click posted to the main looper before tempViews is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The newest sticker is the last in tempViews. updateBounds refreshes bounds, which every
        // touch in these tests aims at.
        ImageEditor picked = (ImageEditor) editor.tempViews.get(editor.tempViews.size() - 1);
        picked.updateBounds();
        return picked;
    }

    @Test
    public void pickedMaskAndBorderAreStickersThatSelectMoveForwardAndDelete() throws Exception {
        HR_MainEditActivity editor = openEditor();
        ImageEditor mask = pick(editor, R.id.stickerPickerButton, R.id.gridView, 0);
        // Mask cell 0 must set selectedImageRes to maskIds[0], and border cell 10 must set it to
        // shapeIds[10].
        assertEquals(editor.maskIds.get(0).intValue(), editor.selectedImageRes);
        ImageEditor border = pick(editor, R.id.showStickerDialogButton, R.id.grid_view, 10);
        assertEquals(editor.shapeIds.get(10).intValue(), editor.selectedImageRes);
        assertSame(editor.stickerFrame, mask.getParent());
        assertSame(editor.stickerFrame, border.getParent());
        // After two picks only the most recently added sticker, the border, is in edit mode.
        assertTrue(border.inEdit);
        assertFalse(mask.inEdit);

        // Both sit centred, so the border on top takes a touch in the middle; a touch on the
        // mask alone (through the frame, as a user's touch goes) selects the mask and moves it to
        // the end of tempViews.
        border.setVisibility(View.GONE);
        touch(editor.stickerFrame, MotionEvent.ACTION_DOWN, mask.bounds.centerX(), mask.bounds.centerY());
        touch(editor.stickerFrame, MotionEvent.ACTION_UP, mask.bounds.centerX(), mask.bounds.centerY());
        border.setVisibility(View.VISIBLE);
        assertTrue(mask.inEdit);
        assertFalse(border.inEdit);
        assertSame(mask, editor.currentEditor);
        assertSame(mask, editor.tempViews.get(editor.tempViews.size() - 1));

        // The delete control at the frame's corner removes the sticker from the frame and the list.
        touch(mask, MotionEvent.ACTION_DOWN, mask.bounds.left, mask.bounds.top);
        // A single ACTION_DOWN on the top-left corner is enough to delete; no up event is sent.
        assertFalse(editor.tempViews.contains(mask));
        assertEquals(null, mask.getParent());
        assertTrue(editor.tempViews.contains(border));

        // A drag moves the sticker by as much as the finger.
        float left = border.bounds.left;
        touch(border, MotionEvent.ACTION_DOWN, border.bounds.centerX(), border.bounds.centerY());
        touch(border, MotionEvent.ACTION_MOVE, border.bounds.centerX() + 15, border.bounds.centerY());
        touch(border, MotionEvent.ACTION_UP, border.bounds.centerX() + 15, border.bounds.centerY());
        // bounds is refreshed after the drag, before its left edge is compared: 15 px of finger
        // motion must give 15 px of movement.
        border.updateBounds();
        assertEquals(left + 15, border.bounds.left, 0.01f);
    }

    @Test
    public void touchOutsideTheImageGoesToTheViewsBelow() throws Exception {
        HR_MainEditActivity editor = openEditor();
        ImageEditor mask = pick(editor, R.id.stickerPickerButton, R.id.gridView, 0);
        long t = SystemClock.uptimeMillis();
        // A down 5 px past the bottom-right corner returns false, so the event is not consumed and
        // goes on to the views beneath.
        assertFalse(mask.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, mask.bounds.right + 5, mask.bounds.bottom + 5, 0)));
    }

    @Test
    public void shapeTapShowsThePhotoCutToThatShapeAndRoundPreviewResetsIt() throws Exception {
        HR_MainEditActivity editor = openEditor();
        RecyclerView row = editor.stickerRecycler;
        // The shape row holds 15 items.
        assertEquals(15, row.getAdapter().getItemCount());
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, editor.maskOverlay.getVisibility());
        Bitmap cut = ((BitmapDrawable) editor.maskOverlay.getDrawable()).getBitmap();
        Bitmap photo = picture();
        // Shape 0 is a circle 32 pixels across at the top-left corner.
        assertEquals(photo.getPixel(16, 16), cut.getPixel(16, 16));
        // (16,16) is the circle's centre and (10,20) is about 7.2 px from it, both inside a radius
        // of 16, so both keep the photo's colour. (0,0) and (50,40) lie outside and are fully
        // transparent, 0.
        assertEquals(photo.getPixel(10, 20), cut.getPixel(10, 20));
        assertEquals(0, cut.getPixel(0, 0));
        assertEquals(0, cut.getPixel(50, 40));

        editor.roundPreview.performClick();
        assertEquals(View.GONE, editor.maskOverlay.getVisibility());
        // assertSame: the preview must show the editor's own sourceBitmap object again, not an
        // equal copy.
        assertSame(editor.sourceBitmap, ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap());
    }
}
