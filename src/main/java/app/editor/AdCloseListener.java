/*
 * An ad callback bound to one share screen: when the interstitial is dismissed, it starts the
 * shared interstitial loading again and replaces the share screen with the main screen.
 */
package app.editor;

import android.content.Intent;

import com.bravafen.lightcrownphoto.HR_ActShareImage;
import com.bravafen.lightcrownphoto.MainActivity;
import com.bravafen.lightcrownphoto.MyApplication;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

/**
 * After the share screen's interstitial closes: reloads it and returns to the main screen.
 */
public class AdCloseListener extends AbstractAdListener {
    public final HR_ActShareImage activity;

    public AdCloseListener(HR_ActShareImage activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Loading again on dismissal prepares the shared interstitial for a later showing.
        MyApplication.mainInterstitialAd.loadAd();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // The share screen finishes after the main screen starts, so back does not return to it.
        activity.finish();
    }
}
