/*
 * The share screen's back control: a click behaves the same as the system back button.
 */
package app.editor;

import android.view.View;

import com.bravafen.lightcrownphoto.HR_ActShareImage;

public class ShareBackListener implements View.OnClickListener {
    public final HR_ActShareImage activity;

    public ShareBackListener(HR_ActShareImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
