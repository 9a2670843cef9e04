/*
 * createFilter maps each FilterType to a Filter that reads a packed ARGB array of width times
 * height pixels in row order and returns a new array of the same length. The filters are built
 * from a few helpers: matrix for colour matrices, perChannel for curves on one channel value,
 * convolve and sobel for 3x3 neighbourhoods, and plain per-pixel functions. Each helper writes
 * through argb, which rounds and clamps every channel to 0..255.
 */
package filter;

import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's photo filters. Each filter computes new ARGB pixels from the old ones; types with no
 * rule of their own leave the pixels as they are.
 */
public class FilterCatalog {

    public enum FilterType {
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII,
        CONTRAST, BRIGHTNESS, SEPIA, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, SOBEL_EDGE_DETECTION,
        SHARPEN, GRAYSCALE, FILTER_GROUP, POSTERIZE, INVERT, HUE, MONOCHROME, EMBOSS, HIGHLIGHT_SHADOW
    }

    public static class FilterList {
        /**
         * types is static and shared by every FilterList, while each instance has its own names.
         */
        public static List<FilterType> types = new ArrayList<>();
        public List<String> names = new ArrayList<>();
    }

    public interface Filter {
        /**
         * Returns new pixels for an image of the given size; the argument is left unchanged.
         */
        int[] apply(int[] argb, int width, int height);
    }

