/*
 * Maps a SeekBar position centered on 50 to a color filter on the editor activity's preview image,
 * and vibrates briefly each time the bar lands exactly on the midpoint.
 */
package app.editor;

import android.content.Context;
import android.os.Vibrator;
import android.widget.SeekBar;

import filter.ColorFilters;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HR_MainEditActivity activity;

    public ColorSeekBarListener(HR_MainEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset progress - 50 is signed: progress 80 passes 30 to ColorFilters.adjust, and
        // progress 20 passes -30.
        if (progress > 50) {
            this.activity.previewImage.setColorFilter(ColorFilters.adjust(progress - 50, 0, 1, 1));
        } else if (progress < 50) {
            this.activity.previewImage.setColorFilter(ColorFilters.adjust(progress - 50, 0, 1, 1));
        } else if (progress == 50) {
            // Vibrate at the midpoint and reset the filter
            ((Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            this.activity.previewImage.setColorFilter(ColorFilters.adjust(progress - 50, 0, 1, 1));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.textSizeValue = this.activity.textSizeSeekBar.getProgress();
    }
}
