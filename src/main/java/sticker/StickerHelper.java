package sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Draws a picked sticker on a copy of the source photo, centred and a third of the photo's shorter
 * side across, and shows that copy in the preview.
 */
public class StickerHelper {
    public final ActivityCallback callback;

    public StickerHelper(ActivityCallback callback) {
        this.callback = callback;
    }

    public void addSticker(Bitmap sticker) {
        Bitmap photo = callback.getSourceBitmap().copy(Bitmap.Config.ARGB_8888, true);
        float size = Math.min(photo.getWidth(), photo.getHeight()) / 3f;
        float scale = size / Math.max(sticker.getWidth(), sticker.getHeight());
        float w = sticker.getWidth() * scale, h = sticker.getHeight() * scale;
        float left = (photo.getWidth() - w) / 2, top = (photo.getHeight() - h) / 2;
        new Canvas(photo).drawBitmap(sticker, null, new RectF(left, top, left + w, top + h), null);
        callback.setPreviewBitmap(photo);
    }
}
