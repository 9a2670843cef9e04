package callbacks;

import android.content.Intent;

import com.bravafen.lightcrownphoto.SplashExit.HR_SplashActivity;
import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;

/**
 * Runs once the splash delay has passed: opens the start screen and closes the splash.
 */
public class SplashDelayTask implements Runnable {
    public final HR_SplashActivity activity;

    public SplashDelayTask(HR_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, HR_StartActivity.class));
        activity.finish();
    }
}
