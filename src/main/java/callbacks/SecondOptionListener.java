/*
 * A click handler that calls openPlayStore only when the start screen's isNetworkAvailable reports
 * a connection.
 */
package callbacks;

import android.view.View;
import android.widget.Toast;

import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;

/**
 * Rate: opens the app's store page when the network is there.
 */
public class SecondOptionListener implements View.OnClickListener {
    public final HR_StartActivity activity;

    public SecondOptionListener(HR_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable()) {
            activity.openPlayStore();
        } else {
            // Without a connection nothing opens; the user only sees this short toast.
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
