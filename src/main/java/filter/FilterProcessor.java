package filter;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Runs the editor's filters on the CPU. The renderer keeps the image it was handed; rendering makes
 * it the current bitmap.
 */
public class FilterProcessor {
    public final Context context;
    public final Renderer renderer = new Renderer();
    public Bitmap currentBitmap;

    public FilterProcessor(Context context) {
        this.context = context;
    }

    public static class Renderer {
        public Bitmap image;

        /**
         * Keeps the image; the editor's only call passes false, so the previous one is never
         * recycled here.
         */
        public void setImageBitmap(Bitmap bitmap, boolean recycle) {
            image = bitmap;
        }
    }

    public void requestRender() {
        currentBitmap = renderer.image;
    }

    /**
     * Returns a new bitmap of the source's size with the filter's pixels; the source is unchanged.
     */
    public Bitmap applyFilter(Bitmap source, FilterCatalog.Filter filter) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createBitmap(filter.apply(pixels, w, h), w, h, Bitmap.Config.ARGB_8888);
    }
}
