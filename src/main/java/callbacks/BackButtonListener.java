package callbacks;

import android.view.View;

import com.bravafen.lightcrownphoto.SplashExit.HR_BackActivity;

/**
 * The exit screen's back control: closes it, leaving the app.
 */
public class BackButtonListener implements View.OnClickListener {
    public final HR_BackActivity activity;

    public BackButtonListener(HR_BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
