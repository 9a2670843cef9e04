/*
 * A click handler for the later button of the start screen's rate dialog.
 */
package callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bravafen.lightcrownphoto.SplashExit.HR_BackActivity;
import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;

/**
 * Later: closes the rate dialog and the start screen, leaving the exit screen.
 */
public class DialogLaterListener implements View.OnClickListener {
    public final HR_StartActivity activity;
    public final Dialog dialog;

    public DialogLaterListener(HR_StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before its screen finishes, so it does not outlive its window.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, HR_BackActivity.class));
        // Finishing removes the start screen from the back stack, so the exit screen is left on
        // top.
        activity.finish();
    }
}