    public static Filter createFilter(FilterType type) {
        switch (type) {
            case CONTRAST:
                // Contrast +50 gives a scale of 1.5 about 128 and an offset of -64, so a channel
                // of 200 becomes 236 and 50 becomes 11.
                return matrix(ColorFilters.matrix(0, 50, 0, 0));
            case SEPIA:
                // The red and green rows sum above 1, so bright pixels clip at 255 in those
                // channels.
                return matrix(new ColorMatrix(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0}));
            case VIGNETTE:
                return FilterCatalog::vignette;
            case TONE_CURVE:
                // Smoothstep curve with fixed ends: 64 maps to about 40, 128 stays at about 128,
                // and 191 rises to about 215.
                return perChannel(c -> {
                    float t = c / 255f;
                    return t * t * (3 - 2 * t) * 255f;
                });
            case SOBEL_EDGE_DETECTION:
                return FilterCatalog::sobel;
            case SHARPEN:
                // The kernel sums to 1, so flat areas keep their colour and only differences from
                // the four neighbours are boosted.
                return (px, w, h) -> convolve(px, w, h, new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 0);
            case GRAYSCALE:
                // Saturation -100 reaches setSaturation(0), a grey by luminance.
                return matrix(ColorFilters.matrix(0, 0, -100, 0));
            case FILTER_GROUP:
                // Contrast runs first and grey runs on its output; each call builds its filter
                // afresh.
                return (px, w, h) -> createFilter(FilterType.GRAYSCALE).apply(createFilter(FilterType.CONTRAST).apply(px, w, h), w, h);
            case POSTERIZE:
                // Four levels per channel: c*3/255 rounds to 0..3, and times 85 gives 0, 85, 170
                // or 255; for example, 100 gives round(1.18) = 1, which becomes 85.
                return perChannel(c -> Math.round(c * 3 / 255f) * 85f);
            case INVERT:
                return perChannel(c -> 255 - c);
            case HUE:
                // A fixed 90-degree hue turn.
                return matrix(ColorFilters.hueMatrix(90));
            case MONOCHROME:
                // The green and blue rows are about 0.85 and 0.6 times the red row, so each pixel
                // becomes a grey tinted toward red.
                return matrix(new ColorMatrix(new float[]{
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0.181f, 0.608f, 0.061f, 0, 0,
                        0.128f, 0.429f, 0.043f, 0, 0,
                        0, 0, 0, 1, 0}));
            case EMBOSS:
                // The kernel sums to 1 (the ±2 and ±1 pairs cancel), so flat areas keep their
                // colour while diagonal edges gain light or shade.
                return (px, w, h) -> convolve(px, w, h, new float[]{-2, -1, 0, -1, 1, 1, 0, 1, 2}, 0);
            case HIGHLIGHT_SHADOW:
                return FilterCatalog::highlightShadow;
            default:
                // Types without a case, such as every I_ type and BRIGHTNESS, still return a copy,
                // so callers can always treat the result as their own.
                return (px, w, h) -> px.clone();
        }
    }

    public interface ChannelRule {
        float map(int channel);
    }

    /**
     * Applies one rule to the red, green and blue channels; alpha stays.
     */
    public static Filter perChannel(ChannelRule rule) {
        return (px, w, h) -> {
            int[] out = new int[px.length];
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                // The rule gets 0..255 and may return any float; argb rounds and clamps it.
                out[i] = argb(p >>> 24, rule.map((p >> 16) & 255), rule.map((p >> 8) & 255), rule.map(p & 255));
            }
            return out;
        };
    }

    /**
     * Applies a 4x5 colour matrix to every pixel, as ColorMatrixColorFilter does when drawing.
     */
    public static Filter matrix(ColorMatrix colorMatrix) {
        float[] m = colorMatrix.getArray();
        return (px, w, h) -> {
            int[] out = new int[px.length];
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                float a = p >>> 24, r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                // ColorMatrix rows are R, G, B and A with five entries each, so m[15..19] is the
                // alpha row, written first because argb takes alpha first. The fifth entry of each
                // row is an offset on the 0..255 scale.
                out[i] = argb(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19],
                        m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4],
                        m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9],
                        m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            }
            return out;
        };
    }

    /**
     * A 3x3 convolution of the red, green and blue channels; edge pixels repeat outwards.
     */
    public static int[] convolve(int[] px, int w, int h, float[] kernel, float bias) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float r = bias, g = bias, b = bias;
                for (int k = 0; k < 9; k++) {
                    // k walks the 3x3 block row by row: k/3-1 and k%3-1 are the dy and dx offsets
                    // in -1..1, and clamp repeats border pixels outwards. For example, k=0 is the
                    // top-left neighbour.
                    int p = px[clamp(y + k / 3 - 1, h) * w + clamp(x + k % 3 - 1, w)];
                    r += kernel[k] * ((p >> 16) & 255);
                    g += kernel[k] * ((p >> 8) & 255);
                    b += kernel[k] * (p & 255);
                }
                // Alpha comes from the centre pixel alone.
                out[y * w + x] = argb(px[y * w + x] >>> 24, r, g, b);
            }
        }
        return out;
    }

    /**
     * Grey edges: the Sobel gradient's length on the luminance.
     */
    public static int[] sobel(int[] px, int w, int h) {
        // Luminance is computed once per pixel, since nine neighbourhoods read each value.
        float[] lum = new float[px.length];
        for (int i = 0; i < px.length; i++) {
            lum[i] = luminance(px[i]);
        }
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float gx = 0, gy = 0;
                for (int k = 0; k < 9; k++) {
                    int dx = k % 3 - 1, dy = k / 3 - 1;
                    float l = lum[clamp(y + dy, h) * w + clamp(x + dx, w)];
                    // These weights form the Sobel kernels: gx uses -1,-2,-1 on the left column
                    // and 1,2,1 on the right, and gy does the same on the top and bottom rows. A
                    // hard black-to-white vertical edge gives gx = 1020, clamped to white.
                    gx += dx * (dy == 0 ? 2 : 1) * l;
                    gy += dy * (dx == 0 ? 2 : 1) * l;
                }
                float edge = (float) Math.sqrt(gx * gx + gy * gy);
                out[y * w + x] = argb(px[y * w + x] >>> 24, edge, edge, edge);
            }
        }
        return out;
    }

    /**
     * Darkens towards the corners: full brightness within 30% of the half-diagonal from the
     * centre, black at the corners.
     */
    public static int[] vignette(int[] px, int w, int h) {
        int[] out = new int[px.length];
        // max is the distance from the centre to a corner pixel, so d runs from 0 at the centre to
        // 1 at the corners.
        float cx = (w - 1) / 2f, cy = (h - 1) / 2f;
        float max = (float) Math.sqrt(cx * cx + cy * cy);
        for (int i = 0; i < px.length; i++) {
            float dx = i % w - cx, dy = i / w - cy;
            // max is 0 only for a 1x1 image, which then stays at full brightness.
            float d = max == 0 ? 0 : (float) Math.sqrt(dx * dx + dy * dy) / max;
            float t = Math.min(1f, Math.max(0f, (d - 0.3f) / 0.7f));
            // Smoothstep fall-off between d = 0.3 and 1: d = 0.65 gives t = 0.5 and f = 0.5,
            // halving each channel.
            float f = 1f - t * t * (3 - 2 * t);
            int p = px[i];
            out[i] = argb(p >>> 24, ((p >> 16) & 255) * f, ((p >> 8) & 255) * f, (p & 255) * f);
        }
        return out;
    }

    /**
     * Lifts the shadows and tones down the highlights, each by up to a third, by luminance.
     */
    public static int[] highlightShadow(int[] px, int w, int h) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float l = luminance(p) / 255f;
            // The lift shrinks from a third at black to zero at white, and the drop grows the
            // other way, so pure black becomes 85 and pure white becomes 170.
            float lift = (1 - l) * (1 - l) / 3f, drop = l * l / 3f;
            float[] c = {(p >> 16) & 255, (p >> 8) & 255, p & 255};
            for (int k = 0; k < 3; k++) {
                c[k] += (255 - c[k]) * lift - c[k] * drop;
            }
            out[i] = argb(p >>> 24, c[0], c[1], c[2]);
        }
        return out;
    }

    public static float luminance(int p) {
        // Weighted luma on the 0..255 scale, shared by sobel and highlightShadow.
        return 0.299f * ((p >> 16) & 255) + 0.587f * ((p >> 8) & 255) + 0.114f * (p & 255);
    }

    public static int clamp(int i, int size) {
        // Pins an index to 0..size-1, which is how border pixels repeat.
        return Math.max(0, Math.min(size - 1, i));
    }

    public static int argb(float a, float r, float g, float b) {
        // The shifts are safe because channel keeps each value in 0..255, so no bits spill into a
        // neighbouring channel.
        return channel(a) << 24 | channel(r) << 16 | channel(g) << 8 | channel(b);
    }

    public static int channel(float v) {
        // Rounds to the nearest integer, then clamps: 300.4 becomes 255, -3 becomes 0, and 127.5
        // becomes 128.
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
