/*
 * Exercises text stickers in the editor that EditorTestBase.openEditor opens: adding them, editing
 * by double tap, restyling from the panels, and touches on the sticker view that drag, pinch-zoom
 * and delete. The touch helpers share one clock that moves 50 ms per event, so two taps in a row
 * count as a double tap, while adding 1000 ms keeps them apart. pickInRow clicks a panel button,
 * idles the main looper so the row binds, then clicks a swatch inside one view holder. The last
 * test builds a TextSticker on its own to check how its size follows the text and how contains
 * maps points through its matrix.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.textstyle.TextPresets;
import stickermodel.TextSticker;

/**
 * Text stickers, and the sticker view's touch handling and the text layout they rest on.
 */
public class TextTest extends EditorTestBase {

    /**
     * Shared across the tests in this class and never reset; only the gaps between events matter.
     */
    static long time = 1000;

    static void touch(View view, int action, float x, float y) {
        // Each event is 50 ms after the one before it, so a tap's down and up are 50 ms apart, and
        // the next tap starts 50 ms after that.
        long t = SystemClock.uptimeMillis() + (time += 50);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void tap(View view, RectF bounds) {
        touch(view, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
        touch(view, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY());
    }

    static TextSticker addText(HR_MainEditActivity editor) {
        editor.findViewById(R.id.addStickerButton).performClick();
        // Idle so that any posted work from adding the sticker runs before the current sticker is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (TextSticker) editor.stickerView.getCurrentSticker();
    }

    /** Opens a panel with the app's own button, then taps the item's swatch in that panel's row. */
    static void pickInRow(HR_MainEditActivity editor, int panelButton, RecyclerView row, int position, int swatch) {
        editor.findViewById(panelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // the looper is idled first.
        row.findViewHolderForAdapterPosition(position).itemView.findViewById(swatch).performClick();
        // Making the text menu visible after every pick means each call starts from the same panel
        // state, whatever the panel button switched.
        editor.textMenuPanel.setVisibility(View.VISIBLE);
    }

    @Test
    public void newTextStickerIsEditedByDoubleTapAndStyledByThePanels() throws Exception {
        HR_MainEditActivity editor = openEditor();
        TextSticker sticker = addText(editor);
        assertEquals("Double taps to edit !", sticker.text);
        // Laid out in the font it is drawn with, so its frame holds the whole text.
        assertTrue(sticker.textPaint.measureText(sticker.text) <= sticker.layout.getWidth());
        assertEquals(View.VISIBLE, editor.textMenuPanel.getVisibility());

        // Two taps 50 ms apart on the sticker count as a double tap and open the edit dialog.
        tap(editor.stickerView, sticker.getBounds());
        tap(editor.stickerView, sticker.getBounds());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The input field and the button that confirms the edit are found by raw numeric ids.
        EditText input = dialog.findViewById(2131296386);
        assertEquals("Double taps to edit !", input.getText().toString());
        input.setText("Hello");
        dialog.findViewById(2131296326).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hello", sticker.text);

        // Each call pairs a panel button with a row. Here, position 3 in filterRecycler sets
        // textColorIndex to 3 and the paint colour to the fourth default colour item.
        pickInRow(editor, R.id.alignCenterButton, editor.filterRecycler, 3, 2131296438);
        assertEquals(3, sticker.textColorIndex);
        assertEquals(editor.getResources().getColor(TextPresets.getDefaultColorItems().get(3).colorRes), sticker.textPaint.getColor());

        pickInRow(editor, R.id.textBackgroundPanel, editor.textStyleRecycler, 2, 2131296432);
        assertEquals(2, sticker.fontIndex);

        pickInRow(editor, R.id.strokeTab, editor.shadowRecycler, 4, 2131296438);
        assertEquals(4, sticker.shadowColorIndex);
        // The shadow colour comes from getColorItems, not from the default colour list used for
        // the text.
        assertEquals(editor.getResources().getColor(TextPresets.getColorItems().get(4).colorRes), sticker.textPaint.getShadowLayerColor());

        pickInRow(editor, R.id.textRotatePanel, editor.neonRecycler, 5, 2131296438);
        assertEquals(5, sticker.neonColorIndex);
        // Picking a neon colour sets the paint's shadow-layer radius to 8.
        assertEquals(8f, sticker.textPaint.getShadowLayerRadius(), 0f);

        // The buttons and alignments are paired by index: the left button gives centre, the right
        // button gives normal, and the justify button gives opposite.
        int[] buttons = {R.id.alignLeftButton, R.id.alignRightButton, R.id.alignJustifyButton};
        Layout.Alignment[] alignments = {Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_OPPOSITE};
        for (int i = 0; i < 3; i++) {
            editor.findViewById(buttons[i]).performClick();
            assertEquals(alignments[i], sticker.layout.getAlignment());
        }
    }

    @Test
    public void doubleTapFillsTheDialogWithTheTappedStickersOwnText() throws Exception {
        HR_MainEditActivity editor = openEditor();
        TextSticker first = addText(editor);
        TextSticker second = addText(editor);
        // The second lands on the first; drag it below.
        RectF start = second.getBounds();
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        touch(editor.stickerView, MotionEvent.ACTION_MOVE, start.centerX(), start.bottom + start.height());
        touch(editor.stickerView, MotionEvent.ACTION_UP, start.centerX(), start.bottom + start.height());
        String[] typed = {"Hello", "World"};
        TextSticker[] stickers = {first, second};
        for (int i = 0; i < 2; i++) {
            tap(editor.stickerView, stickers[i].getBounds());
            tap(editor.stickerView, stickers[i].getBounds());
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText input = dialog.findViewById(2131296386);
            // Both dialogs open with the default text, not the text typed a moment earlier, so
            // each dialog is filled from the sticker that was tapped.
            assertEquals("Double taps to edit !", input.getText().toString());
            input.setText(typed[i]);
            dialog.findViewById(2131296326).performClick();
        }
        assertEquals("Hello", first.text);
        assertEquals("World", second.text);
    }

    @Test
    public void savingTextWithNoTextStickerOnlyClosesTheDialog() throws Exception {
        HR_MainEditActivity editor = openEditor();
        // Opening the dialog directly leaves no text sticker current, so saving has nothing to
        // write the text into.
        editor.showTextEditDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(2131296386)).setText("Lost");
        dialog.findViewById(2131296326).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, editor.stickerView.getStickerCount());
        assertNull(editor.currentTextSticker);
    }

    @Test
    public void stickerViewDragsZoomsDeletesAndPassesOtherTouchesOn() throws Exception {
        HR_MainEditActivity editor = openEditor();
        TextSticker sticker = addText(editor);
        View view = editor.stickerView;
        RectF start = sticker.getBounds();

        // A tap outside every sticker is not the view's.
        long t = SystemClock.uptimeMillis();
        // A false return means the view does not take a touch that misses every sticker, so it can
        // pass on to views beneath.
        assertFalse(view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0)));

