/*
 * A seek bar callback for hue on the editing screen: each change replaces the preview's colour
 * filter, and only the position at release is stored in the editor's rotationValue.
 */
package app.editor;

import android.content.Context;
import android.os.Vibrator;
import android.widget.SeekBar;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

import filter.ColorFilters;

/**
 * Applies hue live to the preview while the bar moves; progress 50 is the neutral midpoint.
 */
public class RotationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HR_MainEditActivity editor;

    public RotationSeekListener(HR_MainEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A short vibration marks the neutral point as the bar passes it.
        if (progress == 50) {
            ((Vibrator) editor.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }
        // Progress minus 50 is the hue turn in degrees: progress 80 turns hues by 30, and progress
        // 50 leaves them unchanged.
        editor.previewImage.setColorFilter(ColorFilters.adjust(0, 0, 0, progress - 50));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        editor.rotationValue = editor.rotationSeekBar.getProgress();
    }
}
