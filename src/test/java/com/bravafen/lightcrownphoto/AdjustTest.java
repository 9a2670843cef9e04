/*
 * Drives the editor's adjust panel through Robolectric. After the size tab is opened, each of the
 * four labels must show only its own bar, and moving that bar must put the ColorFilters matrix for
 * its value on the preview image. Further tests cover the vibration at a bar's midpoint, the track
 * drawn by a CustomSeekBar made in code, and the arithmetic of ColorFilters.matrix and hueMatrix
 * on the 4×5 colour matrix.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

import com.bravafen.lightcrownphoto.Adjust.CustomSeekBar;

import filter.ColorFilters;

/**
 * The four adjust labels and bars, and the colour matrix they rest on.
 */
public class AdjustTest extends EditorTestBase {

    /**
     * Reads the 20 floats of a colour filter's matrix row by row, with each row's offset in its
     * fifth column. The filter must be a ColorMatrixColorFilter.
     */
    static float[] matrixOf(Object filter) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) filter).getColorMatrix(matrix);
        return matrix.getArray();
    }

    /** Drags the bar's thumb to the given share of its width and lets go. */
    static void drag(SeekBar bar, float share) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The point stays inside the padding: with width 200 and 16 px padding on each side, share
        // 0.75 gives 16 + 0.75 × 168 = 142.
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Down, move and up land on one point, 10 ms apart, so the bar sees a full press and
        // release there.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void eachLabelShowsItsBarWhoseFilterLandsOnThePreviewAndWhoseValueIsKept() throws Exception {
        HR_MainEditActivity editor = openEditor();
        editor.findViewById(R.id.sizeTab).performClick();
        int dark = editor.getResources().getColor(R.color.colorThemeDark);
        int white = editor.getResources().getColor(R.color.white);
        TextView[] labels = {editor.textSizeLabel, editor.strokeLabel, editor.rotationLabel, editor.curvatureLabel};
        SeekBar[] bars = {editor.textSizeSeekBar, editor.strokeSeekBar, editor.rotationSeekBar, editor.curvatureSeekBar};
        // Progress 75: brightness, contrast, hue and saturation 25.
        float[][] expected = {
                ColorFilters.matrix(25, 0, 1, 1).getArray(), ColorFilters.matrix(0, 25, 0, 1).getArray(),
                ColorFilters.matrix(0, 0, 0, 25).getArray(), ColorFilters.matrix(0, 0, 25, 1).getArray()};
        for (int k = 0; k < 4; k++) {
            labels[k].performClick();
            // Runs the work the click posted to the main thread before visibility and colours are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 4; i++) {
                assertEquals(i == k ? View.VISIBLE : View.GONE, bars[i].getVisibility());
                assertEquals(i == k ? dark : white, labels[i].getCurrentTextColor());
            }
            // The highlighted label stays readable on its row.
            assertNotEquals(dark, ((ColorDrawable) ((View) labels[k].getParent()).getBackground()).getColor());
            drag(bars[k], 0.75f);
            assertEquals(75, bars[k].getProgress());
            // Compared with a tolerance of 0.001 because the matrix is built from floats.
            assertArrayEquals(expected[k], matrixOf(editor.previewImage.getColorFilter()), 0.001f);
        }
        // These are checked after the loop, so each value must survive switching to the later
        // labels.
        assertEquals(75, editor.textSizeValue);
        assertEquals(75, editor.strokeValue);
        assertEquals(75, editor.rotationValue);
        assertEquals(75, editor.curvatureValue);
    }

    @Test
    public void theMidpointVibratesAndTheTextSizeBarStepsByOneAroundIt() throws Exception {
        HR_MainEditActivity editor = openEditor();
        editor.findViewById(R.id.textSizeLabel).performClick();
        // The expected first argument is progress minus 50: 51 gives 1, and 49 gives -1.
        editor.textSizeSeekBar.setProgress(51);
        assertArrayEquals(ColorFilters.matrix(1, 0, 1, 1).getArray(), matrixOf(editor.previewImage.getColorFilter()), 0.001f);
        editor.textSizeSeekBar.setProgress(49);
        assertArrayEquals(ColorFilters.matrix(-1, 0, 1, 1).getArray(), matrixOf(editor.previewImage.getColorFilter()), 0.001f);
        editor.textSizeSeekBar.setProgress(50);
        // Landing on 50 must vibrate for 100 ms, as read from the shadow vibrator.
        assertEquals(100, shadowOf((Vibrator) editor.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertArrayEquals(ColorFilters.matrix(0, 0, 1, 1).getArray(), matrixOf(editor.previewImage.getColorFilter()), 0.001f);
    }

    @Test
    public void aBarMadeInCodeDrawsItsTrackToo() throws Exception {
        HR_MainEditActivity editor = openEditor();
        // Built with only a context, so no layout attributes reach it.
        CustomSeekBar bar = new CustomSeekBar(editor);
        bar.setProgress(25);
        // The layout gives the 200×40 size that the draw below uses. Its centre column is x = 100,
        // so x = 80 lies left of the centre.
        bar.layout(0, 0, 200, 40);
        Bitmap drawn = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // The red bar left of the centre shows through the platform's translucent track.
        int pixel = drawn.getPixel(80, 20);
        assertTrue(Color.red(pixel) > 2 * Color.green(pixel));
    }

    @Test
    public void colourMatrixRules() {
        // All-zero arguments and a full 360-degree hue turn must both give the identity matrix.
        assertArrayEquals(new ColorMatrix().getArray(), ColorFilters.matrix(0, 0, 0, 0).getArray(), 0.0001f);
        assertArrayEquals(new ColorMatrix().getArray(), ColorFilters.hueMatrix(360).getArray(), 0.0001f);
        float[] m = ColorFilters.matrix(20, 0, 0, 0).getArray();
        // Index 4 is the red row's offset, so brightness 20 adds 20 to red.
        assertEquals(20, m[4], 0.0001f);
        // Contrast +50 scales by 1.5 about 128, so the offset is -64.
        m = ColorFilters.matrix(0, 50, 0, 0).getArray();
        assertEquals(1.5f, m[0], 0.0001f);
        assertEquals(-64, m[4], 0.0001f);
        // Saturation -100 gives every channel the same luminance row.
        m = ColorFilters.matrix(0, 0, -100, 0).getArray();
        // Indices 0–2 are the red row's weights and 5–7 the green row's; equal rows send the same
        // value to both channels.
        assertArrayEquals(new float[]{m[0], m[1], m[2]}, new float[]{m[5], m[6], m[7]}, 0.0001f);
        // Hue turns keep grey grey: each row sums to 1.
        m = ColorFilters.hueMatrix(90).getArray();
        assertEquals(1, m[0] + m[1] + m[2], 0.001f);
        assertEquals(1, m[5] + m[6] + m[7], 0.001f);
    }
}
