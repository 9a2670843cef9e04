/*
 * A single-bitmap sticker view: the bitmap is drawn through one matrix that both places it and
 * carries its drags, and bounds is that matrix's image of the bitmap rectangle, rebuilt before
 * each draw and each touch-down. Placement is lazy, done on the first draw or press once the view
 * has a size, and setImageResource clears placed so a new image is centred again. The press
 * decides the gesture: delete control, a miss that is not consumed, or a hit that notifies the
 * listener and starts a drag.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * An image sticker over the photo: it can be dragged; in edit it shows a frame and, at the frame's
 * top-left corner, a delete control. Touches outside the image pass to the views below.
 */
public class ImageEditor extends View {

    /**
     * onTouchEvent calls these without a null check, so a listener must be set before touches
     * arrive.
     */
    public interface StickerOperationListener {
        void onRemove();

        void onBringToFront(ImageEditor editor);

        void onSelect(ImageEditor editor);
    }

    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final RectF bounds = new RectF();
    /**
     * False until updateBounds has centred the current bitmap in a view with a non-zero size.
     */
    public boolean placed;
    public boolean inEdit;
    public boolean dragging;
    /**
     * The previous event's coordinates, so each move translates by the step since then.
     */
    public float lastX, lastY;
    /**
     * Radius of the delete circle: 12 dp in pixels, e.g. 36 px at density 3.
     */
    public final float controlRadius;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public StickerOperationListener operationListener;

    public ImageEditor(Context context) {
        super(context);
        controlRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        placed = false;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener listener) {
        operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * Centres the image, shrunk if needed to fit the view, once the view has a size; then keeps
     * bounds at the image's place on screen.
     */
    public void updateBounds() {
        if (!placed && getWidth() > 0 && getHeight() > 0) {
            // Shrink only: the smaller fit ratio is capped at 1. For example, a 2000x1000 bitmap
            // in a 1000x1000 view gets 0.5, becomes 1000x500 and is offset by (0, 250); a smaller
            // bitmap keeps its size.
            float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            placed = true;
        }
        // Rebuilt from the bitmap rectangle each time, so bounds follows every translation made by
        // drags.
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        updateBounds();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            canvas.drawCircle(bounds.left, bounds.top, controlRadius, deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateBounds();
                // The corner circle is tested before the image, so a press there removes the
                // sticker even on the part of the circle outside the image.
                if (inEdit && Math.hypot(x - bounds.left, y - bounds.top) <= controlRadius) {
                    operationListener.onRemove();
                    return true;
                }
                if (!bounds.contains(x, y)) {
                    // Not consuming the press means this view receives no further events of the
                    // gesture.
                    return false;
                }
                operationListener.onBringToFront(this);
                operationListener.onSelect(this);
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves count only after a press that hit the image.
                    matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Recorded for the press too, so the first move measures from the press point.
        lastX = x;
        lastY = y;
        return true;
    }
}
