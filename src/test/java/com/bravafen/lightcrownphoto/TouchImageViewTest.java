/*
 * Checks TouchImageView's fit, pan and zoom limits by reading its matrix values after synthetic
 * touches. After an exact measure, the image is fitted and centred. Drags then keep content
 * smaller than the view fixed on that axis, and keep content larger than the view from leaving a
 * gap at its edges. The pinch helpers spread two pointers about (200, 200) in four move steps, and
 * zoom stays between 1 and 3. fixTransAxis and dragTransAxis are also called directly with numbers
 * that pin down the clamping rule.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The album viewer's pan and zoom limits.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static float[] values(TouchImageView view) {
        float[] v = new float[9];
        view.matrix.getValues(v);
        return v;
    }

    @Test
    public void fitsCentredPansOnlyWhenZoomedAndNeverPastTheEdges() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        // Measured once before the image arrives, then again at the same size.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // A 200x100 bitmap in a 100x100 view scales by 0.5 to 100x50, which leaves (100 - 50) / 2
        // = 25 above it. The asserts below read those values back.
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(0.5f, values(view)[Matrix.MSCALE_X], 0.001f);
        assertEquals(25f, values(view)[Matrix.MTRANS_Y], 0.001f);
        assertEquals(50f, view.contentHeight, 0.001f);

        // At the fitted size the picture cannot be dragged.
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        // The 100x50 content fits the 100x100 view on both axes, so dragTransAxis gives no
        // movement.
        touch(view, MotionEvent.ACTION_MOVE, 80, 80);
        touch(view, MotionEvent.ACTION_UP, 80, 80);
        assertEquals(0f, values(view)[Matrix.MTRANS_X], 0.001f);
        assertEquals(25f, values(view)[Matrix.MTRANS_Y], 0.001f);

        // Zoomed 3 times it is 300x150: it pans, but only as far as its edges.
        view.currentZoom = 3;
        // Scaling by 3 about (50, 50) takes x to 0*3 + 50*(1-3) = -100 and y to 25*3 - 100 = -25.
        // Both are inside the allowed ranges of [-200, 0] and [-50, 0], so fixTrans leaves them
        // alone.
        view.matrix.postScale(3, 3, 50, 50);
        view.fixTrans();
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 60, 40);
        touch(view, MotionEvent.ACTION_UP, 60, 40);
        // The drag of (+10, -10) moves the translation from (-100, -25) to (-90, -35).
        assertEquals(-90f, values(view)[Matrix.MTRANS_X], 0.001f);
        assertEquals(-35f, values(view)[Matrix.MTRANS_Y], 0.001f);
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 500, -500);
        touch(view, MotionEvent.ACTION_UP, 500, -500);
        // A drag of (+450, -550) is clamped: x stops at 0, where the left edge touches, and y
        // stops at 100 - 150 = -50.
        assertEquals(0f, values(view)[Matrix.MTRANS_X], 0.001f);
        assertEquals(-50f, values(view)[Matrix.MTRANS_Y], 0.001f);
    }

    /**
     * A separate clock for the pinch events, advanced 20 ms per event.
     */
    static long time = 1000;

    /** Two fingers at the given distance apart, about (200, 200). */
    static void pinch(View view, int action, float distance) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
        a.x = 200 - distance / 2;
        b.x = 200 + distance / 2;
        a.y = b.y = 200;
        long t = SystemClock.uptimeMillis() + (time += 20);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static void pinchFromTo(View view, float from, float to) {
        // The first finger goes down where the left pointer of the pinch will start, so both
        // pointers agree on its position.
        touch(view, MotionEvent.ACTION_DOWN, 200 - from / 2, 200);
        pinch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from);
        for (int step = 1; step <= 4; step++) {
            // The span changes in four even steps; for example, going from 200 to 360 passes
            // through 240, 280, 320 and 360.
            pinch(view, MotionEvent.ACTION_MOVE, from + (to - from) * step / 4);
        }
        pinch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to);
    }

    @Test
    public void pinchZoomStopsAtOneAndThree() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Fingers must start further apart than the platform's minimum scaling span.
        pinchFromTo(view, 200, 360);
        assertTrue(view.currentZoom > 1.2f && view.currentZoom < 3);
        pinchFromTo(view, 200, 900);
        // A spread of 4.5x starting from the current zoom is capped at 3. The 400 px bitmap fits a
        // 400 px view at scale 1, so the matrix scale equals the zoom.
        assertEquals(3f, view.currentZoom, 0.001f);
        assertEquals(3f, values(view)[Matrix.MSCALE_X], 0.001f);
        pinchFromTo(view, 900, 200);
        // Shrinking to 200/900 of the span stops at the floor of 1.
        assertEquals(1f, view.currentZoom, 0.001f);
        assertEquals(1f, values(view)[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void shiftRulesKeepContentInsideOrCoveringTheView() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        // Content of 1500 in a view of 1000 allows translations in [-500, 0]. So 40 is shifted by
        // -40, -600 by +100, and -200 by nothing.
        assertEquals(-40f, view.fixTransAxis(40, 1000, 1500), 0);
        assertEquals(100f, view.fixTransAxis(-600, 1000, 1500), 0);
        assertEquals(0f, view.fixTransAxis(-200, 1000, 1500), 0);
        // Content of 500 in a view of 1000 must stay inside [0, 500]. So -10 is shifted by +10,
        // and 600 by -100.
        assertEquals(10f, view.fixTransAxis(-10, 1000, 500), 0);
        assertEquals(-100f, view.fixTransAxis(600, 1000, 500), 0);
        // A drag moves nothing while the content is no larger than the view. At 1001 against 1000,
        // the full delta of 30 passes through.
        assertEquals(0f, view.dragTransAxis(30, 1000, 1000), 0);
        assertEquals(30f, view.dragTransAxis(30, 1000, 1001), 0);
    }

    @Test
    public void aTouchThatBarelyMovesIsAClick() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        boolean[] clicked = {false};
        view.setOnClickListener(v -> clicked[0] = true);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // A movement of 2 px by 1 px between down and up still counts as a click.
        touch(view, MotionEvent.ACTION_UP, 102, 101);
        assertTrue(clicked[0]);
    }
}
