package filter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour adjustments for the preview. Each value is an offset from neutral: brightness is added to
 * every channel, contrast and saturation are percentages (-100 to 100) and hue is in degrees.
 */
public class ColorFilters {

    public static ColorMatrixColorFilter adjust(float brightness, float contrast, float saturation, float hue) {
        return new ColorMatrixColorFilter(matrix(brightness, contrast, saturation, hue));
    }

    public static ColorMatrix matrix(float brightness, float contrast, float saturation, float hue) {
        ColorMatrix result = hueMatrix(hue);

        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(Math.max(0f, 1f + saturation / 100f));
        result.postConcat(saturationMatrix);

        float scale = Math.max(0f, 1f + contrast / 100f);
        float offset = 128f * (1f - scale) + brightness;
        result.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        return result;
    }

    /**
     * Turns the colours about the grey axis, keeping their luminance.
     */
    public static ColorMatrix hueMatrix(float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0});
    }
}
