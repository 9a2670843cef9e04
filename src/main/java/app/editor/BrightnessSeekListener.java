/*
 * Tints the editor's preview image live as the bar moves, with progress 50 as the neutral point.
 * The offset progress minus 50 is the third argument to ColorFilters.adjust: 70 gives 20 and 30
 * gives -20. At exactly 50 the device also vibrates for 100 ms.
 */
package app.editor;

import android.content.Context;
import android.os.Vibrator;
import android.widget.SeekBar;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

import filter.ColorFilters;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HR_MainEditActivity editor;

    public BrightnessSeekListener(HR_MainEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress > 50) {
            editor.previewImage.setColorFilter(ColorFilters.adjust(0, 0, progress - 50, 1));
        } else if (progress < 50) {
            editor.previewImage.setColorFilter(ColorFilters.adjust(0, 0, progress-50, 1));
        } else if (progress == 50) {
            ((Vibrator) editor.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            editor.previewImage.setColorFilter(ColorFilters.adjust(0, 0, progress-50, 1));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reads curvatureSeekBar, not the seekBar argument, so the stored value is that bar's
        // progress.
        editor.curvatureValue = editor.curvatureSeekBar.getProgress();

    }
}
