/*
 * A click handler that opens a store search for the publisher named in
 * MyApplication.developerName, after a connectivity check on the start screen.
 */
package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bravafen.lightcrownphoto.MyApplication;
import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;

/**
 * More apps: opens the developer's page in the store when the network is there.
 */
public class ThirdOptionListener implements View.OnClickListener {
    public final HR_StartActivity activity;

    public ThirdOptionListener(HR_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no connection it returns early, before the URI is built.
        if (!activity.isNetworkAvailable()) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a store app handles the market scheme.
        Uri uri = Uri.parse("market://search?q=pub:" + MyApplication.developerName);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
