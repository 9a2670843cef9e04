/*
 * ImageView that fits its drawable into the view when measured, then lets the user pinch-zoom
 * between minZoom and maxZoom and drag the zoomed image. All changes go into one shared Matrix
 * that is set as the image matrix. Each touch event goes first to a ScaleGestureDetector, whose
 * ScaleListener switches to ZOOM and scales, and then to TouchListener, which handles dragging and
 * click detection. After every scale or drag, fixTrans clamps the translation against contentWidth
 * and contentHeight times currentZoom.
 */
package com.bravafen.lightcrownphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class TouchImageView extends ImageView{

    /**
     * Single transform edited in place by measure, drag and scale; changes show only after
     * setImageMatrix.
     */
    public Matrix matrix;

    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Set to DRAG on ACTION_DOWN and to ZOOM by onScaleBegin, so once a pinch starts, moves stop
     * panning until the next finger-down.
     */
    public int touchMode = NONE;

    // Remember some things for zooming
    public PointF lastTouch = new PointF();
    public PointF startTouch = new PointF();
    public float minZoom = 1f, maxZoom = 3f;
    /**
     * Zoom relative to the fitted image: 1 means fitted, and onMeasure refits only at this value.
     */
    public float currentZoom = 1f;

    public float[] matrixValues;

    public int viewWidth, viewHeight;
    /**
     * Image size in view pixels at zoom 1, set when onMeasure fits the drawable.
     */
    public float contentWidth, contentHeight;

    /**
     * The early return in onMeasure needs this to equal both sides: a 600x600 view fitted once is
     * skipped later, while a 600x800 view is refitted on every measure at zoom 1.
     */
    public int lastMeasuredHeight;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchListener(this));
    }

    class TouchListener implements OnTouchListener{

        private final TouchImageView owner;

        public TouchListener(TouchImageView owner) {
            this.owner = owner;
        }

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            scaleDetector.onTouchEvent(motionEvent);

            PointF pressPoint = new PointF(motionEvent.getX(), motionEvent.getY());

            // getAction() carries pointer index bits for second-finger events, so those match no
            // case and only reach the matrix update below.
            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(pressPoint);
                    startTouch.set(lastTouch);
                    owner.touchMode = DRAG;
                    break;

                case MotionEvent.ACTION_UP:
                    owner.touchMode = NONE;
                    // Under 3 px on both axes is a click: down at (100,100) and up at (102,101)
                    // give 2 and 1.
                    int moveX = (int) Math.abs(pressPoint.x - owner.startTouch.x);
                    int moveY = (int) Math.abs(pressPoint.y - owner.startTouch.y);

                    if(moveX < 3 && moveY < 3) {
                        owner.performClick();
                        break;
                    }
                    // Not a click: fall through to the drag handling

                case MotionEvent.ACTION_MOVE:
                    if (owner.touchMode == DRAG) {
                        // Deltas are taken from the previous event, not the start, so each move
                        // adds only the new distance.
                        float dx = pressPoint.x - owner.lastTouch.x;
                        float dy = pressPoint.y - owner.lastTouch.y;
                        // dragTransAxis drops an axis where the zoomed image fits the view; for
                        // example, content 400 px wide at zoom 1 in a 600 px view cannot move
                        // sideways.
                        owner.matrix.postTranslate(owner.dragTransAxis(dx, owner.viewWidth, owner.contentWidth * owner.currentZoom),
                                owner.dragTransAxis(dy, owner.viewHeight, owner.contentHeight * owner.currentZoom));
                        owner.fixTrans();
                        owner.lastTouch.set(pressPoint.x, pressPoint.y);
                    }
                    break;

                case 29:
                    owner.touchMode = NONE;
                    break;

            }

            owner.setImageMatrix(owner.matrix);
            owner.invalidate();
            // Consuming every event keeps the gesture coming, so ACTION_UP reaches this listener.
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private final TouchImageView owner;

        public ScaleListener(TouchImageView owner) {
            this.owner = owner;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            owner.touchMode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float originalScale = owner.currentZoom;
            owner.currentZoom *= scaleFactor;

            // A clamped zoom needs a matching factor: zoom 2.8 times 1.2 is 3.36, so zoom becomes
            // 3 and the factor 3 / 2.8, about 1.07.
            if (owner.currentZoom > owner.maxZoom) {
                owner.currentZoom = owner.maxZoom;
                scaleFactor = owner.maxZoom / originalScale;
            } else if (owner.currentZoom < owner.minZoom) {
                owner.currentZoom = owner.minZoom;
                scaleFactor = owner.minZoom / originalScale;
            }

            // If either side fits at the new zoom, scale about the view centre; otherwise scale
            // about the pinch focus.
            if (owner.contentWidth * owner.currentZoom <= owner.viewWidth ||
                    owner.contentHeight * owner.currentZoom <= owner.viewHeight)
                owner.matrix.postScale(scaleFactor, scaleFactor, owner.viewWidth / 2, owner.viewHeight / 2);
            else
                owner.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

            owner.fixTrans();
            return true;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // With a zero side there is no area to fit into, so nothing is done.
        if ((lastMeasuredHeight == viewWidth && lastMeasuredHeight == viewHeight) ||
                viewWidth == 0 || viewHeight == 0)
            return;

        // Only an unzoomed image is refitted, so a zoomed one keeps its matrix through
        // re-measures.
        if (currentZoom == 1) {
            final Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) return;
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();

            Log.d("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);

            // Fit inside: view 1080x1920 and bitmap 2000x1000 give scaleX 0.54, scaleY 1.92 and
            // scale 0.54, an image of 1080x540 with 1380 px spare height and axisY 690.
            float scaleX = (float) viewWidth / bmWidth;
            float scaleY = (float) viewHeight / bmHeight;
            float scale = Math.min(scaleX, scaleY);
            matrix.setScale(scale, scale);


            // Center the image
            float redundantYSpace = viewHeight - (scale * bmHeight);
            float redundantXSpace = viewWidth - (scale * bmWidth);
            float axisY = redundantYSpace / 2;
            float axisX = redundantXSpace / 2;
            matrix.postTranslate(axisX, axisY);

            contentWidth = viewWidth - 2 * axisX;
            contentHeight = viewHeight - 2 * axisY;
            setImageMatrix(matrix);
            // Kept only once an image is fitted, so a view measured before its image still fits it.
            lastMeasuredHeight = viewHeight;
        }
        fixTrans();
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float dragTransAxis(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return trans;
    }

    /**
     * Reads the current translation and posts only the correction needed to bring each axis back
     * into range.
     */
    public void fixTrans() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = fixTransAxis(transX, viewWidth, contentWidth * currentZoom);
        float fixTransY = fixTransAxis(transY, viewHeight, contentHeight * currentZoom);

        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    public float fixTransAxis(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;

        // Content that fits may sit anywhere inside the view, [0, view - content]; larger content
        // must cover it, [view - content, 0]. View 1080 and content 1620 give [-540, 0], so trans
        // -700 returns 160 and lands on -540.
        if (contentSize <= viewSize) {
            maxTrans = viewSize - contentSize;
            minTrans = 0;
        } else {
            maxTrans = 0;
            minTrans = viewSize - contentSize;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }
}
