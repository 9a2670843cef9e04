package stickermodel;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.editor.ImageEditor;

/**
 * Something drawn by the sticker view, placed on it by its matrix.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean positioned;
    /**
     * The image sticker this one stands for; text stickers have none.
     */
    public ImageEditor editor;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public ImageEditor getEditor() {
        return editor;
    }

    /**
     * The sticker's rectangle on the view.
     */
    public RectF getBounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