        // A drag moves the sticker, and the editor follows its centre.
        touch(view, MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        // A drag of (30, 10) moves the frame's left edge by exactly 30.
        touch(view, MotionEvent.ACTION_MOVE, start.centerX() + 30, start.centerY() + 10);
        touch(view, MotionEvent.ACTION_UP, start.centerX() + 30, start.centerY() + 10);
        RectF moved = sticker.getBounds();
        assertEquals(start.left + 30, moved.left, 0.01f);
        assertEquals(moved.centerX(), editor.stickerCenter.x, 0.01f);

        // Two fingers spreading to twice their distance zoom it to twice its size.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        float cx = moved.centerX(), cy = moved.centerY();
        // The first finger goes down at the centre. The second finger then joins with the two 20
        // px apart; they spread to 40 px, and the second finger lifts, giving a 2x zoom.
        pinch(view, ids, MotionEvent.ACTION_DOWN, 1, cx, cy, cx, cy);
        pinch(view, ids, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx - 10, cy, cx + 10, cy);
        pinch(view, ids, MotionEvent.ACTION_MOVE, 2, cx - 20, cy, cx + 20, cy);
        pinch(view, ids, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx - 20, cy, cx + 20, cy);
        assertEquals(moved.width() * 2, sticker.getBounds().width(), 0.5f);

        // The delete control at the frame's corner removes the current sticker.
        RectF bounds = sticker.getBounds();
        // An up event first ends any touch still held after the pinch, so the next down starts a
        // new gesture.
        touch(view, MotionEvent.ACTION_UP, 0, 0);
        // A press on the frame's top-left corner deletes the sticker, leaving none current.
        touch(view, MotionEvent.ACTION_DOWN, bounds.left, bounds.top);
        assertEquals(0, editor.stickerView.getStickerCount());
        assertNull(editor.stickerView.getCurrentSticker());
    }

    static void pinch(View view, MotionEvent.PointerProperties[] ids, int action, int count, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
        a.x = x0;
        a.y = y0;
        b.x = x1;
        b.y = y1;
        long t = SystemClock.uptimeMillis() + (time += 50);
        // count says how many entries of the arrays the event uses, so with count 1 only the first
        // pointer is sent. The zeros and ones are meta and button state, x and y precision,
        // device, edge flags, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, count, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void singleTapSwitchesToTheTextPanelsAndSlowTapsAreNoDoubleTap() throws Exception {
        HR_MainEditActivity editor = openEditor();
        TextSticker sticker = addText(editor);
        // Switching to the main tool panel first means the single tap must be what brings the text
        // panel back.
        editor.switchPanel(editor.textMenuPanel, editor.mainToolPanel);
        tap(editor.stickerView, sticker.getBounds());
        assertEquals(View.VISIBLE, editor.textMenuPanel.getVisibility());
        // Adding 1000 ms puts the second tap too far after the first, so no edit dialog appears.
        time += 1000;
        tap(editor.stickerView, sticker.getBounds());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void textLayoutGrowsWithItsText() {
        TextSticker sticker = new TextSticker(org.robolectric.RuntimeEnvironment.getApplication());
        sticker.text = "ab";
        sticker.updateLayout();
        // Record the width and height of "ab" to compare against longer and two-line text.
        int narrow = sticker.getWidth(), oneLine = sticker.getHeight();
        sticker.text = "abcdef";
        sticker.updateLayout();
        assertTrue(sticker.getWidth() > narrow);
        sticker.text = "ab\nab";
        sticker.updateLayout();
        // A second line of the same text keeps the widest line's width but makes the layout
        // taller.
        assertEquals(narrow, sticker.getWidth());
        assertTrue(sticker.getHeight() > oneLine);
        sticker.matrix.setTranslate(100, 50);
        // After a translation of (100, 50), the centre of the laid-out box falls inside the
        // sticker, while (99, 50) lies just left of its left edge.
        assertTrue(sticker.contains(100 + narrow / 2f, 50 + sticker.getHeight() / 2f));
        assertFalse(sticker.contains(99, 50));
    }
}
