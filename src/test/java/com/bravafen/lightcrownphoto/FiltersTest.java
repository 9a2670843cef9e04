/*
 * Checks the editor's fourteen filter buttons against FilterCatalog, and pins each filter's pixel
 * rule with small inputs. BUTTONS and TYPES are parallel arrays. The button at index k must give
 * the preview TYPES[k] applied to the source, and must show indicator k+1 only. The single-pixel
 * and 3x3 helpers run a filter directly on an ARGB int array, so the colour and neighbourhood
 * tests need no activity.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;

import filter.FilterCatalog;
import filter.FilterCatalog.FilterType;

/**
 * The filter buttons, and the pixel rule of each filter they use.
 */
public class FiltersTest extends EditorTestBase {

    /**
     * Kept in the same order as TYPES, because index k of one pairs with index k of the other;
     * reordering one array alone breaks the first test.
     */
    static final int[] BUTTONS = {R.id.filterMain, R.id.filterAmaro, R.id.filterBranann, R.id.filterEarlybird,
            R.id.filterHefe, R.id.filterHudson, R.id.filterInkwell, R.id.filterLomo, R.id.filterLordkelvin,
            R.id.filterNashville, R.id.filterRise, R.id.filterSierra, R.id.filterSutro, R.id.filterToaster};
    static final FilterType[] TYPES = {FilterType.CONTRAST, FilterType.SEPIA, FilterType.VIGNETTE,
            FilterType.TONE_CURVE, FilterType.SOBEL_EDGE_DETECTION, FilterType.SHARPEN, FilterType.GRAYSCALE,
            FilterType.FILTER_GROUP, FilterType.POSTERIZE, FilterType.INVERT, FilterType.HUE,
            FilterType.MONOCHROME, FilterType.EMBOSS, FilterType.HIGHLIGHT_SHADOW};

    @Test
    public void eachButtonShowsTheSourceWithItsFilterAndOneIndicator() throws Exception {
        HR_MainEditActivity editor = openEditor();
        int[] source = pixels(picture());
        // Each click is compared with the filter applied to the untouched source, so the test
        // expects filters not to stack on one another.
        for (int k = 0; k < BUTTONS.length; k++) {
            editor.findViewById(BUTTONS[k]).performClick();
            Bitmap preview = ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
            // apply takes the pixels with a width and a height, here 64 by 48; the button's name
            // labels a failing comparison.
            assertArrayEquals(TYPES[k].name(), FilterCatalog.createFilter(TYPES[k]).apply(source, 64, 48), pixels(preview));
            // Indicators are found by name, filterIndicator1 to filterIndicator14. Exactly the one
            // numbered k+1 is VISIBLE, and the others are GONE rather than INVISIBLE.
            for (int i = 1; i <= 14; i++) {
                View indicator = editor.findViewById(editor.getResources().getIdentifier("filterIndicator" + i, "id", editor.getPackageName()));
                assertEquals(i == k + 1 ? View.VISIBLE : View.GONE, indicator.getVisibility());
            }
        }
    }

    /**
     * Runs a filter on a 1x1 image, so a colour rule can be read off one pixel.
     */
    static int apply(FilterType type, int pixel) {
        return FilterCatalog.createFilter(type).apply(new int[]{pixel}, 1, 1)[0];
    }

    /**
     * Runs a filter on a 3x3 image given row by row: index 4 is the centre, 0 a corner and 1 the
     * middle of the top row.
     */
    static int[] apply3x3(FilterType type, int[] px) {
        return FilterCatalog.createFilter(type).apply(px, 3, 3);
    }

