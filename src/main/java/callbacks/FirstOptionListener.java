package callbacks;

import android.view.View;

import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;

/**
 * Start editing: checks the storage permission, then opens the main screen.
 */
public class FirstOptionListener implements View.OnClickListener {
    public final HR_StartActivity activity;

    public FirstOptionListener(HR_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HR_StartActivity.restartStartFlow(activity);
    }
}
