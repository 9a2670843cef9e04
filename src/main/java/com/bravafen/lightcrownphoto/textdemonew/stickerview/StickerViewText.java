/*
 * Keeps stickers in a list whose order is drawing order: later entries draw on top, and
 * findSticker scans from the end to hit the topmost first. One gesture is tracked at a time in
 * mode: a press on a sticker selects it and starts DRAG, a second finger switches to ZOOM, and
 * lifting any finger ends the mode. On the final lift, a drag that never left the touch slop is
 * reported as a click or a double tap. All movement goes through each sticker's own matrix.
 */
package com.bravafen.lightcrownphoto.textdemonew.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import stickermodel.Sticker;

/**
 * Holds, draws and moves stickers. A new sticker is centred and becomes the current one. The
 * current sticker shows a frame with a delete control at its top-left corner unless the selection
 * is hidden. One finger drags a sticker, two fingers zoom it; a tap is a click, and two taps in
 * quick succession on the same sticker a double tap. Touches on no sticker pass to the views below.
 */
public class StickerViewText extends View {

    /**
     * Each callback is invoked without a null check, so a listener must be set before stickers are
     * added or touched.
     */
    public interface StickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * NONE ignores moves, DRAG translates the current sticker, and ZOOM scales it by the change in
     * finger spread.
     */
    public static final int NONE = 0, DRAG = 1, ZOOM = 2;

    /**
     * Index 0 is drawn at the bottom; new stickers are appended on top, and touching one does not
     * reorder it.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    /**
     * When true, the frame and delete control are neither drawn nor hit-tested; adding or touching
     * a sticker clears it.
     */
    public boolean selectionHidden;
    public StickerListener stickerListener;
    public int mode = NONE;
    /**
     * Set once the finger strays past touchSlop from the press point; it decides between
     * drag-finished and click on lift.
     */
    public boolean moved;
    /**
     * downX and downY are the press point for the slop test, lastX and lastY the previous event
     * for per-step moves, and lastDistance the previous two-finger spread.
     */
    public float downX, downY, lastX, lastY, lastDistance;
    /**
     * The sticker and event time of the latest single click, the pair a following click is matched
     * against for a double tap.
     */
    public Sticker lastClicked;
    public long lastClickTime;
    public final float controlRadius;
    /**
     * Pixels a finger may travel before a press counts as a drag rather than a tap.
     */
    public final int touchSlop;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlRadius = 12 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setStickerListener(StickerListener listener) {
        stickerListener = listener;
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        currentSticker = sticker;
        selectionHidden = false;
        // If the view has no size yet, the new sticker stays unplaced until onSizeChanged.
        placeStickers();
        stickerListener.onStickerAdded(sticker);
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void hideSelection(boolean hide) {
        // currentSticker is kept, but onDeleteControl ignores it while hidden.
        selectionHidden = hide;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Centres the stickers not yet placed, once the view has a size.
     */
    public void placeStickers() {
        // Centring needs a real size, so placement waits; onSizeChanged calls this again.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        for (Sticker sticker : stickers) {
            if (!sticker.positioned) {
                // For example, a 200x100 sticker in a 1000x800 view is translated to (400, 350).
                sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
                sticker.positioned = true;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeStickers();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // The frame is drawn after all stickers, so it shows even where other stickers overlap the
        // current one.
        if (!selectionHidden && currentSticker != null) {
            RectF bounds = currentSticker.getBounds();
            canvas.drawRect(bounds, framePaint);
            canvas.drawCircle(bounds.left, bounds.top, controlRadius, deletePaint);
        }
    }

    public Sticker findSticker(float x, float y) {
        // Scanning from the end returns the topmost sticker where several overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    public boolean onDeleteControl(float x, float y) {
        if (selectionHidden || currentSticker == null) {
            return false;
        }
        RectF bounds = currentSticker.getBounds();
        // The same circle of controlRadius about the bounds' top-left corner that onDraw fills.
        return Math.hypot(x - bounds.left, y - bounds.top) <= controlRadius;
    }

    public static float distance(MotionEvent event) {
        // Callers call this only when at least two pointers are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete control is checked before any sticker hit, so it wins over a sticker
                // lying under it.
                if (onDeleteControl(x, y)) {
                    Sticker deleted = currentSticker;
                    stickers.remove(deleted);
                    // No sticker is selected until the next one is touched.
                    currentSticker = null;
                    stickerListener.onStickerDeleted(deleted);
                    invalidate();
                    return true;
                }
                Sticker touched = findSticker(x, y);
                if (touched == null) {
                    // Not consuming a press on empty space means no later events of this gesture
                    // arrive here.
                    return false;
                }
                currentSticker = touched;
                selectionHidden = false;
                mode = DRAG;
                moved = false;
                downX = x;
                downY = y;
                stickerListener.onStickerTouchedDown(touched);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // ZOOM starts only at exactly two pointers; a third finger leaves the mode as it
                // was.
                if (currentSticker != null && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    // The starting spread is the reference for the first zoom step.
                    lastDistance = distance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Once the slop is exceeded, moved stays true for the rest of the gesture,
                    // even if the finger returns to its start.
                    moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                    // The first step measures from the press, since lastX and lastY were set on
                    // the down event.
                    currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    RectF bounds = currentSticker.getBounds();
                    // Scaling by the ratio to the previous spread, about the sticker's current
                    // centre, keeps it centred: fingers going from 200 to 220 px apart scale it by
                    // 1.1.
                    currentSticker.matrix.postScale(distance / lastDistance, distance / lastDistance, bounds.centerX(), bounds.centerY());
                    lastDistance = distance;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the zoom, and the finger left down does not resume
                // dragging.
                if (mode == ZOOM) {
                    stickerListener.onStickerZoomFinished(currentSticker);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that zoomed ends in NONE, so its final lift reports no click.
                if (mode == DRAG) {
                    if (moved) {
                        stickerListener.onStickerDragFinished(currentSticker);
                    } else if (currentSticker == lastClicked && event.getEventTime() - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastClicked = null;
                        stickerListener.onStickerDoubleTapped(currentSticker);
                    } else {
                        lastClicked = currentSticker;
                        lastClickTime = event.getEventTime();
                        stickerListener.onStickerClicked(currentSticker);
                    }
                }
                mode = NONE;
                break;
        }
        // Recorded after every handled event, including pointer changes, so the next move measures
        // from here.
        lastX = x;
        lastY = y;
        // Redrawing on every consumed event shows drags and zooms as they happen.
        invalidate();
        return true;
    }
}