    @Test
    public void colourRules() {
        // Invert keeps alpha at 128 and turns 10, 20 and 30 into 255 minus each: 245, 235 and 225.
        assertEquals(Color.argb(128, 245, 235, 225), apply(FilterType.INVERT, Color.argb(128, 10, 20, 30)));
        assertEquals(Color.rgb(255, 255, 239), apply(FilterType.SEPIA, Color.WHITE));
        int grey = apply(FilterType.GRAYSCALE, Color.rgb(200, 40, 90));
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // The expected channels are all multiples of 85: 20 gives 0, 100 gives 85 and 240 gives
        // 255.
        assertEquals(Color.rgb(0, 85, 255), apply(FilterType.POSTERIZE, Color.rgb(20, 100, 240)));
        // Contrast 1.5 about 128: 100 -> 86, 200 -> 236.
        assertEquals(Color.rgb(86, 236, 128), apply(FilterType.CONTRAST, Color.rgb(100, 200, 128)));
        // The S-curve keeps the ends and the middle, darkens below it and lightens above it.
        int curved = apply(FilterType.TONE_CURVE, Color.rgb(0, 64, 191));
        // Red at 0 is an end point of the curve, so it must not move.
        assertEquals(0, Color.red(curved));
        assertTrue(Color.green(curved) < 64 && Color.blue(curved) > 191);
        // A quarter turn of hue takes pure red away from red.
        int hue = apply(FilterType.HUE, Color.RED);
        assertTrue(Color.red(hue) < 200 && Color.green(hue) > 0);
        // On white, monochrome leaves a tint with red above green above blue.
        int mono = apply(FilterType.MONOCHROME, Color.WHITE);
        assertTrue(Color.red(mono) > Color.green(mono) && Color.green(mono) > Color.blue(mono));
        // Shadows are lifted, highlights toned down.
        assertTrue(Color.red(apply(FilterType.HIGHLIGHT_SHADOW, Color.BLACK)) > 0);
        assertTrue(Color.red(apply(FilterType.HIGHLIGHT_SHADOW, Color.WHITE)) < 255);
        // The group equals contrast followed by grayscale. Contrast turns 100, 200, 128 into 86,
        // 236, 128, and grayscale of that must equal the group's result.
        int group = apply(FilterType.FILTER_GROUP, Color.rgb(100, 200, 128));
        assertEquals(apply(FilterType.GRAYSCALE, Color.rgb(86, 236, 128)), group);
        // Types without a rule of their own leave the pixels as they are.
        assertEquals(Color.rgb(1, 2, 3), apply(FilterType.I_AMARO, Color.rgb(1, 2, 3)));
    }

    @Test
    public void neighbourhoodRules() {
        int[] flat = new int[9];
        java.util.Arrays.fill(flat, Color.rgb(90, 90, 90));
        // On a flat grey patch, sharpen and emboss change nothing, and the edge filter finds no
        // step, so the centre is black.
        assertArrayEquals(flat, apply3x3(FilterType.SHARPEN, flat));
        assertArrayEquals(flat, apply3x3(FilterType.EMBOSS, flat));
        assertEquals(Color.BLACK, apply3x3(FilterType.SOBEL_EDGE_DETECTION, flat)[4]);

        // A bright middle pixel: sharpen raises it further, the edge filter finds the step.
        int[] spot = flat.clone();
        spot[4] = Color.rgb(120, 120, 120);
        // The expected 240 equals 5 × 120 − 4 × 90.
        assertEquals(Color.rgb(240, 240, 240), apply3x3(FilterType.SHARPEN, spot)[4]);
        // Index 1 lies next to the bright centre, so its edge response is above zero.
        assertTrue(Color.red(apply3x3(FilterType.SOBEL_EDGE_DETECTION, spot)[1]) > 0);

        int[] white = new int[9];
        java.util.Arrays.fill(white, Color.WHITE);
        // On an all-white 3x3 image the centre keeps full brightness, while the corner is darkened
        // all the way to black.
        int[] vignette = apply3x3(FilterType.VIGNETTE, white);
        assertEquals(Color.WHITE, vignette[4]);
        assertEquals(Color.BLACK, vignette[0]);
    }
}
