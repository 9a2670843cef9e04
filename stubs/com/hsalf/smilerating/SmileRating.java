/*
 * Replacement for a rating widget that is not served: five faces in a row; a tap picks the level
 * under the finger, 1 at the left to 5 at the right, and tells the listener. See the README.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {
    public static final int NONE = 0;

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    public OnRatingSelectedListener listener;
    public int selectedLevel = NONE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedLevel(int level) {
        boolean reselected = level == selectedLevel;
        selectedLevel = level;
        invalidate();
        if (listener != null) {
            listener.onRatingSelected(level, reselected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int level = (int) (event.getX() * 5 / getWidth()) + 1;
            setSelectedLevel(Math.max(1, Math.min(5, level)));
            performClick();
        }
        return true;
    }

    /**
     * Draws five plain circles, coloured up to the selected level, unlike the library widget,
     * which draws smiley faces.
     */
    @Override
    public void onDraw(Canvas canvas) {
        float slot = getWidth() / 5f;
        float radius = Math.min(slot, getHeight()) / 2.5f;
        for (int level = 1; level <= 5; level++) {
            paint.setColor(level <= selectedLevel ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawCircle(slot * (level - 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
