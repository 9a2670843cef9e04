/*
 * A click handler for the rate dialog's rate button: it closes the dialog, then calls the start
 * screen's openPlayStore.
 */
package callbacks;

import android.app.Dialog;
import android.view.View;

import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;

public class DialogRateListener implements View.OnClickListener {
    public final HR_StartActivity activity;
    public final Dialog dialog;

    public DialogRateListener(HR_StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openPlayStore();
    }
}
