/*
 * Draws a centre-anchored seek bar: a thin gray track across the view, inset by the thumb offset,
 * then a coloured bar from the horizontal centre toward the progress side. The bar uses
 * sliderColor above 50, red_color below 50, and is not drawn at exactly 50; the stock seek bar
 * drawing then runs on top.
 */
package com.bravafen.lightcrownphoto.Adjust;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.bravafen.lightcrownphoto.R;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {

    public Rect trackBounds = new Rect();
    public Paint paint = new Paint();
    /**
     * Track thickness in pixels; the rectangles use trackHeight / 2 in integer math, so 3 gives 1
     * above and 1 below centre, a 2 px band.
     */
    public int trackHeight = 3;

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public CustomSeekBar(Context context) {
        super(context);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        trackBounds.set(getThumbOffset(), getHeight() / 2 - trackHeight / 2, getWidth() - getThumbOffset(), getHeight() / 2 + trackHeight / 2);
        paint.setColor(Color.GRAY);
        canvas.drawRect(trackBounds, paint);

        if (getProgress() > 50) {
            // Bar length is a hundredth of the width per step, e.g. width 750 gives 7.5 px per
            // step, so progress 80 draws 225 px right of centre.
            trackBounds.set(getWidth() / 2, getHeight() / 2 - trackHeight / 2, getWidth() / 2 + (getProgress() - 50) * getWidth() / 100, getHeight() / 2 + trackHeight / 2);
            paint.setColor(getResources().getColor(R.color.sliderColor));
            canvas.drawRect(trackBounds, paint);
        }

        if (getProgress() < 50) {
            // Mirror of the case above: width 750 and progress 10 draw 40 * 750 / 100 = 300 px
            // left of centre.
            trackBounds.set(getWidth() / 2 - (50 - getProgress()) * getWidth() / 100, getHeight() / 2 - trackHeight / 2, getWidth() / 2, getHeight() / 2 + trackHeight / 2);
            paint.setColor(getResources().getColor(R.color.red_color));
            canvas.drawRect(trackBounds, paint);
        }

        // Called last so its output is painted over the custom track and bars.
        super.onDraw(canvas);
    }
}
