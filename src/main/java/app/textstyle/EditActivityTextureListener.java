/*
 * Wraps the edit activity as a TextureSelectListener, so TextureClickListener can cast back to it
 * and reach the activity.
 */
package app.textstyle;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public final class EditActivityTextureListener implements TextureAdapter.TextureSelectListener {
    public final HR_MainEditActivity activity;

    public EditActivityTextureListener(HR_MainEditActivity activity) {
        this.activity = activity;
    }
}
